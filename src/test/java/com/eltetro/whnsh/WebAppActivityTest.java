/*
 * Checks WebAppActivity under Robolectric: its startup view sequence, how Android callbacks reach
 * the IApp's system-event listeners, and the hand-off of a payment URL to a view intent. JUnit
 * makes a new test object for each test, so each test gets its own ActivityController and moves it
 * through lifecycle steps itself. The app helper reaches the IApp through the private listener
 * field of mEntryProxy. The second test registers a listener there for every SysEventType.
 */
package com.eltetro.whnsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebAppActivityTest {
    private final ActivityController<WebAppActivity> controller = Robolectric.buildActivity(WebAppActivity.class);

    private ViewGroup root(WebAppActivity activity) {
        // The first child of the content frame is the layout the activity set; the tests count
        // that layout's children.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private IApp app(WebAppActivity activity) {
        // ReflectionHelpers reads the field by name, so renaming it breaks this helper at run
        // time, not at compile time.
        WebappModeListener listener = ReflectionHelpers.getField(activity.mEntryProxy, "listener");
        return listener.app;
    }

    @Test
    public void showsTheWebAppAfterTheRuntimeEventsAndClosesTheSplash() {
        // Only create has run here, so before any queued work the root holds a single view with a
        // background.
        WebAppActivity activity = controller.create().get();
        ViewGroup root = root(activity);
        assertEquals(1, root.getChildCount());
        assertNotNull(root.getChildAt(0).getBackground());

        // Running the queued main-looper tasks is expected to replace that view with one visible
        // WebView and to close the progress dialog.
        ShadowLooper.idleMainLooper();
        assertEquals(1, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof WebView);
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());

        // Running the rest of the lifecycle up to destroy empties the root.
        controller.start().resume().pause().stop().destroy();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void keysLifecycleAndResultsReachTheProxy() {
        // setup runs create, start and resume before the listener is registered, so none of those
        // calls appear in seen.
        WebAppActivity activity = controller.setup().get();
        final List<String> seen = new ArrayList<>();
        ISysEventListener listener = new ISysEventListener() {
            public boolean onExecute(SysEventType type, Object args) {
                seen.add(type.name());
                // Only onKeyDown is claimed. The test then expects onKeyDown to return true and
                // the activity to stay open.
                return type == SysEventType.onKeyDown;
            }
        };
        for (SysEventType type : SysEventType.values()) {
            app(activity).registerSysEventListener(listener, type);
        }
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.onActivityResult(7, 0, null);
        activity.onNewIntent(new Intent("x"));
        // onNewIntent is called twice, once with extra flags, yet the expected list holds
        // onNewIntent once, so only one of the two is expected to reach the listeners.
        activity.onNewIntent(new Intent("x").setFlags(274726912));
        controller.pause().resume();
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        assertFalse(activity.isFinishing());
        // The events must arrive in call order; onKeyUp is still passed on even though the
        // listener returns false for it.
        assertEquals("[onKeyDown, onKeyUp, onActivityResult, onNewIntent, onPause, onResume, onConfigurationChanged]",
                seen.toString());
    }

    @Test
    public void skipToPayOpensTheUrl() {
        WebAppActivity activity = controller.setup().get();
        // skipToPay is expected to start an ACTION_VIEW intent carrying the given URL;
        // Robolectric's shadow records it instead of launching anything.
        WebInterface.skipToPay(activity, "https://pay.example.org/order/1");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://pay.example.org/order/1", next.getDataString());
    }
}
