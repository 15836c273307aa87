/*
 * Runs the app under Robolectric as an interactive or scripted session. After launching an
 * activity through AppHarness, it reads commands from the app.commands property split on
 * semicolons, or line by line from standard input until end of input or quit. Each command is
 * executed and app.settle(300) is called. Then the current activity, any new toast, any new SMS
 * code for the last typed phone number and any new outside intents are printed, and a numbered PNG
 * of all windows is saved.
 */
package com.zalvovan.turun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start for a person (README): runs the app under Robolectric against the backend stand-in, launching the manifest's
 * launcher activity (or -Dapp.activity=class), following started activities, and taking commands from -Dapp.commands
 * ("cmd; cmd; ...") or stdin: click ID|TEXT, type ID TEXT, back, tree, shot [NAME], wait MS, quit.
 * A PNG of the screen is written under target/shots/ after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    /**
     * Relative to the working directory; created once before the first shot.
     */
    private final File shots = new File("target/shots");
    /**
     * Numbers each shot so files sort in command order.
     */
    private int step;
    private String lastToast;
    /**
     * How many entries of app.external are already printed; only later ones are shown.
     */
    private int shownExternal;
    /**
     * The last typed value that looks like a phone number, 1 followed by ten digits.
     */
    private String phone;
    private Integer lastCode;

    @Test
    public void run() throws Exception {
        AppHarness app = new AppHarness();
        String start = System.getProperty("app.activity", "");
        // An empty app.activity property passes null, leaving the choice of activity to the
        // harness.
        app.launch(start.isEmpty() ? null : Class.forName(start), new Intent());
        shots.mkdirs();
        shot(app, "start");
        String commands = System.getProperty("app.commands", "");
        List<String> lines = new ArrayList<>();
        if (!commands.trim().isEmpty()) {
            lines.addAll(Arrays.asList(commands.split(";")));
        } else {
            System.out.println("commands: click ID|TEXT, type ID TEXT (SMS: the code last sent), enter ID, back, tree, shot [NAME], wait MS, quit");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            String line;
            // The loop body is empty: run does the work and returns true on quit.
            while ((line = in.readLine()) != null && !run(app, line.trim())) {
            }
            app.stop();
            return;
        }
        for (String line : lines) {
            if (run(app, line.trim())) {
                break;
            }
        }
        app.stop();
    }

    /** Runs one command; true to quit. */
    private boolean run(AppHarness app, String line) throws Exception {
        if (line.isEmpty()) {
            return false;
        }
        // At most three parts, so typed text keeps its spaces: "type comment_et hello world" gives
        // the id comment_et and the text "hello world".
        String[] parts = line.split("\\s+", 3);
        String name = parts[0];
        try {
            switch (name) {
                case "quit":
                    return true;
                case "click":
                    // substring(6) drops "click " and keeps the rest whole, so a target may
                    // contain spaces; a bare "click" throws and is reported as failed.
                    app.click(line.substring(6).trim());
                    break;
                case "type":
                    // "SMS" types the code last sent to the phone typed before, as its owner would.
                    app.type(parts[1], parts.length > 2 ? parts[2].equals("SMS") && lastCode != null
                            ? String.valueOf(lastCode) : parts[2] : "");
                    if (parts.length > 2 && parts[2].matches("1\\d{10}")) {
                        phone = parts[2];
                    }
                    break;
                case "back":
                    // The back key goes to the top window first: a dialog or popup over the screen closes.
                    List<View> windows = app.windows();
                    // The last listed window is taken as the top one; with only the activity's
                    // window, back goes to the activity.
                    View top = windows.get(windows.size() - 1);
                    if (windows.size() > 1) {
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    } else {
                        app.back();
                    }
                    break;
                case "enter":
                    // The keyboard's enter/search key on an input.
                    View input = app.find(parts[1]);
                    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                    break;
                case "wait":
                    app.settle(Long.parseLong(parts[1]));
                    break;
                case "tree":
                    for (View window : app.windows()) {
                        System.out.println(tree(window, ""));
                    }
                    break;
                // Nothing to do here: the shared shot below uses the given name.
                case "shot":
                    break;
                default:
                    System.out.println("unknown command: " + line);
                    // Unknown commands skip settling, printing and the shot.
                    return false;
            }
        } catch (RuntimeException e) {
            System.out.println("failed: " + line + ": " + e);
        }
        app.settle(300);
        System.out.println("> " + line + "  [" + app.current().getClass().getSimpleName() + "]");
        // What a person would see besides the screen: a new toast, an intent handed to another app.
        String toast = AppHarness.toast();
        // Printed only when it differs from the previous step's toast, so the same text shown
        // twice in a row is reported once.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        // The SMS code the stand-in sent to a phone number typed in, as the phone's owner reads it.
        Integer code = phone == null ? null : app.server().sentCode(phone);
        // The code is re-read every step and printed only on change; lastCode also feeds the SMS
        // shortcut of type.
        if (code != null && !code.equals(lastCode)) {
            System.out.println("sms to " + phone + ": " + code);
        }
        lastCode = code;
        for (; shownExternal < app.external.size(); shownExternal++) {
            System.out.println("other app: " + app.external.get(shownExternal));
        }
        // "shot login" names the file login; any other command names the file after itself.
        shot(app, parts.length > 1 && name.equals("shot") ? parts[1] : name);
        return false;
    }

    private void shot(AppHarness app, String name) throws Exception {
        View root = app.current().getWindow().getDecorView();
        // A window not laid out yet gets 480x800.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : app.windows()) {
            // Dialogs and popups are drawn where their gravity puts them, over a dimmed screen.
            int gravity = ((WindowManager.LayoutParams) window.getLayoutParams()).gravity;
            int x = (w - window.getWidth()) / 2;
            // Bottom gravity pins the window to the lower edge, top gravity puts it at 0, and
            // anything else centres it: at h=800 a 300-high bottom sheet starts at y=500.
            int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? h - window.getHeight()
                    : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (h - window.getHeight()) / 2;
            if (window != root) {
                // Each overlay window first dims everything drawn so far, so two stacked dialogs
                // dim the screen twice.
                canvas.drawColor(0x66000000);
            } else {
                x = 0;
                y = 0;
            }
            canvas.save();
            canvas.translate(x, y);
            window.draw(canvas);
            canvas.restore();
        }
        // Characters other than letters, digits and underscore become underscores: step 3 named
        // "login btn!" gives 03-login_btn_.png.
        File file = new File(shots, String.format("%02d-%s.png", step++, name.replaceAll("[^A-Za-z0-9_]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + file.getPath());
    }

    private static String tree(View v, String indent) {
        // Invisible and gone views are left out together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry make this throw; the view is then listed without an
                // id.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof EditText) {
            sb.append(" (input)");
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(tree(g.getChildAt(i), indent + "  "));
            }
        }
        return sb.toString();
    }
}
