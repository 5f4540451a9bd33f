package com.android.sdkexample;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrozo.videobox.ptapp.PTApp;
import com.fenratia.zhumu.ZHUMUSdk;

import java.io.IOException;
import java.time.Duration;

import me.zhumu.api.UserApiServer;

import org.robolectric.util.ReflectionHelpers;

import us.zoom.sdk.ZoomSDK;

/** Test helper: fresh engine and SDK singletons, the user API stand-in, and looper time. */
public final class TestApp {
    private TestApp() {
    }

    public static void reset() throws IOException {
        if (System.getProperty(UserApiServer.URL_PROPERTY) == null) {
            System.setProperty(UserApiServer.URL_PROPERTY, new UserApiServer("stubs/accounts.json").getUrl());
        }
        ReflectionHelpers.setStaticField(ZHUMUSdk.class, "mYsxSDK", null);
        ReflectionHelpers.setStaticField(ZoomSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(PTApp.class, "instance", null);
    }

    /** Runs the main looper for the given time, with real pauses so background work can answer. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
