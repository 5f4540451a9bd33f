/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.DHInterface;

/** A running web app. */
public interface IApp {
    IWebview obtainWebAppRootView();

    void setIAppStatusListener(IAppStatusListener listener);

    IAppStatusListener obtainAppStatusListener();

    void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type);

    boolean callSysEventListener(ISysEventListener.SysEventType type, Object args);

    interface IAppStatusListener {
        void onStart();

        void onPause(IApp context, IApp stop);

        String onStoped(boolean success, String message);

        boolean onStop();
    }
}
