package com.zalvovan.turun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvovan.turun.ui.course.activity.CourseActivity;
import com.zalvovan.turun.ui.course.activity.CourseDetailsActivity;
import com.zalvovan.turun.ui.course.activity.MakeAppointmentActivity;
import com.zalvovan.turun.ui.course.activity.TeacherActivity;
import com.zalvovan.turun.ui.course.activity.TeacherDetailsActivity;
import com.zalvovan.turun.ui.me.activity.MeClassActivity;
import com.zalvovan.turun.ui.store.activity.HotCourseAllAcitvity;
import com.zalvovan.turun.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course area jobs (JOBS.md C1-C9) against the backend stand-in. Sessions used are a day or more ahead
 * (102, 103, 104, 108 tomorrow, 301 in five days), so nothing depends on the hour the tests run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CourseJobsTest {
    private static final String TOMORROW = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd"));
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness();
        SPUtils.getInstance().setString("updatacity", "厦门市");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void c1GroupClassesByDateTypeAndTime() throws Exception {
        app.launch(null, new Intent());
        app.click("课程");
        assertTrue(await(() -> app.find("燃脂单车") != null));
        app.click(TOMORROW);
        assertTrue(await(() -> app.find("流瑜伽") != null && app.find("搏击操") != null));
        app.click("瑜伽");
        assertTrue(await(() -> app.find("搏击操") == null));
        assertNotNull(app.find("流瑜伽"));
        app.click("全部");
        assertTrue(await(() -> app.find("搏击操") != null));
        app.click("tv_time");
        clickIn(dialog(), "晚上");
        assertTrue(await(() -> app.find("流瑜伽") == null && app.find("搏击操") != null));
        app.click("搏击操");
        assertTrue(app.current() instanceof CourseDetailsActivity);
        assertTrue(await(() -> app.find("立即预约") != null));
    }

    @Test
    public void c2PrivateCoachesByStore() throws Exception {
        app.launch(null, new Intent());
        app.click("课程");
        assertTrue(await(() -> app.find("私教减脂、体态矫正") != null));
        app.click("cl_choose");
        clickIn(popup(), "兔跑健身·湖里店");
        assertTrue(await(() -> app.find("私教减脂、体态矫正") == null));
        app.click("cl_choose");
        clickIn(popup(), "兔跑健身·思明店");
        assertTrue(await(() -> app.find("私教减脂、体态矫正") != null));
        app.click("私教减脂、体态矫正");
        assertTrue(app.current() instanceof TeacherDetailsActivity);
        assertTrue(await(() -> text("teacher_name").equals("王芳")));
    }

    @Test
    public void c3TrainingCampsByStorePaidAndSearch() throws Exception {
        app.launch(null, new Intent());
        app.click("课程");
        assertTrue(await(() -> app.find("周末跑步训练营") != null && app.find("新手体验课") != null));
        app.click("textView12");
        clickIn(popup(), "兔跑健身·湖里店");
        assertTrue(await(() -> app.find("周末跑步训练营") == null && app.find("新手体验课") != null));
        app.click("textView12");
        clickIn(popup(), "全部门店");
        app.click("openclass_choose_ispay_tv");
        clickIn(popup(), "付费");
        assertTrue(await(() -> app.find("周末跑步训练营") != null && app.find("新手体验课") == null));
        app.click("openclass_choose_ispay_tv");
        clickIn(popup(), "全部");
        assertTrue(await(() -> app.find("新手体验课") != null));
        EditText search = (EditText) app.find("et_search");
        search.setText("体验");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(await(() -> app.find("周末跑步训练营") == null && app.find("新手体验课") != null));
        app.click("新手体验课");
        assertTrue(app.current() instanceof CourseDetailsActivity);
    }

    @Test
    public void c4CourseInfo() throws Exception {
        app.launch(CourseActivity.class, new Intent().putExtra("csId", 1).putExtra("type", 1));
        assertTrue(await(() -> text("coursedetails_classname").equals("燃脂单车")));
        assertTrue(text("coursedetails_courseoutline_tv").contains("专业教练带领"));
        assertTrue(text("coursedetails_price").contains("39"));
    }

    @Test
    public void c5BookWaitListAndCancelWithCard() throws Exception {
        login("13800000001", "turun1234");
        openSession(108, 1);
        assertEquals("已约0/20人", text("coursedetails_people"));
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "团课20次卡") != null));
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "取消预约".equals(text("bottom_btn"))));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, card(10001, 9001).get("remainCount").getAsInt());
        app.launch(MeClassActivity.class, new Intent().putExtra("type", 1));
        assertTrue(await(() -> app.find("搏击操") != null));
        app.back();
        app.click("bottom_btn");
        assertTrue(await(() -> "立即预约".equals(text("teacherdetails_immediateappointment_btn"))));
        assertEquals(8, card(10001, 9001).get("remainCount").getAsInt());
        // session 103 is full (one place, taken by 10002): wait-list
        openSession(103, 1);
        assertEquals("立即候补", text("teacherdetails_immediateappointment_btn"));
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "团课20次卡") != null));
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "取消候补".equals(text("bottom_btn"))));
        assertEquals("候补成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已候补1/3人", text("coursedetails_people"));
        assertTrue(history(10001, 4).contains("搏击操"));
        app.click("bottom_btn");
        assertTrue(await(() -> "立即候补".equals(text("teacherdetails_immediateappointment_btn"))));
        assertFalse(history(10001, 4).contains("搏击操"));
    }

    @Test
    public void c5PayByStoredValuePointsWeChatAlipay() throws Exception {
        login("13800000001", "turun1234");
        openSession(108, 1);
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "储值卡1000元") != null));
        clickIn(popup(), "储值卡1000元");
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "取消预约".equals(text("bottom_btn"))));
        assertEquals(255.0, card(10001, 9002).get("remainBalance").getAsDouble(), 0.001);
        // points: a 39 yuan class at 0.1 yuan a point
        openSession(104, 1);
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "ppw_integralpay").isEnabled()));
        clickIn(popup(), "money");
        clickIn(popup(), "ppw_integralpay");
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "取消预约".equals(text("bottom_btn"))));
        assertEquals("1610", user(10001).getAsJsonObject("userInfoVo").get("integrate").getAsString());
        // a paid training camp: money only; WeChat and Alipay answer an order that is never paid
        openSession(301, 2);
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "ppw_wechatpay").getVisibility() == View.VISIBLE));
        clickIn(popup(), "ppw_wechatpay");
        clickIn(popup(), "btn_ok");
        app.settle(1000);
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "ppw_alipay").getVisibility() == View.VISIBLE));
        clickIn(popup(), "ppw_alipay");
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "中途取消".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("立即预约", text("teacherdetails_immediateappointment_btn"));
        assertFalse(history(10001, 1).contains("周末跑步训练营"));
        assertEquals("500.00", user(10001).getAsJsonObject("userInfoVo").get("balance").getAsString());
    }

    @Test
    public void c6CoachProfile() throws Exception {
        openSession(108, 1);
        app.click("coursedetails_jumpteacher");
        assertTrue(app.current() instanceof TeacherActivity);
        assertTrue(await(() -> text("teacher_titlename").equals("李明教练")));
        assertTrue(text("teacherdetails_dyf_tv").contains("团课教学6年"));
    }

    @Test
    public void c7CoachDetailsWithTimeSlots() throws Exception {
        app.launch(TeacherDetailsActivity.class, new Intent().putExtra("teacherId", 2));
        assertTrue(await(() -> app.find("体态矫正") != null));
        assertEquals("私教", text("inst"));
        ((View) app.find("体态矫正").getParent()).findViewById(R.id.item_teacherdetails_cb).performClick();
        assertEquals("380.0元", text("teacherdetailsprice"));
        app.click("check_openclasstime");
        clickIn(popup(), "明天(周" + "一二三四五六日".charAt(LocalDate.now().plusDays(1).getDayOfWeek().getValue() - 1) + ")");
        clickIn(popup(), "16:00");
        assertEquals("明天 16:00", text("checktime"));
        app.click("私教减脂");
        assertTrue(app.current() instanceof CourseActivity);
        assertTrue(await(() -> text("coursedetails_classname").equals("私教减脂")));
    }

    @Test
    public void c8PrivateAppointmentWithPayment() throws Exception {
        login("13800000001", "turun1234");
        app.launch(TeacherDetailsActivity.class, new Intent().putExtra("teacherId", 2));
        assertTrue(await(() -> app.find("私教减脂") != null));
        app.click("teacherdetails_btn");
        assertTrue(app.current() instanceof MakeAppointmentActivity);
        assertTrue(await(() -> "王芳".equals(text("tv_teachername")) && app.find(TOMORROW) != null));
        app.click(TOMORROW);
        app.click("10:30");
        app.click("tv_pay");
        assertTrue(await(() -> popup() != null && find(popup(), "团课20次卡") != null));
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast())));
        String mine = history(10001, 1);
        assertTrue(mine, mine.contains("私教减脂 " + LocalDate.now().plusDays(1) + " 10:30"));
        // the same hour again is refused; another hour paid from the stored-value card
        app.click("tv_pay");
        assertTrue(await(() -> popup() != null && find(popup(), "团课20次卡") != null));
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "该时间已被预约，请重新选择".equals(ShadowToast.getTextOfLatestToast())));
        app.click("14:00");
        app.click("tv_pay");
        assertTrue(await(() -> popup() != null && find(popup(), "储值卡1000元") != null));
        clickIn(popup(), "储值卡1000元");
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> history(10001, 1).contains("私教减脂 " + LocalDate.now().plusDays(1) + " 14:00")));
        assertEquals(0.0, card(10001, 9002).get("remainBalance").getAsDouble(), 0.001);
        // WeChat ends unpaid: nothing booked at 16:00
        app.click("16:00");
        app.click("tv_pay");
        assertTrue(await(() -> popup() != null && find(popup(), "团课20次卡") != null));
        clickIn(popup(), "money");
        clickIn(popup(), "ppw_wechatpay");
        clickIn(popup(), "btn_ok");
        app.settle(1000);
        assertFalse(history(10001, 1).contains("16:00"));
        assertEquals("teacher", SPUtils.getInstance().getString("payact", ""));
    }

    @Test
    public void c9ClubCourseListsAndMap() throws Exception {
        app.launch(HotCourseAllAcitvity.class, new Intent().putExtra("clubId", 1));
        assertTrue(await(() -> app.find("王芳") != null && app.find("周末跑步训练营") != null
                && app.find(TOMORROW) != null));
        assertNull(app.find("新手体验课"));
        app.click(TOMORROW);
        assertTrue(await(() -> app.find("流瑜伽") != null));
        assertNull(app.find("兔跑健身·湖里店"));
        app.click("address");
        clickIn(dialog(), "jumpmap_baidu");
        assertEquals("系统没有安装该应用，请先安装或重新选择", ShadowToast.getTextOfLatestToast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        clickIn(dialog(), "jumpmap_gaode");
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", map.getPackage());
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=24.4798"));
        app.click("流瑜伽");
        assertTrue(app.current() instanceof CourseDetailsActivity);
        app.back();
        app.click("王芳");
        assertTrue(app.current() instanceof TeacherDetailsActivity);
    }

    @Test
    public void refusals() throws Exception {
        // logged out: the login prompt instead of the pay popup
        openSession(108, 1);
        app.click("teacherdetails_immediateappointment_btn");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(popup());
        app.stop();
        // 10002 has 50 points: points pay is greyed out for a 450-point class
        login("13900000002", "fitness888");
        openSession(108, 1);
        app.click("teacherdetails_immediateappointment_btn");
        assertTrue(await(() -> popup() != null && find(popup(), "ppw_integralpay").getVisibility() == View.VISIBLE));
        assertFalse(find(popup(), "ppw_integralpay").isEnabled());
        popupWindow().dismiss();
        app.stop();
        // 10001's stored-value card holds 300: a 380 class is refused and nothing is charged
        login("13800000001", "turun1234");
        app.launch(TeacherDetailsActivity.class, new Intent().putExtra("teacherId", 2));
        assertTrue(await(() -> app.find("体态矫正") != null));
        ((View) app.find("体态矫正").getParent()).findViewById(R.id.item_teacherdetails_cb).performClick();
        app.click("teacherdetails_btn");
        assertTrue(await(() -> app.find(TOMORROW) != null));
        app.click(TOMORROW);
        app.click("09:00");
        app.click("tv_pay");
        assertTrue(await(() -> popup() != null && find(popup(), "储值卡1000元") != null));
        clickIn(popup(), "储值卡1000元");
        clickIn(popup(), "btn_ok");
        assertTrue(await(() -> "储值卡余额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(300.0, card(10001, 9002).get("remainBalance").getAsDouble(), 0.001);
        assertFalse(history(10001, 1).contains("体态矫正"));
    }

    // ------------------------------------------------------------------ helpers

    /** AppHarness.waitFor, with the main looper's clock moving on (refresh headers and popups post delayed work). */
    private boolean await(BooleanSupplier condition) throws Exception {
        boolean met = app.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 5000);
        // lets refresh headers settle, so the next pull is not swallowed by a running one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return met;
    }

    /** Logs in from the app's start screen, as a user does. */
    private void login(String phone, String password) throws Exception {
        app.launch(null, new Intent());
        assertTrue(app.login(phone, password));
    }

    private void openSession(int csId, int type) throws Exception {
        app.launch(CourseDetailsActivity.class, new Intent().putExtra("csId", csId).putExtra("type", type));
        assertTrue(await(() -> !text("coursedetails_teachername").isEmpty()));
    }

    private String text(String id) {
        View v = app.find(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup on screen, or null. */
    private static View popup() {
        PopupWindow p = popupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    private static View find(View root, String target) {
        int id = root.getResources().getIdentifier(target, "id", root.getContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, target);
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks in a popup or dialog as AppHarness.click does on the screen. */
    private void clickIn(View root, String target) throws Exception {
        assertNotNull("nothing shown for " + target, root);
        View v = find(root, target);
        assertNotNull("no view " + target, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                app.settle(200);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        app.settle(200);
    }

    private JsonElement post(String path, String form) {
        try {
            return send(path, form);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement send(String path, String form) throws java.io.IOException {
        URL url = new URL("http://127.0.0.1:" + app.server().port() + "/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject().get("data");
        }
    }

    private JsonObject user(int userId) {
        return post("applus/mine/personDetail.do", "userId=" + userId).getAsJsonArray().get(0).getAsJsonObject();
    }

    private JsonObject card(int userId, int id) {
        for (JsonElement e : user(userId).getAsJsonArray("userCardVo")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + id);
    }

    /** "className date start" of each of the user's classes in a MeClassActivity tab (1 booked, 4 wait-listed). */
    private String history(int userId, int type) {
        JsonArray rows = post("applus/mine/personClassHistory.do", "userId=" + userId + "&type=" + type + "&pageSize=50")
                .getAsJsonObject().getAsJsonArray("data");
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            sb.append(o.get("className").getAsString()).append(' ').append(o.get("classDate").getAsString())
                    .append(' ').append(o.get("startTime").getAsString()).append('\n');
        }
        return sb.toString();
    }
}
