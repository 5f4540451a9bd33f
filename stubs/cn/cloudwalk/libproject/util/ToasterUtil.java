/* Small working replacement for a helper of the face-liveness SDK (cn.cloudwalk.libproject), which cannot be had here. */
package cn.cloudwalk.libproject.util;

import android.content.Context;
import android.widget.Toast;

public class ToasterUtil {
    /** Shows the message as a short toast, after the title when there is one. */
    public static void showToast(Context context, String title, String message) {
        Toast.makeText(context, title == null ? message : title + ": " + message, Toast.LENGTH_SHORT).show();
    }
}
