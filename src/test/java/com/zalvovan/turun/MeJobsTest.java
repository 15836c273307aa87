package com.zalvovan.turun;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.*;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.zalvovan.turun.facecamera.MyTextureView;
import com.zalvovan.turun.ui.course.activity.CourseActivity;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.*;
import com.zalvovan.turun.ui.me.fragment.CouponsStaleFragment;
import com.zalvovan.turun.ui.me.fragment.CouponsUnUsedFragment;
import com.zalvovan.turun.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me area's jobs (E0, E5-E18), run from the Me tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {
    private AppHarness app;

    @Before
    public void start() throws Exception {
        app = new AppHarness();
    }

    @After
    public void end() {
        app.stop();
    }

    private void meTab() throws Exception {
        meTab("13800000001", "turun1234");
    }

    /** The launcher, logged in through the login screen, on the 我的 tab. */
    private void meTab(String phone, String password) throws Exception {
        app.launch(null, new Intent());
        assertTrue(app.login(phone, password));
        app.click("我的");
        assertTrue(until(() -> !text("me_username").equals("请先登录")));
    }

    /** Waits up to 5 s as a user waits: the device clock moves on, so delayed work and animations run. */
    private boolean until(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            app.settle(10);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** A user's tap a moment later, once the pull-to-refresh header has settled. */
    private void tap(String target) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        app.click(target);
    }

    private String text(String id) {
        View v = app.find(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Types key by key, so the screen's input filters see each character. */
    private void keys(String id, String text) throws Exception {
        EditText edit = (EditText) app.find(id);
        edit.setText("");
        for (char ch : text.toCharArray()) {
            edit.append(String.valueOf(ch));
        }
        app.settle(50);
    }

    private boolean toast(String text) throws Exception {
        return until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens a screen by clicking, waiting until it is on top. */
    private Activity open(String target, Class<?> screen) throws Exception {
        app.click(target);
        assertTrue("no " + screen.getSimpleName(), until(() -> screen.isInstance(app.current())));
        return app.current();
    }

    /** The view with this id name or text in the topmost window that has one (dialog, popup, activity). */
    private View onTop(String target) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        int id = app.current().getResources().getIdentifier(target, "id", app.current().getPackageName());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = search(roots.get(i), x -> id != 0 ? x.getId() == id
                    : x instanceof TextView && target.contentEquals(((TextView) x).getText()));
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View search(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = search(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tapOnTop(String target) throws Exception {
        press(target);
        app.settle(100);
    }

    /** Clicks without following what it starts, to hand system screens their result. */
    private void press(String target) {
        View v = onTop(target);
        assertNotNull("nothing shows " + target, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the showing options picker's wheel to the entry and confirms. */
    private void pick(String entry) throws Exception {
        NumberPicker wheel = (NumberPicker) search(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof NumberPicker);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        tapOnTop("确定");
    }

    /** The rows of the list on this page of the pager. */
    private static int rows(ViewPager pager, int page) {
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView rv = v == null ? null : (RecyclerView) search(v, x -> x instanceof RecyclerView);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The started activity with this action, the app's own starts passed over. */
    private static Intent started(Activity from, String action) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private String me(String key) {
        return field(10001, key);
    }

    /** A field of the stand-in's record of a user, asked over HTTP as the app asks it. */
    private String field(int userId, String key) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + app.server().port()
                    + "/applus/mine/personDetail.do").openConnection(Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.getOutputStream().write(("userId=" + userId).getBytes(StandardCharsets.UTF_8));
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("data")
                        .get(0).getAsJsonObject().getAsJsonObject("userInfoVo").get(key).getAsString();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writePng(File file) throws Exception {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 80, 40));
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void e0_meTabGatesEntriesThenShowsProfileAndCards() throws Exception {
        app.launch(null, new Intent());
        app.click("我的");
        assertEquals("请先登录", text("me_username"));
        open("me_blance_content", LoginActivity.class);
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // logged out, Settings offers no log-out, face binding or club to switch to
        open("me_setting_content", SettingActivity.class);
        assertNull(app.find("out_user"));
        assertNull(app.find("setting_face_bound"));
        app.click("setting_club_choose");
        assertNull(onTop("popwindow_choose_club"));
        app.back();
        assertTrue(app.login("13800000001", "turun1234"));
        assertTrue(until(() -> "跑跑".equals(text("me_username"))));
        assertEquals("每天进步一点点", text("me_sdf"));
        assertEquals("500.00", text("me_blance"));
        assertEquals("2000", text("me_integral"));
        assertEquals(2, ((RecyclerView) app.find("me_recycle")).getAdapter().getItemCount());
        assertNull(app.find("me_card_message"));
        open("me_goclass", MeClassActivity.class);
    }

    @Test
    public void e5_profileSexBirthdayHeightWeight() throws Exception {
        meTab();
        open("me_head_img", MyInfoActivity.class);
        assertEquals("男", text("info_sex"));
        assertEquals("175cm", text("info_height"));
        app.click("info_sex_content");
        pick("女");
        assertTrue(until(() -> "女".equals(text("info_sex"))));
        app.click("info_height_content");
        pick("180cm");
        assertTrue(until(() -> "180cm".equals(text("info_height"))));
        app.click("info_weight_content");
        pick("65.5kg");
        assertTrue(until(() -> "65.5kg".equals(text("info_weight"))));
        app.click("info_birthdate_content");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> "1995-05-20".equals(text("info_birthdate"))));
        assertEquals("2", me("sex"));
        assertEquals("180", me("height"));
        assertEquals("65.5", me("weight"));
        assertEquals("1995-05-20", me("birth"));
    }

    @Test
    public void e6_avatarFromCameraThenGalleryIsCroppedAndUploaded() throws Exception {
        meTab();
        Activity info = open("me_head_img", MyInfoActivity.class);
        String before = me("userImage");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // camera: the photo lands in the file the app named; the crop writes where asked
        app.click("info_head_content");
        press("拍照");
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalvovan.turun.fileprovider", photo.getAuthority());
        writePng(new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment()));
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(info);
        assertTrue(until(() -> !me("userImage").equals(before)));
        String fromCamera = me("userImage");
        assertTrue(fromCamera.contains("/files/"));
        // gallery: a picked file, cropped the same way
        app.click("info_head_content");
        press("从相册选择");
        ShadowActivity.IntentForResult pickIntent = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.intent.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "gallery.png");
        writePng(picked);
        shadowOf(info).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(info);
        assertTrue(until(() -> !me("userImage").equals(fromCamera)));
        assertEquals(me("userImage"),
                MainApplication.getInstances().getUserInfo().getUserInfoVo().getUserImage());
    }

    /** The system crop screen: writes the cropped picture where the app asked and hands back. */
    private void crop(Activity info) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePng(new File(out.getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        app.settle(100);
    }

    @Test
    public void e7_nickname() throws Exception {
        meTab();
        open("me_head_img", MyInfoActivity.class);
        open("info_falsename_content", UpdateFalseNameActivity.class);
        assertEquals("跑跑", text("username_edittext"));
        app.type("username_edittext", "飞毛腿");
        assertEquals("6", text("text_num"));
        app.click("complete1");
        assertTrue(until(() -> app.current() instanceof MyInfoActivity && "飞毛腿".equals(text("info_falsename"))));
        assertEquals("飞毛腿", me("nickName"));
        app.back();
        assertTrue(until(() -> "飞毛腿".equals(text("me_username"))));
    }

    @Test
    public void e8_realName() throws Exception {
        meTab();
        open("me_head_img", MyInfoActivity.class);
        open("info_name_content", UpdateUserNameActivity.class);
        keys("username_edittext", "Zhang Paopao");
        app.click("complete1");
        assertTrue(until(() -> app.current() instanceof MyInfoActivity && "Zhang Paopao".equals(text("info_name"))));
        assertEquals("Zhang Paopao", me("userName"));
        assertEquals("跑跑", me("nickName"));
    }

    @Test
    public void e9_phoneNumberWithSmsCode() throws Exception {
        meTab();
        open("me_head_img", MyInfoActivity.class);
        open("info_phonenumber_content", UpdatePhoneNumActivity.class);
        assertFalse(app.find("ok_updataphone").isEnabled());
        app.type("phonenumber_edittext", "13700000007");
        app.click("updata_phonecode");
        assertTrue(until(() -> app.server().sentCode("13700000007") != null));
        assertTrue(text("updata_phonecode").endsWith("s后重新获取"));
        app.type("phonecode", String.valueOf(app.server().sentCode("13700000007")));
        app.click("ok_updataphone");
        assertTrue(toast("更换成功"));
        assertTrue(until(() -> app.current() instanceof MyInfoActivity && "13700000007".equals(text("info_phonenumber"))));
        assertEquals("13700000007", me("phoneNumber"));
    }

    @Test
    public void e10_signatureFromTheMeTab() throws Exception {
        meTab("13900000002", "fitness888");
        assertEquals("点此设置个性签名", text("me_sdf"));
        open("me_sdf", UpdateSigntrueActivity.class);
        app.type("popwindow_signtrue_edittext", "今天也要练腿");
        app.click("complete1");
        assertTrue(until(() -> app.current() instanceof MainActivity && "今天也要练腿".equals(text("me_sdf"))));
        assertEquals("今天也要练腿", field(10002, "userSignature"));
    }

    @Test
    public void e11_settingsCacheAboutClubServerAddressAndLogout() throws Exception {
        // the app started again with the login of an earlier run kept
        SPUtils.getInstance().setBoolean("loginflag", true);
        SPUtils.getInstance().setInt("userId", 10001);
        app.launch(null, new Intent());
        app.click("我的");
        assertTrue(until(() -> "跑跑".equals(text("me_username"))));
        open("me_setting_content", SettingActivity.class);
        assertEquals("兔跑健身", text("seting_clubname"));
        app.click("setting_clearcache");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已清理"));
        assertEquals("0.0K", text("setting_cache_text"));
        open("setting_about", AboutActivity.class);
        app.back();
        // switch club: the clubs of the account
        app.click("setting_club_choose");
        tapOnTop("popwindow_club_name");
        tapOnTop("popwindow_choose_club");
        assertNull(onTop("popwindow_choose_club"));
        assertEquals("兔跑健身", text("seting_clubname"));
        // the server address shows what is stored (its 确定 stores it and ends the process: not run)
        assertEquals("http://app-server.example/", text("et_ip"));
        // the face-binding entry opens the camera screen
        open("setting_face_bound", FaceBoundActivity.class);
        app.back();
        app.click("out_user");
        tapOnTop("确定");
        assertTrue(until(() -> app.current() instanceof MainActivity));
        assertFalse(SPUtils.getInstance().getBoolean("loginflag", true));
        assertEquals(0, SPUtils.getInstance().getInt("userId", -1));
        assertEquals("请先登录", text("me_username"));
        assertNull(MainApplication.getInstances().getUserInfo());
    }

    @Test
    public void e11_settingsUpdateDownloadsAndAsksToInstall() throws Exception {
        app.launch(null, new Intent());
        app.click("我的");
        Activity settings = open("me_setting_content", SettingActivity.class);
        // the device's package parser reads the downloaded file as this app, signed like it
        Signature[] sig = {new Signature("0102030405")};
        PackageInfo archive = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
        archive.signatures = sig;
        File apk = new File(Environment.getExternalStorageDirectory(), "turun.apk");
        shadowOf(settings.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        app.click("setting_update");
        assertTrue(until(() -> onTop("发现新版本V2.0.0") != null));
        assertTrue(((TextView) onTop("updata_tv")).getText().toString().contains("新增训练营课程"));
        tapOnTop("立即更新");
        // on the mobile network the download size is asked first
        assertTrue(until(() -> onTop("tv") != null));
        assertTrue(((TextView) onTop("tv")).getText().toString().startsWith("当前非wifi环境，下载更新将会消耗"));
        tapOnTop("ok");
        Intent[] install = new Intent[1];
        assertTrue(until(() -> (install[0] = started(settings, Intent.ACTION_VIEW)) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.zalvovan.turun.fileprovider", install[0].getData().getAuthority());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void e12_faceBindingWithTheCamera() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        meTab();
        open("me_setting_content", SettingActivity.class);
        assertEquals("去绑定", text("seting_clubface"));
        open("setting_face_bound", FaceBoundActivity.class);
        MyTextureView preview = (MyTextureView) app.find("face_preview_view");
        assertTrue(preview.isFlag());
        // the display hands the preview its surface
        SurfaceTexture surface = new SurfaceTexture(false);
        preview.getTextureView().setSurfaceTexture(surface);
        preview.onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        app.click("camera_pz");
        assertNotNull(app.find("okrl"));
        app.click("camera_wc");
        assertTrue(toast("绑定成功"));
        assertTrue(until(() -> app.current() instanceof SettingActivity));
        assertEquals("", text("seting_clubface"));
        assertEquals("1", me("isBindFace"));
        app.click("setting_face_bound");
        assertTrue(toast("您已绑定过人脸"));
    }

    @Test
    public void e13_balanceHistoryByTab() throws Exception {
        meTab();
        open("me_blance_content", MeBlanceActivity.class);
        assertTrue(until(() -> "500.00".equals(text("myblance_text"))));
        ViewPager pager = (ViewPager) app.find("viewPager");
        assertTrue(until(() -> rows(pager, 0) == 2));
        tap("blance_recharge_record");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(until(() -> rows(pager, 2) == 1));
        assertNotNull(app.find("+500.00"));
    }

    @Test
    public void e14_topUpEndsUnpaidAtAlipayAndWechat() throws Exception {
        meTab();
        open("me_blance_content", MeBlanceActivity.class);
        open("blance_recharg", TopUpActivity.class);
        assertTrue(until(() -> ((RecyclerView) app.find("topup_type")).getAdapter().getItemCount() == 3));
        assertTrue(((CheckBox) app.find("alipay_cb")).isChecked());
        app.click("pay");
        assertTrue(toast("支付失败，请重试"));
        app.click("wxpay_content");
        app.click("pay");
        assertTrue(until(() -> "topup".equals(SPUtils.getInstance().getString("payact", ""))));
        app.settle(500);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof TopUpActivity);
        assertEquals("500.00", me("balance"));
    }

    @Test
    public void e15_pointsHistory() throws Exception {
        meTab();
        open("me_integral_content", MyIntegralActivity.class);
        assertTrue(until(() -> "2000".equals(text("integral_count"))));
        ViewPager pager = (ViewPager) app.find("viewPager");
        assertTrue(until(() -> rows(pager, 0) == 2));
        assertNotNull(app.find("注册赠送"));
        tap("intergal_stale");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(until(() -> rows(pager, 2) == 0));
        tap("integral_access");
        assertTrue(until(() -> rows(pager, 1) == 2));
    }

    @Test
    public void e16_myClassesCancelCheckInAndOpenCourse() throws Exception {
        meTab();
        open("me_stayclass", MeClassActivity.class);
        assertEquals("0", text("class_count"));
        assertTrue(until(() -> "待上课(1)".equals(text("class_stayclass"))));
        tap("state1");
        tapOnTop("确定");
        assertTrue(toast("取消成功"));
        assertTrue(until(() -> "待上课(0)".equals(text("class_stayclass"))));
        tap("class_staytrue");
        assertTrue(until(() -> "待确认(1)".equals(text("class_staytrue")) && app.find("state2") != null));
        tap("state2");
        assertTrue(toast("签到成功"));
        tap("class_over");
        assertTrue(until(() -> "已结束(2)".equals(text("class_over"))));
        tap("class_hb");
        tap("class_over");
        assertTrue(until(() -> app.find("item_class_title") != null));
        Activity course = open("item_class_title", CourseActivity.class);
        assertEquals(106, course.getIntent().getIntExtra("csId", 0));
        assertEquals(2, course.getIntent().getIntExtra("type", 0));
        assertEquals("2010", me("integrate"));
    }

    @Test
    public void e17_messages() throws Exception {
        meTab();
        open("me_help_content", MyMessageActivity.class);
        assertTrue(until(() -> app.find("message_tip_text") != null));
    }

    @Test
    public void e18_couponsTabsShowTheirPages() throws Exception {
        meTab();
        app.launch(MyCouponsActivity.class, new Intent());
        ViewPager pager = (ViewPager) app.find("viewPager");
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof CouponsUnUsedFragment);
        app.click("coupons_stale");
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof CouponsStaleFragment);
        assertEquals("0", text("coupons_count"));
    }

    @Test
    public void refusals_wrongSmsCodeTakenPhoneAndRejectedNames() throws Exception {
        meTab();
        open("me_head_img", MyInfoActivity.class);
        open("info_phonenumber_content", UpdatePhoneNumActivity.class);
        app.type("phonenumber_edittext", "13900000002");
        app.click("updata_phonecode");
        assertTrue(toast("该手机号已注册"));
        app.type("phonenumber_edittext", "13700000007");
        app.click("updata_phonecode");
        assertTrue(until(() -> app.server().sentCode("13700000007") != null));
        int sent = app.server().sentCode("13700000007");
        app.type("phonecode", String.valueOf(sent == 123456 ? 654321 : 123456));
        app.click("ok_updataphone");
        assertTrue(toast("绑定失败，请输入正确的验证码"));
        assertEquals("13800000001", me("phoneNumber"));
        app.click("back_btn");
        // nickname: emoji are dropped as typed
        open("info_falsename_content", UpdateFalseNameActivity.class);
        ((EditText) app.find("username_edittext")).append("\ud83d\ude00");
        assertEquals("跑跑", text("username_edittext"));
        app.click("back_btn");
        // real name: digits are dropped, a trailing space is refused
        open("info_name_content", UpdateUserNameActivity.class);
        ((EditText) app.find("username_edittext")).append("3");
        assertEquals("张跑跑", text("username_edittext"));
        keys("username_edittext", "Zhang ");
        app.click("complete1");
        assertTrue(toast("名字后边不可为空格"));
        assertEquals("张跑跑", me("userName"));
    }
}
