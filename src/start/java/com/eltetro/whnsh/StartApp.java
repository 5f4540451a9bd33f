/*
 * Runs the app outside a device. main starts a UserApiServer, publishes its URL and the arguments
 * as system properties, and hands control to JUnit, whose runner then calls start inside
 * Robolectric's Android environment. start rebuilds the arguments, launches the activity, advances
 * the main looper in short slices and prints what is on screen. print walks the view tree
 * recursively, and the process exit code mirrors the JUnit result.
 */
package com.eltetro.whnsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import me.zhumu.api.UserApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric: opens the launcher, or the activity named by the first
 * argument with the extras given as name=value arguments, lets the main looper run for the given
 * seconds (-Dstart.seconds, 5 by default), then prints the screen, toasts, dialogs and log lines.
 * The user API stand-in serves the accounts file -Daccounts (stubs/accounts.json by default).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) throws Exception {
        UserApiServer server = new UserApiServer(System.getProperty("accounts", "stubs/accounts.json"));
        System.setProperty(UserApiServer.URL_PROPERTY, server.getUrl());
        // JUnitCore builds the test class by reflection and passes it no arguments, so they travel
        // as one newline-joined property that start splits back; with no arguments the property is
        // an empty string, which splits into one empty element.
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits 0 only when the test passed and 1 otherwise; every failure's trace has already
        // gone to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start.args", "").split("\n");
        // An empty first element, as with no arguments, selects the sample's MainActivity.
        String name = args[0].isEmpty() ? "com.android.sdkexample.MainActivity" : args[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (int i = 1; i < args.length; i++) {
            // Splits at the first '=', so a value may itself contain '=': room=a=b gives the extra
            // room with the value a=b. Every argument after the first needs an '=', and each extra
            // is put as a String.
            int eq = args[i].indexOf('=');
            intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        // Ten 100 ms slices per second, so the default 5 gives 50 slices and 5 s of looper time.
        // The 20 ms real sleep in each slice lets background threads post their answers before the
        // next slice.
        long steps = Long.parseLong(System.getProperty("start.seconds", "5")) * 10;
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        System.out.println("== Screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + ", title \"" + activity.getTitle() + "\""
                + (activity.getActionBar() != null ? " in the action bar" : ""));
        // Starts at android.R.id.content, so only the activity's own layout is printed and the
        // window decor is left out.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== Started: " + next.getComponent().getClassName() + " " + next.getExtras());
        }
        System.out.println("== Toasts");
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("  " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        System.out.println("== Dialogs");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only AlertDialog messages are shown; other dialogs print their class with empty
            // text.
            String text = dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
            System.out.println("  " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing: " : ": ") + text);
        }
        System.out.println("== Log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Android log priorities run from VERBOSE = 2 to ASSERT = 7, so subtracting 2 indexes
            // the letters: WARN 5 gives index 3, which is 'W'. The clamp maps any value outside
            // that range to V or A.
            System.out.println("  " + "VDIWEA".charAt(Math.max(0, Math.min(5, item.type - 2))) + "/" + item.tag + ": " + item.msg);
        }
    }

    private static void print(View view, String indent) {
        // An INVISIBLE or GONE view hides its whole subtree, so nothing beneath it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id (NO_ID is -1) prints none; the others print their resource entry
        // name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
