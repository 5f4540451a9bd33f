/* Small working replacement for a helper of the face-liveness SDK (cn.cloudwalk.libproject), which cannot be had here. */
package cn.cloudwalk.libproject.util;

public class NullUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
