/*
 * Drives the login, registration, password-reset and agreement screens through the AppHarness
 * rule, tapping and typing the way a user would, and checks what each screen shows and stores.
 * Helpers open the login screen from the Me tab, fill in and submit credentials, and request SMS
 * codes that the harness's server records, so tests can type the code it sent. Results are read
 * from SPUtils preferences, from EventBus events caught by Recorder, from messages checked with
 * clickShows, and from the current activity.
 */
package com.zalvovan.turun;

import android.app.Activity;
import android.webkit.WebView;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.RegisteredAccountBean;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.H5WebActivity;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.ui.me.activity.RegisteredActivity;
import com.zalvovan.turun.ui.me.activity.ResetPwsActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs E1-E4 (survey me.md J1-J4) through the screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own harness.
     */
    @Rule
    public final AppHarness app = new AppHarness();

    /** Records the codes of the events the screens post. */
    public static class Recorder {
        /**
         * Codes are appended in the order events are delivered; duplicates are kept.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event<?> event) {
            codes.add(event.getTabCode());
        }
    }

    /** Me tab (我的) → login gate → LoginActivity. */
    private Activity openLogin() throws Exception {
        // Tapping the user name on the Me tab while logged out must land on LoginActivity, or the
        // helper fails the test.
        app.start();
        app.click("我的");
        app.click("me_username");
        assertTrue(app.current() instanceof LoginActivity);
        return app.current();
    }

    /** Types phone and password and taps 登录; true when the login screen closed. */
    private boolean logIn(String phone, String password) throws Exception {
        Activity login = app.current();
        app.type("login_intput_numphone", phone);
        app.type("login_input_password", password);
        app.click("login");
        // Success means the activity captured before the tap starts finishing, polled through
        // waitFor for up to 5000 ms.
        return app.waitFor(login::isFinishing, 5000);
    }

    /** Like logIn with a refused password: the screen stays and shows the server's msg. */
    private boolean refusedLogIn(String phone, String password, String msg) throws Exception {
        app.type("login_intput_numphone", phone);
        app.type("login_input_password", password);
        // All three must hold: the server's message appears, and the login screen is still the
        // current one and is not finishing.
        return app.clickShows("login", msg) && app.current() instanceof LoginActivity && !app.current().isFinishing();
    }

    /** Taps the get-code button on the screen and waits for the code the stand-in "texted" to the phone. */
    private String requestCode(String button, String phone) throws Exception {
        app.click(button);
        // Waits up to 5000 ms both for the server to hold a code for this phone and for the button
        // to show its countdown, so the tap has taken effect on both sides before the code is
        // read.
        assertTrue(app.waitFor(() -> app.server().sentCode(phone) != null
                && app.text(button).endsWith("s后重新获取"), 5000));
        return String.valueOf(app.server().sentCode(phone));
    }

    @Test
    public void e1LogIn() throws Exception {
        Recorder events = new Recorder();
        // Registered before any screen runs so no event is missed, and unregistered in finally
        // because the default EventBus outlives this test.
        EventBus.getDefault().register(events);
        try {
            Activity login = openLogin();
            // A refused password must not set the login flag.
            assertTrue(refusedLogIn("13800000001", "wrongpass1", "密码错误"));
            assertFalse(SPUtils.getInstance().getBoolean("loginflag", false));

            assertTrue(logIn("13800000001", "turun1234"));
            app.settle(200);
            assertTrue(login.isFinishing());
            assertTrue(app.current() instanceof MainActivity);
            assertTrue(SPUtils.getInstance().getBoolean("loginflag", false));
            // 10001 is the user id the server returns for 13800000001; that phone number is
            // checked in the stored login info next.
            assertEquals(10001, SPUtils.getInstance().getInt("userId", 0));
            LoginBean.DataBean stored = new com.google.gson.Gson().fromJson(
                    SPUtils.getInstance().getString("loginInfo", ""), LoginBean.DataBean.class);
            assertEquals("13800000001", stored.getUserInfoVo().getPhoneNumber());
            // Both the event with code 4 and the follow-login event must have been posted.
            assertTrue(events.codes.contains(4));
            assertTrue(events.codes.contains(EventCode.FOLLOW_LOGIN_OK));
            // The Me tab's name field shows the account's nickname.
            assertEquals("跑跑", app.text("me_username"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void e2RegisterWithSmsCode() throws Exception {
        openLogin();
        app.click("login_register");
        Activity reg = app.current();
        assertTrue(reg instanceof RegisteredActivity);
        String phone = "13700000003";
        app.type("register_intput_numphone", phone);
        String code = requestCode("register_getcode", phone);
        app.type("register_input_password", "newpass88");
        app.click("reg_cb");

        // Always a wrong code: 654321 if the real one is 123456, otherwise 123456.
        app.type("register_code", code.equals("123456") ? "654321" : "123456");
        assertTrue(app.clickShows("register", "验证码输入错误"));
        app.type("register_code", code);
        // "short7" has six characters, under the eight-character minimum the message names.
        app.type("register_input_password", "short7");
        assertTrue(app.clickShows("register", "密码不可小于8位"));
        // Both rejected attempts leave the registration screen open.
        assertFalse(reg.isFinishing());

        app.type("register_input_password", "newpass88");
        assertTrue(app.clickShows("register", "注册成功"));
        app.settle(200);
        assertTrue(app.current() instanceof LoginActivity);
        // Registering returns to login without logging in.
        assertFalse(SPUtils.getInstance().getBoolean("loginflag", false));
        assertTrue(logIn(phone, "newpass88"));
        // This is a newly created account, so only a positive id is required.
        assertTrue(SPUtils.getInstance().getInt("userId", 0) > 0);
    }

    @Test
    public void e3ResetPassword() throws Exception {
        openLogin();
        app.click("login_forget_pws");
        Activity reset = app.current();
        assertTrue(reset instanceof ResetPwsActivity);
        String phone = "13900000002";
        app.type("reset_intput_numphone", phone);
        String code = requestCode("reset_get_code", phone);
        app.type("reset_input_code", code);
        app.type("reset_input_password", "brandnew99");
        assertTrue(app.clickShows("reset_pws_btn", "重置成功"));
        app.settle(200);
        assertTrue(reset.isFinishing());
        assertTrue(app.current() instanceof LoginActivity);

        // The old password for this account is refused after the reset, then the new one works.
        assertTrue(refusedLogIn(phone, "fitness888", "密码错误"));
        assertTrue(logIn(phone, "brandnew99"));
        assertEquals(10002, SPUtils.getInstance().getInt("userId", 0));
    }

    @Test
    public void e4AgreementAndPrivacyPages() throws Exception {
        openLogin();
        app.click("login_register");
        // Each row holds the link view id, the expected page title and the expected URL loaded
        // into the web view.
        String[][] links = {{"reg_xy", "兔跑用户服务协议", AppConstant.Url.xy}, {"reg_zc", "兔跑用户隐私政策", AppConstant.Url.zc}};
        for (String[] link : links) {
            app.click(link[0]);
            Activity page = app.current();
            assertTrue(page instanceof H5WebActivity);
            assertEquals(link[1], app.text("title"));
            assertEquals(link[2], shadowOf((WebView) app.find("webview")).getLastLoadedUrl());
            // Back from each page must return to registration so the next link can be tapped.
            app.click("back_btn");
            assertTrue(app.current() instanceof RegisteredActivity);
        }
    }

    /** The stand-in's account refusals: through the screens that show them, the code checks the screens make first through the app's API. */
    @Test
    public void accountRefusals() throws Exception {
        openLogin();
        // An unknown phone is refused at login.
        assertTrue(refusedLogIn("13600000009", "whatever1", "该手机号未注册"));

        app.click("login_register");
        app.type("register_intput_numphone", "13800000001");
        assertTrue(app.clickShows("register_getcode", "该手机号已注册"));
        // No code is recorded for a phone that is already registered.
        assertNull(app.server().sentCode("13800000001"));
        app.click("back_btn");

        app.click("login_forget_pws");
        app.type("reset_intput_numphone", "13600000009");
        assertTrue(app.clickShows("reset_get_code", "该手机号未注册"));
        app.click("back_btn");
        assertTrue(app.current() instanceof LoginActivity);

        String phone = "13700000004";
        // Calls the API directly: registering before any code was requested is refused.
        RegisteredAccountBean missing = RetrofitClient.getInstance().getApi()
                .getRegisterAccount(phone, "newpass88", "123456").blockingFirst();
        assertEquals("请先获取验证码", missing.getMsg());
        RetrofitClient.getInstance().getApi().getAuthCode(phone).blockingFirst();
        // Same choice as in e2, giving a code that cannot match.
        String wrong = String.valueOf(app.server().sentCode(phone)).equals("123456") ? "654321" : "123456";
        RegisteredAccountBean bad = RetrofitClient.getInstance().getApi()
                .getRegisterAccount(phone, "newpass88", wrong).blockingFirst();
        assertTrue(bad.getStatus() != 0);
        assertEquals("验证码错误", bad.getMsg());
        // The failed registrations created no account, so login still says the phone is
        // unregistered.
        assertTrue(refusedLogIn(phone, "newpass88", "该手机号未注册"));
    }
}
