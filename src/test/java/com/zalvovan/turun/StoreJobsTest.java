package com.zalvovan.turun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.main.fragment.MainChildFragment;
import com.zalvovan.turun.ui.main.fragment.MainFragment;
import com.zalvovan.turun.ui.me.activity.SettingActivity;
import com.zalvovan.turun.ui.store.activity.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** S1: banner, district chips, search, city picker, all/frequent stores and the distance from the device. */
    @Test
    public void s1BrowseStores() throws Exception {
        // the device stands 0.02° east of 思明店: about 2 km
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.4798);
        here.setLongitude(118.1094);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        Activity main = app.launch(null, new Intent());
        await(() -> names(0).size() == 2);
        assertEquals("厦门市", text("store_city"));
        assertEquals(3, ((ViewPager) ((ViewGroup) app.find("banner_normal")).getChildAt(0)).getAdapter().getCount());
        assertEquals("<2.0km", ((TextView) storeRow(0, 0).findViewById(id("tv_distance"))).getText().toString());
        assertTrue(names(1).isEmpty());

        EditText search = (EditText) app.find("et_search");
        search.setText("湖里");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> names(0).equals(List.of("兔跑健身·湖里店")));

        RecyclerView chips = child(0).getView().findViewById(id("rv_arechoose"));
        bindRow(chips, 1).findViewById(id("view")).performClick();
        await(() -> names(0).equals(List.of("兔跑健身·思明店")));

        app.click("store_citychoose");
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = all(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        ((NumberPicker) wheels.get(0)).setValue(1);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("上海市", text("store_city"));
        await(() -> names(0).equals(List.of("兔跑健身·徐汇店")));

        // frequent stores: those of the user's cards and visits
        assertTrue(app.login("13800000001", "turun1234"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh headers settle
        app.click("store_citychoose");
        dialogClick("确定");
        await(() -> names(1).equals(List.of("兔跑健身·思明店")));
        assertEquals(main, app.current());
    }

    /** S2: store details, the dial intent and the map apps (JumpMapDialog). */
    @Test
    public void s2StoreDetails() throws Exception {
        Activity details = openStore(0);
        assertEquals("0592-5550101", text("store_details_phone"));
        assertEquals(4, ((RecyclerView) app.find("store_details_device_recycler")).getAdapter().getItemCount());

        app.find("store_details_callphone").performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0592-5550101", dial.getDataString());
        app.settle(100);

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(details.getPackageManager()).installPackage(gaode);
        app.click("store_details_address");
        View map = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        map.findViewById(id("jumpmap_baidu")).performClick();
        assertEquals("系统没有安装该应用，请先安装或重新选择", toast());
        map.findViewById(id("jumpmap_gaode")).performClick();
        Intent nav = shadowOf(details).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=24.4798&dlon=118.0894"));
    }

    /** S3: a store's cards, filtered by charge mode and card type, sorted by price. */
    @Test
    public void s3CardListFilterAndSort() throws Exception {
        openStore(0);
        app.click("store_details_cardall");
        RecyclerView rv = (RecyclerView) app.find("store_cardlist_card_recycler");
        await(() -> rv.getAdapter().getItemCount() == 4);
        pick("cardlist_sortprice", "价格升序");
        await(() -> rvTexts(rv, "cardlist_cardname").equals(List.of("畅游月卡", "入场10次卡", "储值卡1000元", "团课20次卡")));
        pick("cardlist_chargingmode", "次卡");
        await(() -> rvTexts(rv, "cardlist_cardname").equals(List.of("团课20次卡")));
        pick("cardlist_cardtype", "体验卡");
        await(() -> rv.getAdapter().getItemCount() == 0 && app.find("act_error") != null);
        pick("cardlist_chargingmode", "全部");
        await(() -> rvTexts(rv, "cardlist_cardname").equals(List.of("入场10次卡")));
    }

    /** S4: card details; buying asks for a login, then creates the order. */
    @Test
    public void s4CardDetailsAndBuying() throws Exception {
        openStore(0);
        openCard("畅游月卡");
        await(() -> "￥299.00".equals(text("price")));
        app.click("carddetails_paybtn");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(app.login("13800000001", "turun1234"));
        app.click("carddetails_paybtn");
        await(() -> on("OrderFormActivity"));
        assertTrue(text("orderform_tv1").startsWith("订单号:T"));
        assertEquals("商品信息:畅游月卡", text("orderform_tv2"));
        assertEquals("299.00元", text("price_tv"));
    }

    /** S5: paying card orders by balance and by points; the card then shows on the Me tab. */
    @Test
    public void s5PayByBalanceAndPoints() throws Exception {
        orderForm(0, "畅游月卡");
        await(() -> "(可用余额500.00元)".equals(text("pay_appointment_user")));
        app.click("orderform_cb");
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        await(() -> app.current() instanceof MainActivity);
        assertEquals("支付成功", toast());
        assertEquals("201.00", info(10001, "balance"));
        assertTrue(user(10001).get("userCardVo").toString().contains("畅游月卡"));
        await(() -> app.find("me_recycle") != null && rvTexts((RecyclerView) app.find("me_recycle"), "me_card_cardname").contains("畅游月卡"));

        app.click("门店");
        storeRow(0, 1).performClick();
        app.settle(300);
        openCard("体验周卡");
        app.click("carddetails_paybtn");
        await(() -> on("OrderFormActivity"));
        await(() -> text("pay_integral_user").startsWith("(990积分兑换"));
        app.click("ppw_integralpay");
        app.click("teacherdetails_immediateappointment_btn");
        await(() -> app.current() instanceof MainActivity);
        assertEquals("1010", info(10001, "integrate"));
        assertTrue(user(10001).get("userCardVo").toString().contains("体验周卡"));
    }

    /** S5 (PAY): WeChat and Alipay reach their stand-ins; the order stays unpaid. */
    @Test
    public void s5WeChatAndAlipayEndUnpaid() throws Exception {
        Activity form = orderForm(0, "团课20次卡");
        app.click("orderform_cb");
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.settle(1000);
        assertEquals(form, app.current());
        app.click("ppw_alipay");
        app.click("teacherdetails_immediateappointment_btn");
        await(() -> "支付失败，请重试".equals(toast()));
        assertEquals(form, app.current());
        assertEquals("500.00", info(10001, "balance"));
        assertEquals(2, user(10001).getAsJsonArray("userCardVo").size());
    }

    /** S6: the card agreement from the order form. */
    @Test
    public void s6CardAgreement() throws Exception {
        orderForm(0, "畅游月卡");
        assertEquals("《兔跑会员卡购买协议》", text("orderform_xy"));
        app.click("orderform_xy");
        await(() -> app.find("xy_tv") != null && text("xy_tv").contains("会员卡仅限本人使用"));
    }

    /** S7: the coach list; a coach opens the coach page. */
    @Test
    public void s7CoachList() throws Exception {
        openStore(0);
        app.click("teacher_all");
        RecyclerView rv = (RecyclerView) app.find("teacherlist_rv");
        await(() -> rv.getAdapter().getItemCount() > 0);
        String first = rvTexts(rv, "item_name").get(0);
        assertTrue(first, !first.isEmpty());
        bindRow(rv, 0).performClick();
        app.settle(300);
        assertTrue(on("TeacherActivity"));
    }

    /** S8: all courses of a store open with their three pages. */
    @Test
    public void s8StoreCourses() throws Exception {
        openStore(0);
        app.click("jump_hotcourse_all");
        assertEquals("HotCourseAllAcitvity", app.current().getClass().getSimpleName());
        ViewPager vp = (ViewPager) app.find("course_vp");
        assertEquals(3, vp.getAdapter().getCount());
        app.click("course_coach");
        assertEquals(1, vp.getCurrentItem());
    }

    /** S9: the locker hall: take a locker, open it, end its use, renew the long-term one. */
    @Test
    public void s9LockerHall() throws Exception {
        scan("13800000001", "058527425");
        assertTrue(on("ScanQrLockerActivity"));
        RecyclerView hall = hall();
        bindRow(hall, 0).performClick();
        dialogClick("确定");
        await(() -> app.find("locker_open") != null);
        assertEquals("10001", owner(0));
        ViewPager mine = (ViewPager) app.find("vp");
        assertEquals(2, mine.getAdapter().getCount());

        app.click("locker_open");
        dialogClick("临时开柜");
        await(() -> "开柜成功".equals(toast()));
        app.click("locker_open");
        dialogClick("离店开柜");
        await(() -> mine.getAdapter().getCount() == 1);
        assertTrue(owner(0) == null);

        long left = Long.parseLong(myLockers().get(0).getAsJsonObject().get("remainTime").getAsString());
        app.click("locker_pay");
        assertEquals("储物柜续租", text("lockerpay_topname"));
        await(() -> "5.00元".equals(text("buttom_price")));
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        await(() -> on("ScanQrLockerActivity"));
        long now = Long.parseLong(myLockers().get(0).getAsJsonObject().get("remainTime").getAsString());
        assertTrue(now >= left + 86000);
        assertEquals("495.00", info(10001, "balance"));
    }

    /** S10: renting a long-term locker: WeChat/Alipay end unpaid, the balance pays and the locker is the user's. */
    @Test
    public void s10LockerPayment() throws Exception {
        scan("13800000001", "058527425");
        RecyclerView hall = hall();
        bindRow(hall, 6).performClick();
        app.settle(300);
        assertEquals("储物柜长租", text("lockerpay_topname"));
        await(() -> "25.00元".equals(text("buttom_price")));
        assertEquals(3, ((RecyclerView) app.find("locker_pay_rv")).getAdapter().getItemCount());
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.settle(1000);
        app.click("ppw_alipay");
        app.click("teacherdetails_immediateappointment_btn");
        await(() -> "支付失败，请重试".equals(toast()));
        assertTrue(owner(6) == null);
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        await(() -> on("ScanQrLockerActivity"));
        assertEquals("10001", owner(6));
        assertEquals("475.00", info(10001, "balance"));
        await(() -> app.find("locker_open") != null);
    }

    /** S11: vending payment: WeChat reaches its stand-in, the balance pays. */
    @Test
    public void s11VendingPayment() throws Exception {
        Activity pay = scan("13800000001", "V20230001");
        assertEquals("VendingPayActivity", pay.getClass().getSimpleName());
        assertEquals("商品信息:运动饮料", text("orderform_tv2"));
        app.settle(500);
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.settle(1000);
        assertEquals(pay, app.current());
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        await(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("495.50", info(10001, "balance"));
    }

    /** S12: the scan-result screen for a door and for an unknown code. */
    @Test
    public void s12ScanResult() throws Exception {
        Activity door = scan("13800000001", "D20230001");
        assertEquals("ScanQrDataShowActivity", door.getClass().getSimpleName());
        assertEquals("扫码开门", text("title_tv"));
        assertEquals("开门成功", text("title"));
        app.back();
        ((MainActivity) app.current()).ScanQr("no-such-device");
        await(() -> app.current() != door && on("ScanQrDataShowActivity"));
        assertEquals("扫码失败", text("title_tv"));
        assertEquals("无效二维码", text("title"));
    }

    /** S13: the switch-club popup from Settings. */
    @Test
    public void s13SwitchClub() throws Exception {
        app.launch(null, new Intent());
        assertTrue(app.login("13800000001", "turun1234"));
        app.launch(SettingActivity.class, new Intent());
        app.click("setting_club_choose");
        View popup = windows().get(windows().size() - 1);
        RecyclerView clubs = popup.findViewById(id("club_recycleView"));
        assertEquals(List.of("兔跑健身"), rvTexts(clubs, "popwindow_club_name"));
        bindRow(clubs, 0).findViewById(id("popwindow_club_content")).performClick();
        popup.findViewById(id("popwindow_choose_club")).performClick();
        app.settle(300);
        assertEquals("兔跑健身", text("seting_clubname"));
    }

    /** Refusals: a locker taken meanwhile by another user, a broken locker, a short balance, too few points. */
    @Test
    public void refusals() throws Exception {
        scan("13900000002", "058527425");
        RecyclerView hall = hall();
        post("WeChatServer/thiryOpenLockerByUserId.do", "userId", "10001", "deviceId", "058527425", "lockerName", "A03", "lockerNum", "3", "type", "2");
        bindRow(hall, 2).performClick();
        dialogClick("确定");
        await(() -> "已被他人占用".equals(toast()));
        bindRow(hall, 4).performClick();
        assertEquals("该柜状态异常，请选择其他柜号", toast());

        bindRow(hall, 6).performClick();
        app.settle(300);
        await(() -> "25.00元".equals(text("buttom_price")));
        app.click("ppw_baklancepay");
        assertEquals("余额不足", toast());
        app.click("ppw_integralpay");
        assertEquals("积分不足", toast());
        assertEquals("20.00", info(10002, "balance"));
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity's store list, then a store row (0 思明店, 1 湖里店). */
    private Activity openStore(int row) throws Exception {
        app.launch(null, new Intent());
        await(() -> names(0).size() == 2);
        storeRow(0, row).performClick();
        app.settle(300);
        assertTrue(app.current() instanceof StoreDetailsActivity);
        await(() -> !text("store_details_address_tv").isEmpty());
        return app.current();
    }

    /** From a store's details, through all its cards, to one card. */
    private void openCard(String name) throws Exception {
        app.click("store_details_cardall");
        RecyclerView rv = (RecyclerView) app.find("store_cardlist_card_recycler");
        await(() -> rvTexts(rv, "cardlist_cardname").contains(name));
        bindRow(rv, rvTexts(rv, "cardlist_cardname").indexOf(name)).performClick();
        app.settle(300);
        assertTrue(on("StoreCardDetailsActivity"));
    }

    /** Logged in as 10001, the order form of a card of a store. */
    private Activity orderForm(int store, String card) throws Exception {
        app.launch(null, new Intent());
        assertTrue(app.login("13800000001", "turun1234"));
        await(() -> names(0).size() == 2);
        storeRow(0, store).performClick();
        app.settle(300);
        openCard(card);
        app.click("carddetails_paybtn");
        await(() -> on("OrderFormActivity"));
        app.settle(500);
        return app.current();
    }

    /** Logged in, the scan of a device code handed to MainActivity.ScanQr as the camera hands it. */
    private Activity scan(String phone, String code) throws Exception {
        MainActivity main = (MainActivity) app.launch(null, new Intent());
        assertTrue(app.login(phone, phone.startsWith("138") ? "turun1234" : "fitness888"));
        main.ScanQr(code);
        await(() -> app.current() != main);
        app.settle(300);
        return app.current();
    }

    /** Picks an entry of one of the card list's filter popups. */
    private void pick(String filter, String entry) throws Exception {
        app.click(filter);
        ListView lv = windows().get(windows().size() - 1).findViewById(id("pppwd_lv"));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (entry.contentEquals(((TextView) row.findViewById(id("pppwd_tv"))).getText())) {
                row.performClick();
                app.settle(100);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        return new ArrayList<>((List<View>) ReflectionHelpers.getField(g, "mViews"));
    }

    private RecyclerView hall() throws Exception {
        RecyclerView hall = (RecyclerView) app.find("locker_rv");
        await(() -> hall.getAdapter().getItemCount() == 9);
        return hall;
    }

    private boolean on(String screen) {
        return app.current().getClass().getSimpleName().equals(screen);
    }

    private String info(int userId, String field) throws Exception {
        return user(userId).getAsJsonObject("userInfoVo").get(field).getAsString();
    }

    private JsonObject user(int userId) throws Exception {
        return post("applus/mine/personDetail.do", "userId", String.valueOf(userId)).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The user id holding a locker of the hall, null when free. */
    private String owner(int index) throws Exception {
        JsonObject l = post("WeChatServer/needAllListData.do", "deviceId", "058527425", "uId", "10001")
                .getAsJsonObject("data").getAsJsonArray("lockerList").get(index).getAsJsonObject();
        return l.has("currentUid") && !l.get("currentUid").isJsonNull() ? l.get("currentUid").getAsString() : null;
    }

    private JsonArray myLockers() throws Exception {
        return post("WeChatServer/myLockersData.do", "deviceId", "058527425", "uId", "10001").getAsJsonObject("data").getAsJsonArray("myLockers");
    }

    /** AppHarness.waitFor with the clock running: autoRefresh on opening runs after a delay and an animation. */
    /** Waits for what the screen shows, then a second passes as the user reads it (a refresh header closes). */
    private void await(java.util.function.BooleanSupplier condition) throws Exception {
        assertTrue(until(condition, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void dialogClick(String text) throws Exception {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private boolean until(java.util.function.BooleanSupplier condition, long ms) throws Exception {
        return app.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, ms);
    }

    private int id(String name) {
        Context c = RuntimeEnvironment.getApplication();
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    private String text(String idName) {
        return ((TextView) app.find(idName)).getText().toString();
    }

    private MainChildFragment child(int tag) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof MainChildFragment && c.getView() != null && Integer.valueOf(tag).equals(c.getView().getTag())) {
                        return (MainChildFragment) c;
                    }
                }
            }
        }
        throw new AssertionError("no store page " + tag);
    }

    /** The store rows of a list page (0 all, 1 frequent) as the list binds them. */
    private View storeRow(int page, int i) {
        ListView lv = child(page).getView().findViewById(id("lv_story"));
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private List<String> names(int page) {
        ListView lv = child(page).getView().findViewById(id("lv_story"));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount(); i++) {
            out.add(((TextView) storeRow(page, i).findViewById(id("tv_name"))).getText().toString());
        }
        return out;
    }

    /** A RecyclerView row bound by its adapter, as the list shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bindRow(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    private List<String> rvTexts(RecyclerView rv, String idName) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) bindRow(rv, i).findViewById(id(idName))).getText().toString());
        }
        return out;
    }

    private static List<View> all(View v, java.util.function.Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (p.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), p));
            }
        }
        return out;
    }

    private void clickText(View root, String text) throws Exception {
        List<View> hits = all(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertTrue("no " + text, !hits.isEmpty());
        View v = hits.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle(100);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the backend stand-in directly, as a second client would. */
    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + app.server().port() + "/" + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
