/*
 * Drives the Me tab's screens end to end under Robolectric with native graphics, through the
 * AppHarness rule, which launches activities, clicks views by id or shown text and reads values
 * back. Most tests begin with meTab, which logs in through the login screen and then waits for the
 * profile to load. The private helpers cover what a plain click can't: tap lets the main looper
 * run on first, keys types one character at a time, press clicks without following the started
 * screen so a test can hand back an activity result, and pick turns a NumberPicker wheel. Checks
 * usually pair what a screen shows with me(key), which reads a field of user 10001 through
 * app.userInfo, so each edit is confirmed both on screen and in the stored record.
 */
package com.zalvovan.turun;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvovan.turun.facecamera.MyTextureView;
import com.zalvovan.turun.ui.course.activity.CourseActivity;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.*;
import com.zalvovan.turun.ui.me.fragment.CouponsStaleFragment;
import com.zalvovan.turun.ui.me.fragment.CouponsUnUsedFragment;
import com.zalvovan.turun.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me area's jobs (E0, E5-E18), run from the Me tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /**
     * Uses the default account. e10 passes a second account whose signature is still unset.
     */
    private void meTab() throws Exception {
        meTab("13800000001", "turun1234");
    }

    /** The launcher, logged in through the login screen, on the 我的 tab. */
    private void meTab(String phone, String password) throws Exception {
        // The name field reads 请先登录 until the profile load replaces it, so a change in that text
        // is the signal that user data has arrived.
        app.start(phone, password);
        app.click("我的");
        app.await(() -> !app.text("me_username").equals("请先登录"));
    }

    /** A user's tap a moment later, once the pull-to-refresh header has settled. */
    private void tap(String target) throws Exception {
        // Advances the paused main looper's clock by one second and runs whatever falls due, so
        // work posted with a delay has finished before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        app.click(target);
    }

    /** Types key by key, so the screen's input filters see each character. */
    private void keys(String id, String text) throws Exception {
        EditText edit = (EditText) app.find(id);
        // Clearing first makes the field hold exactly the typed text; appending one character at a
        // time hands each character to the field's input filters separately, rather than the whole
        // string at once.
        edit.setText("");
        for (char ch : text.toCharArray()) {
            edit.append(String.valueOf(ch));
        }
        app.settle(50);
    }

    /** Clicks without following what it starts, to hand system screens their result. */
    private void press(String target) {
        // Fails with the target's name if nothing on screen matches it.
        View v = app.find(target);
        assertNotNull("nothing shows " + target, v);
        // The matched view may be a label inside a clickable row, so the loop climbs parents until
        // it finds a clickable view or reaches one whose parent is not a View.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs queued main-thread work, so a screen started by the click is recorded in the
        // activity's shadow for getNextStartedActivityForResult.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the showing options picker's wheel to the entry and confirms. */
    private void pick(String entry) throws Exception {
        NumberPicker wheel = (NumberPicker) app.find(v -> v instanceof NumberPicker);
        // The wheel's value is an index into its displayed strings, so the entry's position in
        // that array is what gets set.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        app.click("确定");
    }

    /** The rows of the list on this page of the pager. */
    private static int rows(ViewPager pager, int page) {
        // Returns -1 while the page has no view, no RecyclerView or no list adapter yet, so await
        // loops keep polling; 0 means a loaded empty list, which e15's stale-points page checks
        // for.
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView rv = v == null ? null : (RecyclerView) AppHarness.first(v, x -> x instanceof RecyclerView);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Every me(...) check in this class reads user 10001.
     */
    private String me(String key) {
        return app.userInfo(10001, key);
    }

    @Test
    public void e0_meTabGatesEntriesThenShowsProfileAndCards() throws Exception {
        // Started without a login, so the Me tab shows the logged-out prompt.
        app.launch(null, new Intent());
        app.click("我的");
        assertEquals("请先登录", app.text("me_username"));
        // While logged out, the balance entry leads to the login screen rather than the balance
        // screen.
        app.open("me_blance_content", LoginActivity.class);
        app.back();
        assertTrue(app.current() instanceof MainActivity);
        // logged out, Settings offers no log-out, face binding or club to switch to
        app.open("me_setting_content", SettingActivity.class);
        assertNull(app.find("out_user"));
        assertNull(app.find("setting_face_bound"));
        app.click("setting_club_choose");
        assertNull(app.find("popwindow_choose_club"));
        app.back();
        // login returns whether it succeeded. The profile then fills in asynchronously, hence the
        // await on the name.
        assertTrue(app.login("13800000001", "turun1234"));
        app.await(() -> "跑跑".equals(app.text("me_username")));
        assertEquals("每天进步一点点", app.text("me_sdf"));
        assertEquals("500.00", app.text("me_blance"));
        assertEquals("2000", app.text("me_integral"));
        // Two cards in the list, and the message for having no cards is absent.
        assertEquals(2, ((RecyclerView) app.find("me_recycle")).getAdapter().getItemCount());
        assertNull(app.find("me_card_message"));
        app.open("me_goclass", MeClassActivity.class);
    }

    @Test
    public void e5_profileSexBirthdayHeightWeight() throws Exception {
        meTab();
        app.open("me_head_img", MyInfoActivity.class);
        assertEquals("男", app.text("info_sex"));
        assertEquals("175cm", app.text("info_height"));
        app.click("info_sex_content");
        // pick confirms with 确定; the label updates after the save, so each change is awaited.
        pick("女");
        app.await(() -> "女".equals(app.text("info_sex")));
        app.click("info_height_content");
        pick("180cm");
        app.await(() -> "180cm".equals(app.text("info_height")));
        app.click("info_weight_content");
        pick("65.5kg");
        app.await(() -> "65.5kg".equals(app.text("info_weight")));
        app.click("info_birthdate_content");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the expected text is
        // 1995-05-20.
        date.getDatePicker().updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.await(() -> "1995-05-20".equals(app.text("info_birthdate")));
        // The stored record keeps sex as "2" for 女, and height and weight as bare numbers without
        // the cm and kg shown on screen.
        assertEquals("2", me("sex"));
        assertEquals("180", me("height"));
        assertEquals("65.5", me("weight"));
        assertEquals("1995-05-20", me("birth"));
    }

    @Test
    public void e6_avatarFromCameraThenGalleryIsCroppedAndUploaded() throws Exception {
        meTab();
        // The activity is kept so its shadow can report started intents and receive results.
        Activity info = app.open("me_head_img", MyInfoActivity.class);
        String before = me("userImage");
        // Storage reports mounted from here on, for the camera and gallery steps that write files
        // under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // camera: the photo lands in the file the app named; the crop writes where asked
        app.click("info_head_content");
        press("拍照");
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera intent carries a FileProvider URI; the test writes a 64×64 PNG under external
        // storage at that URI's last path segment, where the photo is expected.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zalvovan.turun.fileprovider", photo.getAuthority());
        AppHarness.png(new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment()), 64, 64);
        // The camera hands back no data intent, so the app has to read the file it named itself.
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(info);
        // The stored image changes only once crop and upload have both finished.
        app.await(() -> !me("userImage").equals(before));
        String fromCamera = me("userImage");
        assertTrue(fromCamera.contains("/files/"));
        // gallery: a picked file, cropped the same way
        app.click("info_head_content");
        press("从相册选择");
        ShadowActivity.IntentForResult pickIntent = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.intent.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "gallery.png");
        AppHarness.png(picked, 64, 64);
        // The gallery's answer carries the picked file's URI as its data.
        shadowOf(info).receiveResult(pickIntent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(info);
        app.await(() -> !me("userImage").equals(fromCamera));
        // The app's in-memory user info has to agree with the stored record after the second
        // upload.
        assertEquals(me("userImage"),
                MainApplication.getInstances().getUserInfo().getUserInfoVo().getUserImage());
    }

    /** The system crop screen: writes the cropped picture where the app asked and hands back. */
    private void crop(Activity info) throws Exception {
        // Each caller has already returned a camera or gallery result, so the next started intent
        // is the crop request.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop's output URI is used as a plain file path, so the picture lands exactly where
        // the app asked.
        AppHarness.png(new File(out.getPath()), 64, 64);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        app.settle(100);
    }

    @Test
    public void e7_nickname() throws Exception {
        meTab();
        app.open("me_head_img", MyInfoActivity.class);
        app.open("info_falsename_content", UpdateFalseNameActivity.class);
        assertEquals("跑跑", app.text("username_edittext"));
        // 20 letters replaced by 11 Chinese characters: cut to the 10 that fit
        app.type("username_edittext", "abcdefghijklmnopqrst");
        app.type("username_edittext", "一二三四五六七八九十壹");
        assertEquals("一二三四五六七八九十", app.text("username_edittext"));
        app.type("username_edittext", "飞毛腿");
        // The counter reads 6 for three Chinese characters, so each counts as two; ten of them
        // make 20, and that is where the earlier text was cut.
        assertEquals("6", app.text("text_num"));
        app.click("complete1");
        app.await(() -> app.current() instanceof MyInfoActivity && "飞毛腿".equals(app.text("info_falsename")));
        assertEquals("飞毛腿", me("nickName"));
        app.back();
        app.await(() -> "飞毛腿".equals(app.text("me_username")));
    }

    @Test
    public void e8_realName() throws Exception {
        meTab();
        app.open("me_head_img", MyInfoActivity.class);
        app.open("info_name_content", UpdateUserNameActivity.class);
        app.type("username_edittext", "abcdefghijklmnopqrst");
        app.type("username_edittext", "一二三四五六七八九十壹");
        assertEquals("一二三四五六七八九十", app.text("username_edittext"));
        // A name containing a space, entered one key at a time so each character passes the
        // filters.
        keys("username_edittext", "Zhang Paopao");
        app.click("complete1");
        app.await(() -> app.current() instanceof MyInfoActivity && "Zhang Paopao".equals(app.text("info_name")));
        assertEquals("Zhang Paopao", me("userName"));
        // Saving the real name leaves the nickname as it was.
        assertEquals("跑跑", me("nickName"));
    }

    @Test
    public void e9_phoneNumberWithSmsCode() throws Exception {
        meTab();
        app.open("me_head_img", MyInfoActivity.class);
        app.open("info_phonenumber_content", UpdatePhoneNumActivity.class);
        // The confirm button is disabled until a number and a code have been entered.
        assertFalse(app.find("ok_updataphone").isEnabled());
        app.type("phonenumber_edittext", "13700000007");
        app.click("updata_phonecode");
        // The server records a code for the number only after the code button's request reaches
        // it.
        app.await(() -> app.server().sentCode("13700000007") != null);
        // After sending, the code button turns into a countdown label.
        assertTrue(app.text("updata_phonecode").endsWith("s后重新获取"));
        app.type("phonecode", String.valueOf(app.server().sentCode("13700000007")));
        // the code binds only the number it was sent to
        app.type("phonenumber_edittext", "13700000008");
        // The code was requested for a different number than the one now in the field, so
        // confirming is refused and the stored phone is unchanged.
        assertTrue(app.clickShows("ok_updataphone", "获取验证码的手机号与当前输入手机号不符"));
        assertEquals("13800000001", me("phoneNumber"));
        app.type("phonenumber_edittext", "13700000007");
        app.click("ok_updataphone");
        assertTrue(app.toastShows("更换成功"));
        app.await(() -> app.current() instanceof MyInfoActivity && "13700000007".equals(app.text("info_phonenumber")));
        assertEquals("13700000007", me("phoneNumber"));
    }

    @Test
    public void e10_signatureFromTheMeTab() throws Exception {
        meTab("13900000002", "fitness888");
        // This account has no signature yet, so the Me tab shows the prompt to set one.
        assertEquals("点此设置个性签名", app.text("me_sdf"));
        app.open("me_sdf", UpdateSigntrueActivity.class);
        // 50 letters replaced by a shorter text that weighs more: cut to what fits
        app.type("popwindow_signtrue_edittext", "a".repeat(50));
        app.type("popwindow_signtrue_edittext", "a".repeat(40) + "一二三四五六");
        // Letters count one and Chinese characters two: 40 + 5×2 = 50, and a sixth character would
        // need 52, so it is dropped.
        assertEquals("a".repeat(40) + "一二三四五", app.text("popwindow_signtrue_edittext"));
        app.type("popwindow_signtrue_edittext", "今天也要练腿");
        app.click("complete1");
        // Opened from the Me tab, saving returns to MainActivity with the new text.
        app.await(() -> app.current() instanceof MainActivity && "今天也要练腿".equals(app.text("me_sdf")));
        assertEquals("今天也要练腿", app.userInfo(10002, "userSignature"));
    }

    @Test
    public void e11_settingsCacheAboutClubServerAddressAndLogout() throws Exception {
        // the app started again with the login of an earlier run kept
        SPUtils.getInstance().setBoolean("loginflag", true);
        SPUtils.getInstance().setInt("userId", 10001);
        app.launch(null, new Intent());
        app.click("我的");
        app.await(() -> "跑跑".equals(app.text("me_username")));
        app.open("me_setting_content", SettingActivity.class);
        assertEquals("Turun健身", app.text("seting_clubname"));
        app.click("setting_clearcache");
        // Clearing the cache toasts the freed amount, and the size label drops to 0.0K.
        assertTrue(AppHarness.toast().startsWith("已清理"));
        assertEquals("0.0K", app.text("setting_cache_text"));
        app.open("setting_about", AboutActivity.class);
        app.back();
        // switch club: the clubs of the account
        app.click("setting_club_choose");
        app.click("popwindow_club_name");
        app.click("popwindow_choose_club");
        assertNull(app.find("popwindow_choose_club"));
        assertEquals("Turun健身", app.text("seting_clubname"));
        // the server address shows what is stored (its 确定 stores it and ends the process: not run)
        assertEquals("http://app-server.example/", app.text("et_ip"));
        // the face-binding entry opens the camera screen
        app.open("setting_face_bound", FaceBoundActivity.class);
        app.back();
        app.click("out_user");
        app.click("确定");
        app.await(() -> app.current() instanceof MainActivity);
        // The read default of -1 proves that logging out wrote 0 for the user id, and false for
        // the login flag.
        assertFalse(SPUtils.getInstance().getBoolean("loginflag", true));
        assertEquals(0, SPUtils.getInstance().getInt("userId", -1));
        assertEquals("请先登录", app.text("me_username"));
        assertNull(MainApplication.getInstances().getUserInfo());
    }

    @Test
    public void e11_settingsUpdateDownloadsAndAsksToInstall() throws Exception {
        app.launch(null, new Intent());
        app.click("我的");
        Activity settings = app.open("me_setting_content", SettingActivity.class);
        // the device's package parser reads the downloaded file as this app, signed like it
        Signature[] sig = {new Signature("0102030405")};
        PackageInfo archive = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
        archive.signatures = sig;
        File apk = new File(Environment.getExternalStorageDirectory(), "turun.apk");
        shadowOf(settings.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        app.click("setting_update");
        // Waits for the update dialog, found by its title text.
        app.await(() -> app.find("发现新版本V2.0.0") != null);
        assertTrue(app.text("updata_tv").contains("新增训练营课程"));
        app.click("立即更新");
        // on the mobile network the download size is asked first
        app.await(() -> app.find("tv") != null);
        assertTrue(app.text("tv").startsWith("当前非wifi环境，下载更新将会消耗"));
        app.click("ok");
        // The last intent sent outside the app is the install request, sent once the download
        // completes.
        app.await(() -> app.lastExternal() != null);
        Intent install = app.lastExternal();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zalvovan.turun.fileprovider", install.getData().getAuthority());
        // The download has written bytes to the file that was registered as the archive.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void e12_faceBindingWithTheCamera() throws Exception {
        // Registers a front-facing camera at index 0, so the face screen has a camera to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        meTab();
        app.open("me_setting_content", SettingActivity.class);
        assertEquals("去绑定", app.text("seting_clubface"));
        app.open("setting_face_bound", FaceBoundActivity.class);
        MyTextureView preview = (MyTextureView) app.find("face_preview_view");
        assertTrue(preview.isFlag());
        // the display hands the preview its surface
        SurfaceTexture surface = new SurfaceTexture(false);
        preview.getTextureView().setSurfaceTexture(surface);
        preview.onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        app.click("camera_pz");
        // Taking the photo brings up the confirm control.
        assertNotNull(app.find("okrl"));
        app.click("camera_wc");
        assertTrue(app.toastShows("绑定成功"));
        app.await(() -> app.current() instanceof SettingActivity);
        // Once the face is bound, the settings label goes empty, the record holds "1", and the
        // entry only toasts that a face is already bound.
        assertEquals("", app.text("seting_clubface"));
        assertEquals("1", me("isBindFace"));
        app.click("setting_face_bound");
        assertTrue(app.toastShows("您已绑定过人脸"));
    }

    @Test
    public void e13_balanceHistoryByTab() throws Exception {
        meTab();
        app.open("me_blance_content", MeBlanceActivity.class);
        app.await(() -> "500.00".equals(app.text("myblance_text")));
        ViewPager pager = (ViewPager) app.find("viewPager");
        // Page 0 lists two balance records.
        app.await(() -> rows(pager, 0) == 2);
        tap("blance_recharge_record");
        // The recharge-record tab is page 2, which holds one entry, +500.00.
        assertEquals(2, pager.getCurrentItem());
        app.await(() -> rows(pager, 2) == 1);
        assertNotNull(app.find("+500.00"));
    }

    @Test
    public void e14_topUpEndsUnpaidAtAlipayAndWechat() throws Exception {
        meTab();
        app.open("me_blance_content", MeBlanceActivity.class);
        app.open("blance_recharg", TopUpActivity.class);
        // The three top-up options load asynchronously. Alipay is checked by default and comes
        // back unpaid.
        app.await(() -> ((RecyclerView) app.find("topup_type")).getAdapter().getItemCount() == 3);
        assertTrue(((CheckBox) app.find("alipay_cb")).isChecked());
        app.click("pay");
        assertTrue(app.toastShows("支付失败，请重试"));
        app.click("wxpay_content");
        app.click("pay");
        // The WeChat path stores "topup" under payact before handing off; this key later decides
        // where a WeChat result leads.
        app.await(() -> "topup".equals(SPUtils.getInstance().getString("payact", "")));
        app.settle(500);
        // With no WeChat answer, the screen stays on top-up, shows the failure toast, and the
        // balance is unchanged.
        assertEquals("支付失败，请重试", AppHarness.toast());
        assertTrue(app.current() instanceof TopUpActivity);
        assertEquals("500.00", me("balance"));
    }

    @Test
    public void e15_pointsHistory() throws Exception {
        meTab();
        app.open("me_integral_content", MyIntegralActivity.class);
        app.await(() -> "2000".equals(app.text("integral_count")));
        ViewPager pager = (ViewPager) app.find("viewPager");
        // The default page has two point records, one of them the registration bonus.
        app.await(() -> rows(pager, 0) == 2);
        assertNotNull(app.find("注册赠送"));
        // The stale tab is page 2 and is empty; the earned tab is page 1 with two records.
        tap("intergal_stale");
        assertEquals(2, pager.getCurrentItem());
        app.await(() -> rows(pager, 2) == 0);
        tap("integral_access");
        app.await(() -> rows(pager, 1) == 2);
    }

    @Test
    public void e16_myClassesCancelCheckInAndOpenCourse() throws Exception {
        meTab();
        app.open("me_stayclass", MeClassActivity.class);
        // class_count starts at 0 even though one class is waiting.
        assertEquals("0", app.text("class_count"));
        app.await(() -> "待上课(1)".equals(app.text("class_stayclass")));
        tap("state1");
        // Cancelling asks for confirmation first, and the waiting count falls from 1 to 0.
        app.click("确定");
        assertTrue(app.toastShows("取消成功"));
        app.await(() -> "待上课(0)".equals(app.text("class_stayclass")));
        tap("class_staytrue");
        app.await(() -> "待确认(1)".equals(app.text("class_staytrue")) && app.find("state2") != null);
        tap("state2");
        assertTrue(app.toastShows("签到成功"));
        tap("class_over");
        app.await(() -> "已结束(2)".equals(app.text("class_over")));
        // Switching to another tab and back reloads the ended list before its first item is
        // opened.
        tap("class_hb");
        tap("class_over");
        app.await(() -> app.find("item_class_title") != null);
        Activity course = app.open("item_class_title", CourseActivity.class);
        // The ended class opens the course screen with course id 106 and type 2.
        assertEquals(106, course.getIntent().getIntExtra("csId", 0));
        assertEquals(2, course.getIntent().getIntExtra("type", 0));
        // 2010 against the 2000 points shown at the start, so this flow raised the stored points
        // by 10.
        assertEquals("2010", me("integrate"));
    }

    @Test
    public void e17_messages() throws Exception {
        meTab();
        app.open("me_help_content", MyMessageActivity.class);
        // Passes once the message screen shows its tip text.
        app.await(() -> app.find("message_tip_text") != null);
    }

    @Test
    public void e18_couponsTabsShowTheirPages() throws Exception {
        meTab();
        // Opened directly rather than through a Me tab entry.
        app.launch(MyCouponsActivity.class, new Intent());
        ViewPager pager = (ViewPager) app.find("viewPager");
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // The pager starts on the unused coupons page; the stale tab switches it to the stale
        // page, and the count shows 0.
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof CouponsUnUsedFragment);
        app.click("coupons_stale");
        assertTrue(pages.getItem(pager.getCurrentItem()) instanceof CouponsStaleFragment);
        assertEquals("0", app.text("coupons_count"));
    }

    @Test
    public void refusals_wrongSmsCodeTakenPhoneAndRejectedNames() throws Exception {
        // a stored login the server doesn't know: the Me tab's first load shows the server's message
        SPUtils.getInstance().setBoolean("loginflag", true);
        // A stored id the server doesn't know: the first Me tab load toasts the server's refusal,
        // and stop ends that launch before a normal login.
        SPUtils.getInstance().setInt("userId", 99999);
        app.launch(null, new Intent());
        assertTrue(app.toastShows("用户不存在"));
        app.stop();
        meTab();
        app.open("me_head_img", MyInfoActivity.class);
        app.open("info_phonenumber_content", UpdatePhoneNumActivity.class);
        app.type("phonenumber_edittext", "13900000002");
        app.click("updata_phonecode");
        // Asking for a code for a number that already has an account is refused before any code is
        // sent.
        assertTrue(app.toastShows("该手机号已注册"));
        app.type("phonenumber_edittext", "13700000007");
        app.click("updata_phonecode");
        app.await(() -> app.server().sentCode("13700000007") != null);
        int sent = app.server().sentCode("13700000007");
        // Chooses a code that is certain to differ from the one sent: 654321 if the sent code
        // happens to be 123456, otherwise 123456.
        app.type("phonecode", String.valueOf(sent == 123456 ? 654321 : 123456));
        app.click("ok_updataphone");
        assertTrue(app.toastShows("绑定失败，请输入正确的验证码"));
        assertEquals("13800000001", me("phoneNumber"));
        app.click("back_btn");
        // nickname: emoji are dropped as typed
        app.open("info_falsename_content", UpdateFalseNameActivity.class);
        ((EditText) app.find("username_edittext")).append("\ud83d\ude00");
        assertEquals("跑跑", app.text("username_edittext"));
        app.click("back_btn");
        // real name: digits are dropped, a trailing space is refused
        app.open("info_name_content", UpdateUserNameActivity.class);
        ((EditText) app.find("username_edittext")).append("3");
        // The digit is dropped, so the field keeps the stored real name.
        assertEquals("张跑跑", app.text("username_edittext"));
        keys("username_edittext", "Zhang ");
        app.click("complete1");
        // The name is refused for its trailing space, and the stored real name is unchanged.
        assertTrue(app.toastShows("名字后边不可为空格"));
        assertEquals("张跑跑", me("userName"));
    }
}
