package com.zalvovan.turun;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.server.BackendServer;
import com.zalvovan.turun.ui.me.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does, for the tests and the start driver: the backend stand-in in-process with the JVM's proxy
 * setting pointed at it (so every host the app names reaches it), the manifest's permissions granted, activities
 * started as the app starts them (the one below paused and stopped), results handed back and the one below resumed
 * when one finishes. As a test's {@code @Rule} it stops the app after each test.
 */
public class AppHarness implements TestRule {
    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents the app started for other apps (dialer, share chooser, maps, installer), oldest first. */
    public final List<Intent> external = new ArrayList<>();

    public AppHarness() {
        try {
            synchronized (AppHarness.class) {
                if (server == null) {
                    server = BackendServer.start(0);
                }
            }
            server.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Each test has new storage folders: FileProvider's cached roots would point at the last test's.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            newStart();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /** Drops the app's Retrofit client, so that the server address is read again, as on a new start of the app. */
    public static void newStart() throws ReflectiveOperationException {
        java.lang.reflect.Field client = RetrofitClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    public BackendServer server() {
        return server;
    }

    /** Starts an activity (the launcher when cls is null) and lets it settle. */
    public Activity launch(Class<?> cls, Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (cls == null) {
            ComponentName launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent();
            cls = Class.forName(launcher.getClassName());
        }
        intent.setComponent(new ComponentName(app, cls));
        push(intent, -1);
        settle(300);
        return current();
    }

    /** Starts the app at its launcher screen, logged in through the login screen when phone is given. */
    public Activity start(String phone, String password) throws Exception {
        Activity main = launch(null, new Intent());
        if (phone != null && !login(phone, password)) {
            throw new AssertionError("login refused for " + phone);
        }
        return main;
    }

    public Activity start() throws Exception {
        return start(null, null);
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(controller);
        intents.add(intent);
        requestCodes.add(requestCode);
        controller.setup();
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                int i = stack.indexOf(below);
                stack.remove(i).destroy();
                intents.remove(i);
                requestCodes.remove(i);
            }
        }
    }

    /** Re-creates the screen on top as a configuration change does, and lets it settle. */
    public Activity recreate() throws Exception {
        stack.get(stack.size() - 1).recreate();
        settle(300);
        return current();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    public int depth() {
        return stack.size();
    }

    /** Runs the main looper for about ms (its clock moving on as real time does), letting background work post back, then follows started and finished activities. */
    public void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Waits up to ms for the condition, idling the main looper and following the screens started or finished meanwhile. */
    public boolean waitFor(BooleanSupplier condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            follow();
            Thread.sleep(20);
        }
        follow();
        return condition.getAsBoolean();
    }

    /** Waits up to 5 s for the condition as a user waits, the clock running on so delayed work and animations run. */
    public boolean shows(BooleanSupplier condition) throws Exception {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 5000);
    }

    /**
     * Like shows, failing the test when the condition never holds; then a second passes as the user reads the screen
     * (refresh headers close, so the next pull is not swallowed by a running one).
     */
    public void await(BooleanSupplier condition) throws Exception {
        if (!shows(condition)) {
            throw new AssertionError("not shown within 5 s (top: " + current().getClass().getSimpleName() + ")");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow();
    }

    /** Waits until the screen on top is of this class and returns it. */
    public <T> T until(Class<T> screen) throws Exception {
        await(() -> screen.isInstance(current()));
        return screen.cast(current());
    }

    /** Clicks and waits until the screen the click opens is on top. */
    public <T> T open(String target, Class<T> screen) throws Exception {
        click(target);
        return until(screen);
    }

    /** The text of the toast shown last. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits up to 5 s for a toast with this text. */
    public boolean toastShows(String text) throws Exception {
        return shows(() -> text.equals(toast()));
    }

    /** Clicks and waits for the toast the click brings (a toast shown before does not count). */
    public boolean clickShows(String target, String text) throws Exception {
        ShadowToast.reset();
        click(target);
        return toastShows(text);
    }

    /** The last intent the app started for another app, or null. */
    public Intent lastExternal() {
        return external.isEmpty() ? null : external.get(external.size() - 1);
    }

    private void follow() throws Exception {
        Activity top = current();
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && next.intent.getComponent() != null
                && next.intent.getComponent().getPackageName().equals(top.getPackageName())) {
            push(next.intent, next.requestCode);
            settle(200);
            return;
        }
        if (next != null) {
            external.add(next.intent);
        }
        if (top.isFinishing() && stack.size() > 1) {
            ShadowActivity finished = shadowOf(top);
            int requestCode = requestCodes.get(stack.size() - 1);
            Intent intent = intents.get(stack.size() - 1);
            stack.remove(stack.size() - 1).pause().stop().destroy();
            intents.remove(intents.size() - 1);
            requestCodes.remove(requestCodes.size() - 1);
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.restart();
            if (requestCode >= 0) {
                shadowOf(current()).receiveResult(intent, finished.getResultCode(), finished.getResultIntent());
            }
            below.resume();
            settle(200);
        }
    }

