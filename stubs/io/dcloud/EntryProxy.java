/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener.SysEventType;
import io.dcloud.feature.internal.sdk.SDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime's entry for a host activity. onCreate calls the listener back as the runtime does
 * (core ready, splash, init end); the host's events go on to the apps started in this core.
 */
public class EntryProxy implements ICore {
    private final ICore.ICoreStatusListener listener;
    private final List<IApp> apps = new ArrayList<>();

    private EntryProxy(ICore.ICoreStatusListener listener) {
        this.listener = listener;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, Object extra) {
        listener.onCoreReady(this);
        if (listener instanceof IOnCreateSplashView) {
            ((IOnCreateSplashView) listener).onCreateSplash(activity);
        }
        listener.onCoreInitEnd(this);
    }

    @Override
    public void addApp(IApp app) {
        apps.add(app);
    }

    /** Hands the event to every app; true when one of them handled it. */
    public boolean onActivityExecute(Activity activity, SysEventType type, Object args) {
        boolean handled = false;
        for (IApp app : new ArrayList<>(apps)) {
            handled |= app.callSysEventListener(type, args);
        }
        return handled;
    }

    public void onPause(Activity activity) {
        onActivityExecute(activity, SysEventType.onPause, null);
    }

    public void onResume(Activity activity) {
        onActivityExecute(activity, SysEventType.onResume, null);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        onActivityExecute(activity, SysEventType.onNewIntent, intent);
    }

    public void onConfigurationChanged(Activity activity, int newOrientation) {
        onActivityExecute(activity, SysEventType.onConfigurationChanged, newOrientation);
    }

    /** Stops every app (its status listener hears onStop), then the core. */
    public void onStop(Activity activity) {
        onActivityExecute(activity, SysEventType.onStop, null);
        for (IApp app : apps) {
            if (app.obtainAppStatusListener() != null) {
                app.obtainAppStatusListener().onStop();
            }
        }
        apps.clear();
        listener.onCoreStop();
    }
}
