package com.zalvovan.turun;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zalvovan.turun.server.BackendServer;
import com.zalvovan.turun.ui.me.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does, for the tests and the start driver: the backend stand-in in-process with the JVM's proxy
 * setting pointed at it (so every host the app names reaches it), the manifest's permissions granted, activities
 * started as the app starts them (the one below paused and stopped), results handed back and the one below resumed
 * when one finishes.
 */
public class AppHarness {
    private static BackendServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents the app started for other apps (dialer, share chooser, maps, installer), oldest first. */
    public final List<Intent> external = new ArrayList<>();

    public AppHarness() throws Exception {
        synchronized (AppHarness.class) {
            if (server == null) {
                server = BackendServer.start(0);
            }
        }
        server.reset();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
        // Each test has new storage folders: FileProvider's cached roots would point at the last test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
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

    /** Waits up to ms for the condition, idling the main looper. */
    public boolean waitFor(BooleanSupplier condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        follow();
        return condition.getAsBoolean();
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

    /** Clicks the view with this id name, or else the visible view showing this text. */
    public void click(String target) throws Exception {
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
            View v = id != 0 ? findShown(roots.get(i), id, null) : null;
            if (v == null) {
                v = findShown(roots.get(i), 0, target);
            }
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

    private static View findShown(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
