/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Starts web apps in the core given to initSDK. An app's main view is a WebView; its states reach
 * the state listener on the main looper (ready, start, progress, finish), then the splash closes.
 */
public class SDK {
    public enum IntegratedMode {
        WEBAPP, WEBVIEW, RUNTIME
    }

    private static ICore sCore;

    public static void initSDK(ICore core) {
        sCore = core;
    }

    /** Every feature of the stand-in is built in. */
    public static void requestAllFeature() {
    }

    /**
     * appBasePath and args are ignored, and no page is ever loaded into the WebView, yet the
     * listener is still told of progress 100 and a finished page; the real runtime loads the web
     * app found under appBasePath.
     */
    public static IApp startWebApp(Activity activity, String appBasePath, String args,
            final IWebviewStateListener stateListener, final IOnCreateSplashView splash) {
        final WebApp app = new WebApp(new WebView(activity));
        sCore.addApp(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                stateListener.onCallBack(-1, app);
                stateListener.onCallBack(0, null);
                stateListener.onCallBack(3, 100);
                stateListener.onCallBack(1, null);
                if (splash != null) {
                    splash.onCloseSplash();
                }
            }
        });
        return app;
    }

    private static class WebApp implements IApp, IWebview {
        private final WebView webView;
        private final Map<ISysEventListener.SysEventType, List<ISysEventListener>> sysEventListeners =
                new EnumMap<>(ISysEventListener.SysEventType.class);
        private IAppStatusListener statusListener;

        WebApp(WebView webView) {
            this.webView = webView;
        }

        public IWebview obtainWebAppRootView() {
            return this;
        }

        public IApp obtainApp() {
            return this;
        }

        public View obtainMainView() {
            return webView;
        }

        public void setIAppStatusListener(IAppStatusListener listener) {
            statusListener = listener;
        }

        public IAppStatusListener obtainAppStatusListener() {
            return statusListener;
        }

        public void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type) {
            if (!sysEventListeners.containsKey(type)) {
                sysEventListeners.put(type, new ArrayList<ISysEventListener>());
            }
            sysEventListeners.get(type).add(listener);
        }

        public boolean callSysEventListener(ISysEventListener.SysEventType type, Object args) {
            boolean handled = false;
            if (sysEventListeners.containsKey(type)) {
                for (ISysEventListener listener : sysEventListeners.get(type)) {
                    handled |= listener.onExecute(type, args);
                }
            }
            return handled;
        }
    }
}
