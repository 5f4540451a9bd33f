package com.android.sdkexample;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.ptapp.PTApp;
import com.fenratia.zhumu.ZHUMUSdk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import me.zhumu.api.UserApiServer;

import org.robolectric.util.ReflectionHelpers;

import us.zoom.sdk.ZoomSDK;

/** Test helper: fresh engine and SDK singletons, the user API stand-in, and looper time. */
public final class TestApp {
    private TestApp() {
    }

    /** A copy of stubs/accounts.json that the user API stand-in of the tests answers from. */
    public static Path accounts() {
        // Valid only after reset has set test.accounts.
        return Paths.get(System.getProperty("test.accounts"));
    }

    public static void reset() throws IOException {
        // The server starts once per JVM; later calls only restore its file.
        if (System.getProperty(UserApiServer.URL_PROPERTY) == null) {
            Path copy = Files.createTempFile("accounts", ".json");
            System.setProperty("test.accounts", copy.toString());
            System.setProperty(UserApiServer.URL_PROPERTY, new UserApiServer(copy.toString()).getUrl());
        }
        // Restored every time so an edit made by one test does not reach the next.
        Files.copy(Paths.get("stubs/accounts.json"), accounts(), StandardCopyOption.REPLACE_EXISTING);
        MainActivity.user_id = "";
        MainActivity.token = "";
        // Cleared so no SDK or engine state carries over between tests.
        ReflectionHelpers.setStaticField(ZHUMUSdk.class, "mYsxSDK", null);
        ReflectionHelpers.setStaticField(ZoomSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(PTApp.class, "instance", null);
    }

    /** Runs the main looper for the given time, with real pauses so background work can answer. */
    public static void idle(long millis) throws InterruptedException {
        // Time goes in whole 100 ms steps, rounded up: 250 ms gives three steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
