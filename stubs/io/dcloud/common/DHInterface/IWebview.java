/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.DHInterface;

import android.view.View;

/** A web view of a web app; its main view is an Android WebView. */
public interface IWebview {
    IApp obtainApp();

    View obtainMainView();
}
