/*
 * Exercises the app's main shell under Robolectric: the four-tab MainActivity, the update popup
 * and APK download, QR scanning into the store screens, routing of WeChat pay results, sharing,
 * and the refusals of each. scan drives the real capture screen: it reads that screen's private
 * camera field, feeds it one NV21 preview frame that nv21 builds from a ZXing-encoded QR code, and
 * waits for the screen the code leads to. weChatAnswers launches the WeChat pay entry activity and
 * calls its onResp with a chosen code; which screen follows depends on the payact preference that
 * a payment screen stored beforehand. popup() waits up to five seconds for the harness to report a
 * popup.
 */
package com.zalvovan.turun;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.share.ShareManager;
import com.zalvovan.turun.share.util.ResourcesManager;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.SettingActivity;
import com.zalvovan.turun.ui.store.activity.ScanQrDataShowActivity;
import com.zalvovan.turun.ui.store.activity.ScanQrLockerActivity;
import com.zalvovan.turun.ui.store.activity.VendingPayActivity;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.view.DownApkDialog;
import com.zalvovan.turun.view.NoLoginDialog;
import com.zalvovan.turun.wxapi.WXPayEntryActivity;
import com.zalvovan.turun.zxing.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static com.zalvovan.turun.AppHarness.text;
import static com.zalvovan.turun.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    @Rule
    public final AppHarness app = new AppHarness();

    /** The popup the app showed last, once it is showing. */
    private PopupWindow popup() throws Exception {
        // Fails the test if no popup appears within 5000 ms.
        assertTrue(app.waitFor(() -> app.popup() != null, 5000));
        return app.popup();
    }

    /** Taps the store tab's scan button and holds a QR code with this content before the camera. */
    private Activity scan(String content, Class<? extends Activity> screen) throws Exception {
        app.click("store_scan_imgbtn");
        Activity capture = app.until(CaptureActivity.class);
        // The camera is read through reflection so the frame can be handed to its preview
        // callback, sized to the preview the screen configured.
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(nv21(content, size.width, size.height));
        return app.until(screen);
    }

    /** A preview frame in NV21 showing a QR code of the content on white, grey chroma. */
    private static byte[] nv21(String content, int w, int h) throws Exception {
        // The code's side is three quarters of the frame height: a 480-pixel-high preview asks for
        // a 360×360 matrix. Centering uses the matrix's actual size.
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, h * 3 / 4, h * 3 / 4);
        // NV21 is w×h luminance bytes followed by w×h/2 interleaved chroma bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // Luminance 255 is white, and chroma 128 is neutral grey, so the frame has no colour.
        Arrays.fill(frame, 0, w * h, (byte) 255);
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        int left = (w - m.getWidth()) / 2;
        int top = (h - m.getHeight()) / 2;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    // Each dark module sets one luminance byte to 0, at row-major index (top+y)×w
                    // + left + x.
                    frame[(top + y) * w + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Hands WXPayEntryActivity a WeChat pay response with this code, as the WeChat app would. */
    private void weChatAnswers(int errCode) throws Exception {
        Activity entry = app.launch(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        ((IWXAPIEventHandler) entry).onResp(resp);
        // After handling the response, the entry activity finishes itself.
        assertTrue(entry.isFinishing());
        app.settle(300);
    }

    @Test
    public void m1StartTabsAndBack() throws Exception {
        MainActivity main = (MainActivity) app.start();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"门店", "课程", "发现", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
        }
        // At start the store tab shows and the Me tab is hidden.
        assertTrue(main.mainStoreFragment.isVisible() && main.mainMeFragment.isHidden());
        // the store tab's list comes from the stand-in
        app.await(() -> app.find("Turun健身·思明店") != null);
        app.click("课程");
        assertTrue(main.mainCourseFragment.isVisible() && main.mainStoreFragment.isHidden());
        // An event with code 18 and "me" switches the shell to tab 3, the Me tab.
        EventBusUtil.sendEvent(new Event<Object>(18, "me", -1));
        app.settle(100);
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.mainMeFragment.isVisible() && main.mainCourseFragment.isHidden());

        // a post's comment button opens the comment panel; back closes it first
        app.click("发现");
        assertTrue(app.waitFor(() -> app.find("hotdooritem_buttom_comment_content") != null, 5000));
        app.click("hotdooritem_buttom_comment_content");
        View panel = main.findViewById(R.id.fx_pl);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The 1100 ms waits keep presses apart: the first back press closes the panel, the next
        // shows the exit hint, and only the press right after the hint moves the task back without
        // finishing the activity.
        app.settle(1100);
        app.back();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        app.settle(1100);
        app.back();
        assertEquals(main.getString(R.string.back_app), toast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        app.back();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void m2UpdateDownloadAndInstall() throws Exception {
        app.start();
        // The update check runs at start and shows its popup without any tap.
        View content = popup().getContentView();
        assertEquals("发现新版本V2.0.0", text(content, R.id.updata_title));
        assertTrue(text(content, R.id.updata_tv).contains("新增训练营课程"));
        content.findViewById(R.id.ok).performClick();
        // the host's network is not wifi: the size is asked for first
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DownApkDialog, 5000));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.tv).startsWith("当前非wifi环境"));
        confirm.findViewById(R.id.ok).performClick();
        assertTrue(app.waitFor(() -> app.lastExternal() != null, 5000));
        Intent install = app.lastExternal();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zalvovan.turun.fileprovider", install.getData().getAuthority());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog reached at least 99 and was closed once the download ended.
        assertTrue(progress.getProgress() >= 99 && !progress.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "turun.apk");
        assertTrue(apk.length() > 0);
        // Accepting the update leaves upapktime at "0"; only declining writes a time.
        assertEquals("0", SPUtils.getInstance().getString("upapktime", "0"));

        // the same check from Settings
        app.click("我的");
        app.open("me_setting_content", SettingActivity.class);
        // The popup from start is noted, so the check can show that Settings opens a new popup
        // object.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        app.click("setting_update");
        PopupWindow again = popup();
        assertTrue(again != first);
        assertEquals("发现新版本V2.0.0", text(again.getContentView(), R.id.updata_title));
    }

    @Test
    public void m3ScanIntoEachScreen() throws Exception {
        app.start("13800000001", "turun1234");
        Activity vending = scan("V20230001", VendingPayActivity.class);
        // A vending code opens the pay screen with the product line filled in.
        assertEquals("商品信息:运动饮料", text(vending.getWindow().getDecorView(), R.id.orderform_tv2));
        app.back();
        app.until(MainActivity.class);

        scan("058527425", ScanQrLockerActivity.class);
        app.back();
        app.until(MainActivity.class);

        Activity door = scan("D20230001", ScanQrDataShowActivity.class);
        assertTrue(app.find("扫码开门") != null && app.find("开门成功") != null);
        // A door code opens the scan-result screen, and the intent carries the result object under
        // "sqb".
        assertTrue(door.getIntent().getSerializableExtra("sqb") != null);
    }

    @Test
    public void m4PaymentsEndUnpaidAndWeChatResultRoutes() throws Exception {
        MainActivity main = (MainActivity) app.start("13800000001", "turun1234");
        Activity vending = scan("V20230001", VendingPayActivity.class);
        assertTrue(app.waitFor(() -> app.find("ppw_alipay") != null, 5000));
        app.click("ppw_alipay");
        app.click("teacherdetails_immediateappointment_btn");
        // Alipay's stand-in answers unpaid
        assertTrue(app.toastShows("支付失败，请重试"));
        app.click("ppw_wechatpay");
        app.click("teacherdetails_immediateappointment_btn");
        app.settle(500);
        // no WeChat app: the order waits, nothing was paid
        assertTrue(vending == app.current() && !vending.isFinishing());
        assertEquals("500.00", app.userInfo(10001, "balance"));
        assertEquals("vending", SPUtils.getInstance().getString("payact", ""));

        // Code 0 with payact "vending" toasts success and closes the vending screen.
        weChatAnswers(0);
        assertEquals("支付成功", toast());
        assertTrue(vending.isFinishing());
        app.until(MainActivity.class);

        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        // Code 0 with payact "card" leads to the Me tab, index 3.
        SPUtils.getInstance().setString("payact", "card");
        weChatAnswers(0);
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.mainMeFragment.isVisible());
    }

    @Test
    public void m5ShareReachesChooser() throws Exception {
        MainActivity main = (MainActivity) app.start();
        ResourcesManager rm = new ResourcesManager();
        rm.setTitle("途跑健身");
        rm.setText("一起来练");
        rm.setUrl("http://app-server.example/share");
        ShareManager.showShare(main, rm);
        // The share goes through a chooser that wraps a SEND intent, whose text is the share text,
        // a newline, then the link.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("途跑健身", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("一起来练\nhttp://app-server.example/share", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusals() throws Exception {
        MainActivity main = (MainActivity) app.start();
        // "not now" keeps the next starts from asking for three days
        popup().getContentView().findViewById(R.id.no).performClick();
        // Declining stores the current time in milliseconds as a string; the check allows one
        // minute of slack.
        long asked = Long.parseLong(SPUtils.getInstance().getString("upapktime", "0"));
        assertTrue(System.currentTimeMillis() - asked < 60000);
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        main = (MainActivity) app.launch(MainActivity.class, new Intent());
        app.settle(1000);
        // A new launch right after declining shows no new popup, so the latest is still the first
        // one.
        assertTrue(first == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // scanning asks for a login first
        app.click("store_scan_imgbtn");
        // Without a login, scanning shows the login dialog and starts no screen.
        assertTrue(ShadowDialog.getLatestDialog().getClass() == NoLoginDialog.class);
        assertNull(shadowOf(main).peekNextStartedActivity());

        // an unknown code shows the scan-result screen with the server's reason
        assertTrue(app.login("13800000001", "turun1234"));
        scan("hello", ScanQrDataShowActivity.class);
        // An unknown code still opens the scan-result screen, showing the server's reason.
        assertTrue(app.find("无效二维码") != null && app.find("扫码失败") != null);

        // a failed or cancelled WeChat payment routes nowhere
        SPUtils.getInstance().setString("payact", "card");
        // Code -1 toasts 支付失败 and -2 toasts 用户取消; even with payact "card", neither leaves the
        // scan-result screen.
        weChatAnswers(-1);
        assertEquals("支付失败", toast());
        weChatAnswers(-2);
        assertEquals("用户取消", toast());
        assertTrue(app.current() instanceof ScanQrDataShowActivity);

        // a server address that answers 404 at the next start: the store tab shows an empty banner
        SPUtils.getInstance().setString("baseUrlIp", "http://app-server.example/v2/");
        AppHarness.newStart();
        main = (MainActivity) app.launch(MainActivity.class, new Intent());
        app.settle(1000);
        // The banner's first child is a ViewPager whose adapter has no pages when the banner
        // request fails.
        assertEquals(0, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner_normal)).getChildAt(0)).getAdapter().getCount());
    }
}
