/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {
    Object onCreateSplash(Context context);

    void onCloseSplash();
}
