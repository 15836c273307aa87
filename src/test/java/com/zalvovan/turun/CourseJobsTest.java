package com.zalvovan.turun;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvovan.turun.ui.course.activity.CourseActivity;
import com.zalvovan.turun.ui.course.activity.CourseDetailsActivity;
import com.zalvovan.turun.ui.course.activity.MakeAppointmentActivity;
import com.zalvovan.turun.ui.course.activity.TeacherActivity;
import com.zalvovan.turun.ui.course.activity.TeacherDetailsActivity;
import com.zalvovan.turun.ui.me.activity.MeClassActivity;
import com.zalvovan.turun.ui.store.activity.HotCourseAllAcitvity;
import com.zalvovan.turun.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.zalvovan.turun.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Course area jobs (JOBS.md C1-C9) against the backend stand-in. Sessions used are a day or more ahead
 * (102, 103, 104, 108 tomorrow, 301 in five days), so nothing depends on the hour the tests run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CourseJobsTest {
    /**
     * Computed once when the class loads, in the same "MM-dd" form as the date tabs, so clicking
     * or finding it hits tomorrow's tab; for the 3rd of June it is "06-03".
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd"));
    @Rule
    public final AppHarness app = new AppHarness();

    @Before
    public void setUp() {
        // Runs after the harness is built but before any screen starts, so screens read this
        // stored city on their first load; c1 later changes the city through the store tab's
        // picker.
        SPUtils.getInstance().setString("updatacity", "厦门市");
    }

    @Test
    public void c1GroupClassesByDateTypeAndTime() throws Exception {
        // the device stands 0.02° east of 思明店: about 2 km
        AppHarness.locate(24.4798, 118.1094);
        app.launch(null, new Intent());
        app.click("课程");
        app.await(() -> app.find("燃脂单车") != null);
        // The distance label is read from the parent of the store-name view, that is from the row
        // holding that store, rather than by id over the whole screen.
        assertEquals("<2.0km", AppHarness.text((View) app.find("Turun健身·思明店").getParent(), R.id.tv_distance));
        app.click(TOMORROW);
        app.await(() -> app.find("流瑜伽") != null && app.find("搏击操") != null);
        app.click("瑜伽");
        app.await(() -> app.find("搏击操") == null);
        assertNotNull(app.find("流瑜伽"));
        app.click("全部");
        app.await(() -> app.find("搏击操") != null);
        // tv_time opens the time-of-day choice; the option clicked next narrows tomorrow's list so
        // only the later session stays.
        app.click("tv_time");
        app.click("晚上");
        app.await(() -> app.find("流瑜伽") == null && app.find("搏击操") != null);
        // a city picked on the store tab reaches the group classes and the camps
        app.click("门店");
        app.click("store_citychoose");
        ((NumberPicker) app.find(v -> v instanceof NumberPicker)).setValue(1);
        app.click("确定");
        app.click("课程");
        app.click(TOMORROW);
        app.await(() -> app.find("Turun健身·徐汇店") != null && app.find("搏击操") == null
                && app.find("周末跑步训练营") == null && app.find("新手体验课") != null);
        app.click("燃脂单车");
        assertTrue(app.current() instanceof CourseDetailsActivity);
        app.await(() -> app.find("立即预约") != null);
    }

    @Test
    public void c1DistanceRoundingIntoTheNextKilometre() throws Exception {
        // about 1965 m east of 思明店
        AppHarness.locate(24.4798, 118.1088);
        app.launch(null, new Intent());
        app.click("课程");
        app.await(() -> app.find("燃脂单车") != null);
        assertEquals("<2.0km", AppHarness.text((View) app.find("Turun健身·思明店").getParent(), R.id.tv_distance));
    }

    @Test
    public void c2PrivateCoachesByStore() throws Exception {
        app.launch(null, new Intent());
        app.click("课程");
        app.await(() -> app.find("私教减脂、体态矫正") != null);
        // cl_choose opens the store choice; picking a store by its shown name reloads the coach
        // list for it, so the coach entry leaves for one store and returns for the other.
        app.click("cl_choose");
        app.click("Turun健身·湖里店");
        app.await(() -> app.find("私教减脂、体态矫正") == null);
        app.click("cl_choose");
        app.click("Turun健身·思明店");
        app.await(() -> app.find("私教减脂、体态矫正") != null);
        app.click("私教减脂、体态矫正");
        assertTrue(app.current() instanceof TeacherDetailsActivity);
        app.await(() -> "王芳".equals(app.text("teacher_name")));
    }

    @Test
    public void c3TrainingCampsByStorePaidAndSearch() throws Exception {
        app.launch(null, new Intent());
        app.click("课程");
        app.await(() -> app.find("周末跑步训练营") != null && app.find("新手体验课") != null);
        app.click("textView12");
        app.click("Turun健身·湖里店");
        app.await(() -> app.find("周末跑步训练营") == null && app.find("新手体验课") != null);
        app.click("textView12");
        app.click("全部门店");
        app.await(() -> app.find("周末跑步训练营") != null && app.find("新手体验课") != null);
        app.click("openclass_choose_ispay_tv");
        app.click("付费");
        app.await(() -> app.find("周末跑步训练营") != null && app.find("新手体验课") == null);
        app.click("openclass_choose_ispay_tv");
        app.click("全部");
        app.await(() -> app.find("新手体验课") != null);
        EditText search = (EditText) app.find("et_search");
        search.setText("体验");
        // setText alone does not search; the editor action with IME_ACTION_SEND submits the text
        // as the keyboard's send key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.await(() -> app.find("周末跑步训练营") == null && app.find("新手体验课") != null);
        app.click("新手体验课");
        assertTrue(app.current() instanceof CourseDetailsActivity);
    }

    @Test
    public void c4CourseInfo() throws Exception {
        app.launch(CourseActivity.class, new Intent().putExtra("csId", 1).putExtra("type", 1));
        app.await(() -> "燃脂单车".equals(app.text("coursedetails_classname")));
        assertTrue(app.text("coursedetails_courseoutline_tv").contains("专业教练带领"));
        assertTrue(app.text("coursedetails_price").contains("39"));
    }

    @Test
    public void c5BookWaitListAndCancelWithCard() throws Exception {
        // Logs in as user 10001 first, since booking while logged out only brings a login prompt
        // (see refusals).
        app.start("13800000001", "turun1234");
        openSession(108, 1);
        assertEquals("已约0/20人", app.text("coursedetails_people"));
        app.click("teacherdetails_immediateappointment_btn");
        // The pay choice is a popup window, so the await checks that a popup is showing and that
        // it lists the count card; find searches popups before the screen.
        app.await(() -> app.popup() != null && app.find("团课20次卡") != null);
        app.click("btn_ok");
        app.await(() -> "取消预约".equals(app.text("bottom_btn")));
        assertEquals("预约成功", toast());
        // Card 9001 reads 7 after this booking and 8 after the cancellation below, so a booking
        // uses one count and cancelling returns it.
        assertEquals(7, card(10001, 9001).get("remainCount").getAsInt());
        app.launch(MeClassActivity.class, new Intent().putExtra("type", 1));
        app.await(() -> app.find("搏击操") != null);
        app.back();
        app.click("bottom_btn");
        app.await(() -> "立即预约".equals(app.text("teacherdetails_immediateappointment_btn")));
        assertEquals(8, card(10001, 9001).get("remainCount").getAsInt());
        // session 103 is full (one place, taken by 10002): wait-list
        openSession(103, 1);
        assertEquals("立即候补", app.text("teacherdetails_immediateappointment_btn"));
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> app.popup() != null && app.find("团课20次卡") != null);
        app.click("btn_ok");
        app.await(() -> "取消候补".equals(app.text("bottom_btn")));
        assertEquals("候补成功", toast());
        assertEquals("已候补1/3人", app.text("coursedetails_people"));
        // history type 4 lists wait-listed classes, so the class appearing and then vanishing
        // shows the wait-list entry was made and removed on the server.
        assertTrue(history(10001, 4).contains("搏击操"));
        app.click("bottom_btn");
        app.await(() -> "立即候补".equals(app.text("teacherdetails_immediateappointment_btn")));
        assertFalse(history(10001, 4).contains("搏击操"));
    }

    @Test
    public void c5PayByStoredValuePointsWeChatAlipay() throws Exception {
        app.start("13800000001", "turun1234");
        openSession(108, 1);
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> app.popup() != null && app.find("储值卡1000元") != null);
        app.click("储值卡1000元");
        app.click("btn_ok");
        app.await(() -> "取消预约".equals(app.text("bottom_btn")));
        // In a fresh test card 9002 holds 300 (see refusals), so 255 here means this booking of
        // session 108 took 45.
        assertEquals(255.0, card(10001, 9002).get("remainBalance").getAsDouble(), 0.001);
        // points: a 39 yuan class at 0.1 yuan a point
        openSession(104, 1);
        app.click("teacherdetails_immediateappointment_btn");
        // The points option becomes enabled only once the user's points cover the price; for 10002
        // in refusals it stays disabled.
        app.await(() -> app.popup() != null && app.popup("ppw_integralpay").isEnabled());
        app.click("money");
        app.click("ppw_integralpay");
        app.click("btn_ok");
        app.await(() -> "取消预约".equals(app.text("bottom_btn")));
        // At 0.1 yuan a point the 39 yuan class costs 390 points, leaving the user's points at
        // 1610.
        assertEquals("1610", app.userInfo(10001, "integrate"));
        // a paid training camp: money only; WeChat and Alipay answer an order that is never paid
        openSession(301, 2);
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> app.popup() != null && app.find("ppw_wechatpay") != null);
        app.click("ppw_wechatpay");
        app.click("btn_ok");
        // An unpaid order leaves nothing on screen to wait for, so a fixed second passes before
        // the second attempt.
        app.settle(1000);
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> app.popup() != null && app.find("ppw_alipay") != null);
        app.click("ppw_alipay");
        app.click("btn_ok");
        app.await(() -> "中途取消".equals(toast()));
        // Neither unpaid order books the camp: the button still offers booking, the booked history
        // lacks it and the balance stays "500.00".
        assertEquals("立即预约", app.text("teacherdetails_immediateappointment_btn"));
        assertFalse(history(10001, 1).contains("周末跑步训练营"));
        assertEquals("500.00", app.userInfo(10001, "balance"));
    }

    @Test
    public void c6CoachProfile() throws Exception {
        openSession(108, 1);
        app.click("coursedetails_jumpteacher");
        assertTrue(app.current() instanceof TeacherActivity);
        app.await(() -> "李明教练".equals(app.text("teacher_titlename")));
        assertTrue(app.text("teacherdetails_dyf_tv").contains("团课教学6年"));
    }

    @Test
    public void c7CoachDetailsWithTimeSlots() throws Exception {
        app.launch(TeacherDetailsActivity.class, new Intent().putExtra("teacherId", 2));
        app.await(() -> app.find("体态矫正") != null);
        assertEquals("私教", app.text("inst"));
        ((View) app.find("体态矫正").getParent()).findViewById(R.id.item_teacherdetails_cb).performClick();
        assertEquals("380.0元", app.text("teacherdetailsprice"));
        app.click("check_openclasstime");
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1
        // indexes the seven-character string; for a Wednesday tomorrow, 3 − 1 = 2 picks "三".
        app.click("明天(周" + "一二三四五六日".charAt(LocalDate.now().plusDays(1).getDayOfWeek().getValue() - 1) + ")");
        app.click("16:00");
        assertEquals("明天 16:00", app.text("checktime"));
        app.click("私教减脂");
        assertTrue(app.current() instanceof CourseActivity);
        app.await(() -> "私教减脂".equals(app.text("coursedetails_classname")));
    }

    @Test
    public void c8PrivateAppointmentWithPayment() throws Exception {
        app.start("13800000001", "turun1234");
        app.launch(TeacherDetailsActivity.class, new Intent().putExtra("teacherId", 2));
        app.await(() -> app.find("私教减脂") != null);
        app.click("teacherdetails_btn");
        assertTrue(app.current() instanceof MakeAppointmentActivity);
        // Both the coach's name and tomorrow's date tab must be loaded before a date can be
        // clicked.
        app.await(() -> "王芳".equals(app.text("tv_teachername")) && app.find(TOMORROW) != null);
        app.click(TOMORROW);
        app.click("10:30");
        app.click("tv_pay");
        app.await(() -> app.popup() != null && app.find("团课20次卡") != null);
        app.click("btn_ok");
        app.await(() -> "预约成功".equals(toast()));
        String mine = history(10001, 1);
        // LocalDate's toString gives yyyy-MM-dd, so the history line must carry the date in that
        // form between name and start time; the message prints the whole history on failure.
        assertTrue(mine, mine.contains("私教减脂 " + LocalDate.now().plusDays(1) + " 10:30"));
        // the same hour again is refused; another hour paid from the stored-value card
        app.click("tv_pay");
        app.await(() -> app.popup() != null && app.find("团课20次卡") != null);
        app.click("btn_ok");
        // The hour stays at 10:30 from the first booking, so paying again brings the refusal
        // toast.
        app.await(() -> "该时间已被预约，请重新选择".equals(toast()));
        app.click("14:00");
        app.click("tv_pay");
        app.await(() -> app.popup() != null && app.find("储值卡1000元") != null);
        app.click("储值卡1000元");
        app.click("btn_ok");
        app.await(() -> history(10001, 1).contains("私教减脂 " + LocalDate.now().plusDays(1) + " 14:00"));
        // Card 9002 starts each test at 300, so the 14:00 booking took all of it and left 0.
        assertEquals(0.0, card(10001, 9002).get("remainBalance").getAsDouble(), 0.001);
        // WeChat ends unpaid: nothing booked at 16:00
        app.click("16:00");
        app.click("tv_pay");
        app.await(() -> app.popup() != null && app.find("团课20次卡") != null);
        app.click("money");
        app.click("ppw_wechatpay");
        app.click("btn_ok");
        app.settle(1000);
        assertFalse(history(10001, 1).contains("16:00"));
        // Even though nothing was booked, the stored payact value reads "teacher" after this
        // attempt.
        assertEquals("teacher", SPUtils.getInstance().getString("payact", ""));
        // another day books its own first time
        app.click(LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("MM-dd")));
        app.click("tv_pay");
        app.await(() -> app.popup() != null && app.find("团课20次卡") != null);
        app.click("btn_ok");
        app.await(() -> history(10001, 1).contains("私教减脂 " + LocalDate.now().plusDays(2) + " 09:00"));
    }

    @Test
    public void c9ClubCourseListsAndMap() throws Exception {
        app.launch(HotCourseAllAcitvity.class, new Intent().putExtra("clubId", 1));
        app.await(() -> app.find("王芳") != null && app.find("周末跑步训练营") != null
                && app.find(TOMORROW) != null);
        // re-created by a configuration change, the pages keep the club
        app.recreate();
        app.await(() -> app.find("王芳") != null && app.find("周末跑步训练营") != null
                && app.find(TOMORROW) != null);
        // Only club 1's entries show: a camp and a store listed elsewhere are absent.
        assertNull(app.find("新手体验课"));
        app.click(TOMORROW);
        app.await(() -> app.find("流瑜伽") != null);
        assertNull(app.find("Turun健身·湖里店"));
        app.click("address");
        // No map app is installed at first, so the first map choice shows the not-installed toast;
        // clickShows clears older toasts so none of them can pass.
        assertTrue(app.clickShows("jumpmap_baidu", "系统没有安装该应用，请先安装或重新选择"));
        // Once the package is installed, the second map choice starts an intent for another app,
        // which the harness records in external instead of pushing it as a screen.
        app.install("com.autonavi.minimap");
        app.click("jumpmap_gaode");
        Intent map = app.lastExternal();
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The intent carries the store's latitude as destination, the same 24.4798 the device used
        // in c1.
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=24.4798"));
        app.click("流瑜伽");
        assertTrue(app.current() instanceof CourseDetailsActivity);
        app.back();
        app.click("王芳");
        assertTrue(app.current() instanceof TeacherDetailsActivity);
    }

    @Test
    public void refusals() throws Exception {
        // a session the server doesn't know: its message, and the teacher link stays put
        app.launch(CourseDetailsActivity.class, new Intent().putExtra("csId", 999999).putExtra("type", 1));
        app.await(() -> "课程不存在".equals(toast()));
        app.click("coursedetails_jumpteacher");
        assertTrue(app.current() instanceof CourseDetailsActivity);
        app.stop();
        // logged out: the login prompt instead of the pay popup
        openSession(108, 1);
        app.click("teacherdetails_immediateappointment_btn");
        // Logged out, the booking button opens a dialog rather than a popup window, which is why
        // both are checked.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(app.popup());
        app.stop();
        // 10002 has 50 points: points pay is greyed out for a 450-point class
        app.start("13900000002", "fitness888");
        openSession(108, 1);
        app.click("teacherdetails_immediateappointment_btn");
        app.await(() -> app.popup() != null && app.popup("ppw_integralpay").getVisibility() == View.VISIBLE);
        assertFalse(app.popup("ppw_integralpay").isEnabled());
        app.popup().dismiss();
        app.stop();
        // 10001's stored-value card holds 300: a 380 class is refused and nothing is charged
        app.start("13800000001", "turun1234");
        app.launch(TeacherDetailsActivity.class, new Intent().putExtra("teacherId", 2));
        app.await(() -> app.find("体态矫正") != null);
        ((View) app.find("体态矫正").getParent()).findViewById(R.id.item_teacherdetails_cb).performClick();
        app.click("teacherdetails_btn");
        app.await(() -> app.find(TOMORROW) != null);
        app.click(TOMORROW);
        app.click("09:00");
        app.click("tv_pay");
        app.await(() -> app.popup() != null && app.find("储值卡1000元") != null);
        app.click("储值卡1000元");
        app.click("btn_ok");
        app.await(() -> "储值卡余额不足".equals(toast()));
        assertEquals(300.0, card(10001, 9002).get("remainBalance").getAsDouble(), 0.001);
        assertFalse(history(10001, 1).contains("体态矫正"));
    }

    // ------------------------------------------------------------------ helpers

    private void openSession(int csId, int type) throws Exception {
        app.launch(CourseDetailsActivity.class, new Intent().putExtra("csId", csId).putExtra("type", type));
        // The teacher name turning non-empty marks the session's data as loaded; the null check
        // comes first so text never reads a missing view.
        app.await(() -> app.find("coursedetails_teachername") != null && !app.text("coursedetails_teachername").isEmpty());
    }

    private JsonObject card(int userId, int id) {
        // Searches the user's userCardVo array by card id; a missing card fails the test with an
        // AssertionError naming the id.
        for (JsonElement e : app.user(userId).getAsJsonArray("userCardVo")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + id);
    }

    /** "className date start" of each of the user's classes in a MeClassActivity tab (1 booked, 4 wait-listed). */
    private String history(int userId, int type) {
        // pageSize 50 fetches up to 50 rows in one request; rows sit under data.data in the
        // answer, and each becomes one "className classDate startTime" line so callers can test
        // with contains.
        JsonArray rows = app.api("applus/mine/personClassHistory.do", "userId=" + userId + "&type=" + type + "&pageSize=50")
                .getAsJsonObject("data").getAsJsonArray("data");
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            sb.append(o.get("className").getAsString()).append(' ').append(o.get("classDate").getAsString())
                    .append(' ').append(o.get("startTime").getAsString()).append('\n');
        }
        return sb.toString();
    }
}
