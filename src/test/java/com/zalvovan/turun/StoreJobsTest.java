/*
 * Robolectric UI tests drive the app's store, card, order, payment, locker, scan and club screens
 * through the AppHarness rule, which starts activities, logs in, clicks views by id or text, waits
 * on conditions and reads backend state with api(), userInfo() and user(). Each test reaches its
 * screen through the private helpers: openStore, openCard and orderForm walk from the store list
 * to a store's details, its cards and an order form, and scan hands a device code to
 * MainActivity.ScanQr. The row helpers bind ListView and RecyclerView rows off-screen so their
 * texts can be read and their listeners clicked. Assertions check both the views and the backend
 * data after each action; the balance checks assume user 10001 starts with 500.00, as s5 reads
 * before paying.
 */
package com.zalvovan.turun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.main.fragment.MainChildFragment;
import com.zalvovan.turun.ui.main.fragment.MainFragment;
import com.zalvovan.turun.ui.me.activity.SettingActivity;
import com.zalvovan.turun.ui.store.activity.StoreDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zalvovan.turun.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * JUnit needs a rule field to be public; every helper below reaches the app through this one
     * instance.
     */
    @Rule
    public final AppHarness app = new AppHarness();

    /** S1: banner, district chips, search, city picker, all/frequent stores and the distance from the device. */
    @Test
    public void s1BrowseStores() throws Exception {
        // the device stands 0.02° east of 思明店: about 2 km
        AppHarness.locate(24.4798, 118.1094);
        Activity main = app.start();
        // Page 0 is the all-stores page; waiting for two bound names ensures the list has loaded
        // before anything is read from it.
        app.await(() -> names(0).size() == 2);
        assertEquals("厦门市", app.text("store_city"));
        // The banner's first child is a ViewPager, and its adapter holds three pages.
        assertEquals(3, ((ViewPager) ((ViewGroup) app.find("banner_normal")).getChildAt(0)).getAdapter().getCount());
        // 0.02° of longitude at latitude 24.4798 is about 0.02 × 111.32 km × cos 24.48° ≈ 2.03 km,
        // which rounds to the 2.0 shown.
        assertEquals("<2.0km", ((TextView) storeRow(0, 0).findViewById(id("tv_distance"))).getText().toString());
        // Before login, page 1, the frequent stores, has no rows.
        assertTrue(names(1).isEmpty());

        EditText search = (EditText) app.find("et_search");
        search.setText("湖里");
        // The search runs on the editor's send action, so setting the text alone would leave the
        // list unchanged.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.await(() -> names(0).equals(List.of("Turun健身·湖里店")));

        // The district chips live inside page 0's view; binding row 1 and clicking its inner view
        // selects the second district.
        RecyclerView chips = child(0).getView().findViewById(id("rv_arechoose"));
        bindRow(chips, 1).findViewById(id("view")).performClick();
        app.await(() -> names(0).equals(List.of("Turun健身·思明店")));

        app.click("store_citychoose");
        ((NumberPicker) app.find(v -> v instanceof NumberPicker)).setValue(1);
        app.click("确定");
        assertEquals("上海市", app.text("store_city"));
        app.await(() -> names(0).equals(List.of("Turun健身·徐汇店")));

        // frequent stores: those of the user's cards and visits
        assertTrue(app.login("13800000001", "turun1234"));
        // After login, two seconds of idling let the pull-to-refresh headers finish before the
        // next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh headers settle
        app.click("store_citychoose");
        // Confirming the picker again reloads both pages, and the frequent page now holds the
        // logged-in user's store.
        app.click("确定");
        app.await(() -> names(1).equals(List.of("Turun健身·思明店")));
        // The whole flow runs inside the first MainActivity; nothing replaced it.
        assertEquals(main, app.current());
    }

    /** S1: a distance whose tenth rounds up shows the next whole kilometre's tenth, not "2.10". */
    @Test
    public void s1DistanceRoundingIntoTheNextKilometre() throws Exception {
        // about 1965 m east of 思明店
        AppHarness.locate(24.4798, 118.1088);
        app.start();
        app.await(() -> names(0).size() == 2);
        // 0.0194° of longitude is about 0.0194 × 111.32 × 0.910 ≈ 1.97 km; its tenth rounds up to
        // 2.0, and the text must read 2.0, not a carried-over tenth.
        assertEquals("<2.0km", ((TextView) storeRow(0, 0).findViewById(id("tv_distance"))).getText().toString());
    }

    /** S2: store details, the dial intent and the map apps (JumpMapDialog). */
    @Test
    public void s2StoreDetails() throws Exception {
        Activity details = openStore(0);
        assertEquals("0592-5550101", app.text("store_details_phone"));
        assertEquals(4, ((RecyclerView) app.find("store_details_device_recycler")).getAdapter().getItemCount());

        app.click("store_details_callphone");
        // The harness records the last intent that leaves the app, so the dial can be checked
        // without a dialer.
        Intent dial = app.lastExternal();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0592-5550101", dial.getDataString());

        // Only one map package is installed, so the other map choice must refuse with a toast
        // while this one builds a navigation intent.
        app.install("com.autonavi.minimap");
        app.click("store_details_address");
        assertTrue(app.clickShows("jumpmap_baidu", "系统没有安装该应用，请先安装或重新选择"));
        app.click("jumpmap_gaode");
        Intent nav = app.lastExternal();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The destination latitude and longitude are the store's, the same point the distance
        // tests measure from.
        assertTrue(nav.getDataString(), nav.getDataString().contains("dlat=24.4798&dlon=118.0894"));
    }

    /** S3: a store's cards, filtered by charge mode and card type, sorted by price. */
    @Test
    public void s3CardListFilterAndSort() throws Exception {
        openStore(0);
        app.click("store_details_cardall");
        RecyclerView rv = (RecyclerView) app.find("store_cardlist_card_recycler");
        // The store has four cards before any filter is applied.
        app.await(() -> rv.getAdapter().getItemCount() == 4);
        pick("cardlist_sortprice", "价格升序");
        // Ascending price order of the four cards; the later filters keep this order.
        app.await(() -> rvTexts(rv, "cardlist_cardname").equals(List.of("畅游月卡", "入场10次卡", "储值卡1000元", "团课20次卡")));
        pick("cardlist_chargingmode", "次卡");
        // The charge-mode filter leaves one card.
        app.await(() -> rvTexts(rv, "cardlist_cardname").equals(List.of("团课20次卡")));
        pick("cardlist_cardtype", "体验卡");
        // Charge mode and card type combine, so no card passes both and the empty view appears.
        app.await(() -> rv.getAdapter().getItemCount() == 0 && app.find("act_error") != null);
        pick("cardlist_chargingmode", "全部");
        // Resetting charge mode to all keeps the card-type filter, so exactly one card remains.
        app.await(() -> rvTexts(rv, "cardlist_cardname").equals(List.of("入场10次卡")));
    }

    /** S4: card details; buying asks for a login, then creates the order. */
    @Test
    public void s4CardDetailsAndBuying() throws Exception {
        openStore(0);
        openCard("畅游月卡");
        app.await(() -> "￥299.00".equals(app.text("price")));
        app.click("carddetails_paybtn");
        // Without a login, the buy button opens a dialog rather than an order.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(app.login("13800000001", "turun1234"));
        // After logging in, the same button creates the order and opens the order form.
        app.click("carddetails_paybtn");
        app.await(() -> on("OrderFormActivity"));
        // Order numbers begin with T; the remainder varies per order.
        assertTrue(app.text("orderform_tv1").startsWith("订单号:T"));
        assertEquals("商品信息:畅游月卡", app.text("orderform_tv2"));
        assertEquals("299.00元", app.text("price_tv"));
    }

    /** S5: paying card orders by balance and by points; the card then shows on the Me tab. */
    @Test
    public void s5PayByBalanceAndPoints() throws Exception {
        orderForm(0, "畅游月卡");
        // The form shows the balance before payment, 500.00.
        app.await(() -> "(可用余额500.00元)".equals(app.text("pay_appointment_user")));
        // orderform_cb is checked before a payment method is chosen, as in every payment test
        // here.
        app.click("orderform_cb");
        app.click("ppw_baklancepay");
        // the pay button stays off until the answer, so a second tap sends no second payment
        View pay = app.find("teacherdetails_immediateappointment_btn");
        pay.performClick();
        // The button is disabled right after the first tap, before the answer comes back.
        assertFalse(pay.isEnabled());
        app.await(() -> app.current() instanceof MainActivity);
        assertEquals("支付成功", toast());
        // 500.00 − 299.00 = 201.00, read back from the backend.
        assertEquals("201.00", app.userInfo(10001, "balance"));
        assertTrue(app.user(10001).get("userCardVo").toString().contains("畅游月卡"));
        app.await(() -> app.find("me_recycle") != null && rvTexts((RecyclerView) app.find("me_recycle"), "me_card_cardname").contains("畅游月卡"));

        app.click("门店");
        // Row 1 of the all-stores page is the second store, whose cards include the points-priced
        // one.
        storeRow(0, 1).performClick();
        app.settle(300);
        openCard("体验周卡");
        app.click("carddetails_paybtn");
        app.await(() -> on("OrderFormActivity"));
        app.await(() -> app.text("pay_integral_user").startsWith("(990积分兑换"));
        app.click("ppw_integralpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> app.current() instanceof MainActivity);
        // The label offers 990 points for the card; 1010 points remain after the exchange.
        assertEquals("1010", app.userInfo(10001, "integrate"));
        assertTrue(app.user(10001).get("userCardVo").toString().contains("体验周卡"));
    }

    /** S5 (PAY): WeChat and Alipay reach their stand-ins; the order stays unpaid. */
    @Test
    public void s5WeChatAndAlipayEndUnpaid() throws Exception {
        Activity form = orderForm(0, "团课20次卡");
        app.click("orderform_cb");
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        // After the WeChat attempt and a one-second settle, the form is still showing, with no
        // success path taken.
        app.settle(1000);
        assertEquals(form, app.current());
        app.click("ppw_alipay");
        app.click("teacherdetails_immediateappointment_btn");
        // The Alipay PayTask answers with result status 6001, and the form shows its failure
        // toast.
        app.await(() -> "支付失败，请重试".equals(toast()));
        assertEquals(form, app.current());
        // Neither attempt changed the balance or added a card; the user still holds the two cards
        // the fixture starts with.
        assertEquals("500.00", app.userInfo(10001, "balance"));
        assertEquals(2, app.user(10001).getAsJsonArray("userCardVo").size());
    }

    /** S6: the card agreement from the order form. */
    @Test
    public void s6CardAgreement() throws Exception {
        orderForm(0, "畅游月卡");
        assertEquals("《会员卡购买协议》", app.text("orderform_xy"));
        app.click("orderform_xy");
        // The agreement text loads asynchronously, so the test waits for its view and a line of
        // its content.
        app.await(() -> app.find("xy_tv") != null && app.text("xy_tv").contains("会员卡仅限本人使用"));
    }

    /** S7: the coach list; a coach opens the coach page. */
    @Test
    public void s7CoachList() throws Exception {
        openStore(0);
        app.click("teacher_all");
        RecyclerView rv = (RecyclerView) app.find("teacherlist_rv");
        app.await(() -> rv.getAdapter().getItemCount() > 0);
        // Only a non-empty name is checked, so the test does not depend on which coach the fixture
        // lists first.
        String first = rvTexts(rv, "item_name").get(0);
        assertTrue(first, !first.isEmpty());
        // Clicking a freshly bound row fires the listener that the adapter set in bind.
        bindRow(rv, 0).performClick();
        app.settle(300);
        assertTrue(on("TeacherActivity"));
    }

    /** S8: all courses of a store open with their three pages. */
    @Test
    public void s8StoreCourses() throws Exception {
        openStore(0);
        app.click("jump_hotcourse_all");
        // The class name is compared as spelled.
        assertEquals("HotCourseAllAcitvity", app.current().getClass().getSimpleName());
        ViewPager vp = (ViewPager) app.find("course_vp");
        assertEquals(3, vp.getAdapter().getCount());
        app.click("course_coach");
        // The coach tab selects page 1 of the three.
        assertEquals(1, vp.getCurrentItem());
        // back on the store tab, a city pick leaves the closed course pages alone
        app.back();
        // Two back presses close the course screen and the store details, returning to the main
        // store tab.
        app.back();
        app.click("store_citychoose");
        ((NumberPicker) app.find(v -> v instanceof NumberPicker)).setValue(1);
        app.click("确定");
        assertEquals("上海市", app.text("store_city"));
        // The city change still reloads the list after the course pages have been closed.
        app.await(() -> names(0).equals(List.of("Turun健身·徐汇店")));
    }

    /** S9: the locker hall: take a locker, open it, end its use, renew the long-term one. */
    @Test
    public void s9LockerHall() throws Exception {
        // The user with the 138 number scans the locker device's code and lands in its locker
        // hall.
        scan("13800000001", "058527425");
        assertTrue(on("ScanQrLockerActivity"));
        RecyclerView hall = hall();
        bindRow(hall, 0).performClick();
        // Taking a locker needs the confirm dialog; afterwards the backend lists user 10001 as its
        // holder.
        app.click("确定");
        app.await(() -> app.find("locker_open") != null);
        assertEquals("10001", owner(0));
        ViewPager mine = (ViewPager) app.find("vp");
        // After taking it, the user holds two lockers, each a page of the vp pager.
        assertEquals(2, mine.getAdapter().getCount());

        app.click("locker_open");
        app.click("临时开柜");
        // A temporary open keeps the locker; only the toast confirms it.
        app.await(() -> "开柜成功".equals(toast()));
        app.click("locker_open");
        app.click("离店开柜");
        // Opening on leaving ends the use: the pager drops to one page and the hall locker becomes
        // free.
        app.await(() -> mine.getAdapter().getCount() == 1);
        assertTrue(owner(0) == null);

        // The remaining long-term locker's time left, read before renewing, is compared with the
        // value afterwards.
        long left = Long.parseLong(myLockers().get(0).getAsJsonObject().get("remainTime").getAsString());
        app.click("locker_pay");
        assertEquals("储物柜续租", app.text("lockerpay_topname"));
        app.await(() -> "5.00元".equals(app.text("buttom_price")));
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> on("ScanQrLockerActivity"));
        long now = Long.parseLong(myLockers().get(0).getAsJsonObject().get("remainTime").getAsString());
        // Renewal must add at least 86000 to the remaining time.
        assertTrue(now >= left + 86000);
        // 500.00 − 5.00 for the renewal.
        assertEquals("495.00", app.userInfo(10001, "balance"));
    }

    /** S9: re-created by a configuration change on the get tab, the locker screen shows the save tab alone. */
    @Test
    public void s9LockersRecreated() throws Exception {
        // The second user's scan sets up the same hall for the re-creation test.
        scan("13900000002", "058527425");
        hall();
        app.click("get_rl");
        app.await(() -> app.find("locker_open") != null);
        // Re-creation happens while the get tab is shown; the container fl must then hold one
        // child, the save tab.
        app.recreate();
        assertEquals(1, ((ViewGroup) app.find("fl")).getChildCount());
        hall();
    }

    /** S10: renting a long-term locker: WeChat/Alipay end unpaid, the balance pays and the locker is the user's. */
    @Test
    public void s10LockerPayment() throws Exception {
        scan("13800000001", "058527425");
        RecyclerView hall = hall();
        // Row 6 is a long-term locker, so clicking it opens the rent screen instead of the confirm
        // dialog.
        bindRow(hall, 6).performClick();
        app.settle(300);
        assertEquals("储物柜长租", app.text("lockerpay_topname"));
        app.await(() -> "25.00元".equals(app.text("buttom_price")));
        // The rent screen lists three entries in locker_pay_rv.
        assertEquals(3, ((RecyclerView) app.find("locker_pay_rv")).getAdapter().getItemCount());
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.settle(1000);
        app.click("ppw_alipay");
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> "支付失败，请重试".equals(toast()));
        // After both failed methods the locker is still free.
        assertTrue(owner(6) == null);
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> on("ScanQrLockerActivity"));
        assertEquals("10001", owner(6));
        // 500.00 − 25.00 for the rent; the locker now belongs to 10001.
        assertEquals("475.00", app.userInfo(10001, "balance"));
        app.await(() -> app.find("locker_open") != null);
    }

    /** S11: vending payment: WeChat reaches its stand-in, the balance pays. */
    @Test
    public void s11VendingPayment() throws Exception {
        // A vending code opens the vending pay screen directly.
        Activity pay = scan("13800000001", "V20230001");
        assertEquals("VendingPayActivity", pay.getClass().getSimpleName());
        assertEquals("商品信息:运动饮料", app.text("orderform_tv2"));
        app.settle(500);
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.settle(1000);
        assertEquals(pay, app.current());
        app.click("ppw_baklancepay");
        app.click("teacherdetails_immediateappointment_btn");
        // A paid vending order finishes the screen instead of returning to MainActivity.
        app.await(pay::isFinishing);
        assertEquals("支付成功", toast());
        // 500.00 − 4.50 leaves 495.50.
        assertEquals("495.50", app.userInfo(10001, "balance"));
    }

    /** S12: the scan-result screen for a door and for an unknown code. */
    @Test
    public void s12ScanResult() throws Exception {
        Activity door = scan("13800000001", "D20230001");
        assertEquals("ScanQrDataShowActivity", door.getClass().getSimpleName());
        assertEquals("扫码开门", app.text("title_tv"));
        assertEquals("开门成功", app.text("title"));
        app.back();
        ((MainActivity) app.current()).ScanQr("no-such-device");
        // The result screen must be a new instance, not the door screen from before.
        app.await(() -> app.current() != door && on("ScanQrDataShowActivity"));
        assertEquals("扫码失败", app.text("title_tv"));
        assertEquals("无效二维码", app.text("title"));
    }

    /** S13: the switch-club popup from Settings. */
    @Test
    public void s13SwitchClub() throws Exception {
        app.start("13800000001", "turun1234");
        app.launch(SettingActivity.class, new Intent());
        app.click("setting_club_choose");
        RecyclerView clubs = (RecyclerView) app.find("club_recycleView");
        // Only one club is listed in the popup.
        assertEquals(List.of("Turun健身"), rvTexts(clubs, "popwindow_club_name"));
        // The click goes to popwindow_club_content inside the row, which holds the row's listener.
        bindRow(clubs, 0).findViewById(id("popwindow_club_content")).performClick();
        app.find("popwindow_choose_club").performClick();
        app.settle(300);
        // After choosing, the settings screen shows the chosen club's name.
        assertEquals("Turun健身", app.text("seting_clubname"));
    }

    /** Refusals: a locker taken meanwhile by another user, a broken locker, a short balance, too few points. */
    @Test
    public void refusals() throws Exception {
        // User 10002, whose balance is 20.00, opens the hall.
        scan("13900000002", "058527425");
        RecyclerView hall = hall();
        // The backend gives the locker at index 2 to user 10001 directly, while 10002's hall still
        // shows it as free.
        app.api("WeChatServer/thiryOpenLockerByUserId.do", "userId=10001&deviceId=058527425&lockerName=A03&lockerNum=3&type=2");
        bindRow(hall, 2).performClick();
        app.click("确定");
        app.await(() -> "已被他人占用".equals(toast()));
        bindRow(hall, 4).performClick();
        // Row 4's status is refused at once with a toast, without a dialog.
        assertEquals("该柜状态异常，请选择其他柜号", toast());

        bindRow(hall, 6).performClick();
        app.settle(300);
        app.await(() -> "25.00元".equals(app.text("buttom_price")));
        // A balance of 20.00 cannot cover the 25.00 rent, and the points method is refused as
        // well.
        assertTrue(app.clickShows("ppw_baklancepay", "余额不足"));
        assertTrue(app.clickShows("ppw_integralpay", "积分不足"));
        // The refusals leave the balance untouched.
        assertEquals("20.00", app.userInfo(10002, "balance"));
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity's store list, then a store row (0 思明店, 1 湖里店). */
    private Activity openStore(int row) throws Exception {
        // Starts without a login; the store details need none.
        app.start();
        app.await(() -> names(0).size() == 2);
        storeRow(0, row).performClick();
        app.settle(300);
        assertTrue(app.current() instanceof StoreDetailsActivity);
        // The address loads after the screen opens, so its text is awaited before returning.
        app.await(() -> !app.text("store_details_address_tv").isEmpty());
        return app.current();
    }

    /** From a store's details, through all its cards, to one card. */
    private void openCard(String name) throws Exception {
        app.click("store_details_cardall");
        RecyclerView rv = (RecyclerView) app.find("store_cardlist_card_recycler");
        app.await(() -> rvTexts(rv, "cardlist_cardname").contains(name));
        // The card is found by its name's position in the bound list, so filter and sort order do
        // not matter here.
        bindRow(rv, rvTexts(rv, "cardlist_cardname").indexOf(name)).performClick();
        app.settle(300);
        assertTrue(on("StoreCardDetailsActivity"));
    }

    /** Logged in as 10001, the order form of a card of a store. */
    private Activity orderForm(int store, String card) throws Exception {
        // Logs in as the 138 user, whose id is 10001, before reaching the card.
        app.start("13800000001", "turun1234");
        app.await(() -> names(0).size() == 2);
        storeRow(0, store).performClick();
        app.settle(300);
        openCard(card);
        app.click("carddetails_paybtn");
        app.await(() -> on("OrderFormActivity"));
        // The extra half second lets the form load its balance and points labels.
        app.settle(500);
        return app.current();
    }

    /** Logged in, the scan of a device code handed to MainActivity.ScanQr as the camera hands it. */
    private Activity scan(String phone, String code) throws Exception {
        // The password follows the phone: numbers starting with 138 use one account's password,
        // all others the second account's.
        MainActivity main = (MainActivity) app.start(phone, phone.startsWith("138") ? "turun1234" : "fitness888");
        main.ScanQr(code);
        // ScanQr opens another screen; waiting for the current activity to change ensures it
        // opened.
        app.await(() -> app.current() != main);
        app.settle(300);
        return app.current();
    }

    /** Picks an entry of one of the card list's filter popups. */
    private void pick(String filter, String entry) throws Exception {
        app.click(filter);
        ListView lv = (ListView) app.find("pppwd_lv");
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each getView call builds a fresh row; clicking it fires the listener the adapter
            // attached, which applies the filter.
            View row = lv.getAdapter().getView(i, null, lv);
            if (entry.contentEquals(((TextView) row.findViewById(id("pppwd_tv"))).getText())) {
                row.performClick();
                app.settle(100);
                return;
            }
        }
        // Reached only when no row's text matches the entry.
        throw new AssertionError("no entry " + entry);
    }

    private RecyclerView hall() throws Exception {
        RecyclerView hall = (RecyclerView) app.find("locker_rv");
        // The hall holds nine lockers; waiting for all of them means the list is fully loaded.
        app.await(() -> hall.getAdapter().getItemCount() == 9);
        return hall;
    }

    private boolean on(String screen) {
        // Compares simple class names, so screens without an import can still be checked.
        return app.current().getClass().getSimpleName().equals(screen);
    }

    /** The user id holding a locker of the hall, null when free. */
    private String owner(int index) {
        // Queries the hall as user 10001 whichever user the test logged in as; the index is the
        // row index used by the hall.
        JsonObject l = app.api("WeChatServer/needAllListData.do", "deviceId=058527425&uId=10001")
                .getAsJsonObject("data").getAsJsonArray("lockerList").get(index).getAsJsonObject();
        // A missing or JSON-null currentUid means the locker is free and gives null.
        return l.has("currentUid") && !l.get("currentUid").isJsonNull() ? l.get("currentUid").getAsString() : null;
    }

    private JsonArray myLockers() {
        // The lockers user 10001 holds at the device, in the order the pager shows them.
        return app.api("WeChatServer/myLockersData.do", "deviceId=058527425&uId=10001").getAsJsonObject("data").getAsJsonArray("myLockers");
    }

    private int id(String name) {
        Context c = RuntimeEnvironment.getApplication();
        // Looks up a view id by name; getIdentifier returns 0 for an unknown name.
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    private MainChildFragment child(int tag) {
        // Store pages are child fragments of MainFragment in the current activity.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // Pages are told apart by the Integer tag on their root view: 0 for all
                    // stores, 1 for frequent stores.
                    if (c instanceof MainChildFragment && c.getView() != null && Integer.valueOf(tag).equals(c.getView().getTag())) {
                        return (MainChildFragment) c;
                    }
                }
            }
        }
        // Thrown when no page carries the tag or its view is not yet created.
        throw new AssertionError("no store page " + tag);
    }

    /** The store rows of a list page (0 all, 1 frequent) as the list binds them. */
    private View storeRow(int page, int i) {
        ListView lv = child(page).getView().findViewById(id("lv_story"));
        // Header views come before the rows in the adapter, so the row index is shifted by their
        // count.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private List<String> names(int page) {
        ListView lv = child(page).getView().findViewById(id("lv_story"));
        List<String> out = new ArrayList<>();
        // The adapter count includes the headers, so they are subtracted to count only store rows.
        for (int i = 0; i < lv.getAdapter().getCount() - lv.getHeaderViewsCount(); i++) {
            out.add(((TextView) storeRow(page, i).findViewById(id("tv_name"))).getText().toString());
        }
        return out;
    }

    /** A RecyclerView row bound by its adapter, as the list shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bindRow(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Each call creates and binds a new holder, so the returned view carries the adapter's
        // current data and listeners; raw types let any adapter be bound.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    private List<String> rvTexts(RecyclerView rv, String idName) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Binds each row in adapter order and reads the named TextView, so the list matches
            // the adapter's current filter and sort.
            out.add(((TextView) bindRow(rv, i).findViewById(id(idName))).getText().toString());
        }
        return out;
    }
}