    /** Logs in through the app's login screen as a user does; true when the screen closed on success. */
    public boolean login(String phone, String password) throws Exception {
        int depth = stack.size();
        Activity screen = launch(LoginActivity.class, new Intent());
        type("login_intput_numphone", phone);
        type("login_input_password", password);
        click("login");
        boolean closed = waitFor(screen::isFinishing, 5000);
        settle(100);
        return closed && stack.size() == depth;
    }

    /** Clicks the view with this id name, or else the visible view showing this text (a window just opened included). */
    public void click(String target) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(target);
        if (v == null) {
            throw new IllegalArgumentException("no view " + target);
        }
        View clickable = v;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            ViewParent parent = clickable.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(clickable);
                list.performItemClick(clickable, pos, list.getItemIdAtPosition(pos));
                settle(100);
                return;
            }
            clickable = (View) parent;
        }
        clickable.performClick();
        settle(100);
    }

    /** The text the view with this id name (or showing this text) shows, null when none shows. */
    public String text(String target) {
        View v = find(target);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The popup window on screen last opened, or null. */
    public PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The view with this id name in the popup on screen, shown or hidden; null without a popup. */
    public View popup(String id) {
        PopupWindow p = popup();
        View content = p == null ? null : p.getContentView();
        return content == null ? null : content.findViewById(content.getResources().getIdentifier(id, "id", content.getContext().getPackageName()));
    }

    public void type(String id, String text) throws Exception {
        View v = find(id);
        ((EditText) v).setText(text);
        settle(50);
    }

    public void back() throws Exception {
        Activity a = current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(100);
    }

    /** Finds the view by id name, else by its text, in the topmost window first (popups, dialogs, then the screen). */
    public View find(String target) {
        int id = current().getResources().getIdentifier(target, "id", current().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id != 0 ? first(roots.get(i), x -> x.getId() == id) : null;
            if (v == null) {
                v = first(roots.get(i), x -> x instanceof TextView && target.contentEquals(((TextView) x).getText()));
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The first shown view that matches, in the topmost window first. */
    public View find(Predicate<View> match) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = first(roots.get(i), match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The root views of the windows on screen, bottom first: the activity's, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(global)) {
                android.content.Context c = v.getContext();
                while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                    c = ((android.content.ContextWrapper) c).getBaseContext();
                }
                if (c == current() && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) {
                    roots.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View decor = current().getWindow().getDecorView();
        roots.remove(decor);
        roots.add(0, decor);
        return roots;
    }

    /** The first shown view at or below v that matches, depth first. */
    public static View first(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = first(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's location fix, from GPS. */
    public static void locate(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /** Makes another app (by package name) installed on the device. */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Writes a w x h PNG picture (one colour) to the file, as a camera or gallery leaves it. */
    public static File png(File file, int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 80, 40));
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Posts the form to the backend stand-in directly, as a second client would, and returns its answer. */
    public JsonObject api(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path)
                    .openConnection(Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stand-in's record of a user (personDetail): userInfoVo, userCardVo, ... */
    public JsonObject user(int userId) {
        return api("applus/mine/personDetail.do", "userId=" + userId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A field of the stand-in's userInfoVo of a user (balance, integrate, nickName, ...). */
    public String userInfo(int userId, String key) {
        return user(userId).getAsJsonObject("userInfoVo").get(key).getAsString();
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
    }
}
