/* Small working replacement for a helper of the face-liveness SDK (cn.cloudwalk.libproject), which cannot be had here. */
package cn.cloudwalk.libproject;

/** The liveness settings the SDK is built with; no licence is set here. */
public class Bulider {
    public static String licence = "";
}
