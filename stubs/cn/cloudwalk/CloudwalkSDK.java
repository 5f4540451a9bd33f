/* Stand-in for the face-liveness SDK (cn.cloudwalk), which cannot be had here. */
package cn.cloudwalk;

import android.content.Context;

/**
 * The SDK's licence check: there is no licence server here, so cwInit always refuses, and no
 * detector is ever set up.
 */
public class CloudwalkSDK {
    /** The code cwInit returns for a licence it cannot verify. */
    public static final int CW_LICENCE_REFUSED = 26;

    public int cwInit(Context context, String licence) {
        return CW_LICENCE_REFUSED;
    }

    public String cwGetVersionInfo() {
        return null;
    }

    public void cwReleaseDetector() {
    }
}
