/*
 * Hosts an embedded web-app runtime. onCreate builds an empty FrameLayout, hands it with a
 * WebappModeListener to EntryProxy.init, starts the proxy in WEBAPP mode and then shows that
 * layout. Later lifecycle, key, menu, configuration and activity-result callbacks are forwarded to
 * the same mEntryProxy, so they rely on onCreate having created it. A static reference to the
 * latest instance lets the static test() show a toast.
 */
package com.eltetro.whnsh;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.internal.sdk.SDK;

public class WebAppActivity extends BaseActivity {
    boolean doHardAcc = true;
    EntryProxy mEntryProxy = null;
    private static WebAppActivity context;

    public static void test(){
        // Needs onCreate to have run first, since context is only assigned there.
        Toast.makeText(context, "test", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Requested before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The guard keeps a repeated init from replacing a proxy this instance already holds.
        if (this.mEntryProxy == null) {
            FrameLayout rootView = new FrameLayout(this);
            // The listener adds the splash and web views into rootView, which then becomes the
            // content view.
            mEntryProxy = EntryProxy.init(this, new WebappModeListener(this, rootView));
            mEntryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);
            this.setContentView(rootView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return this.mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu, menu);
    }


    public void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
        this.mEntryProxy.onPause(this);
    }

    public void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
        // On Android 5.0 and later, the shared BaseInfo field takes the window's status-bar color
        // whenever it still equals -111111.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BaseInfo.mDeStatusBarBackground == -111111) {
            BaseInfo.mDeStatusBarBackground = this.getWindow().getStatusBarColor();
        }
        this.mEntryProxy.onResume(this);
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents carrying exactly these flags, as a relaunch from the launcher does, are not
        // forwarded to the proxy.
        if (intent.getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)) {
            this.mEntryProxy.onNewIntent(this, intent);
        }
    }

    protected void onDestroy() {
        // The proxy is told onStop only after the superclass has finished its own onDestroy.
        super.onDestroy();
        this.mEntryProxy.onStop(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The proxy sees each key event first; when it returns true, the short-circuit skips
        // super, so the activity's default handling, such as Back, does not run.
        boolean ret = this.mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event});
        return ret || super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = this.mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event});
        return ret || super.onKeyUp(keyCode, event);
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean ret = this.mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyLongPress, new Object[]{keyCode, event});
        return ret || super.onKeyLongPress(keyCode, event);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The orientation is read from the current resources rather than from newConfig; any
            // exception, including one from super, is printed and not rethrown.
            int newOrientation = this.getResources().getConfiguration().orientation;
            if (this.mEntryProxy != null) {
                this.mEntryProxy.onConfigurationChanged(this, newOrientation);
            }
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code, result code and data are packed into an Object array in that order for the
        // proxy.
        this.mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
    }
}
