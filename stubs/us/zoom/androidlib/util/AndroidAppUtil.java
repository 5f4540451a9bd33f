/* Small working replacement for the meeting engine's Android helper library (us.zoom.androidlib), which cannot be had here. */
package us.zoom.androidlib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidAppUtil {
    /** The app's version code from its manifest, or 0 when the package cannot be read. */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
