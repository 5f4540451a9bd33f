/* Small working replacement for the meeting engine's Android helper library (us.zoom.androidlib), which cannot be had here. */
package us.zoom.androidlib.util;

import android.util.Log;

/** Writes to Android's log. */
public class ZMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
