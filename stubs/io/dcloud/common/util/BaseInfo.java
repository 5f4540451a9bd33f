/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.util;

public class BaseInfo {
    /** The host's default status-bar colour; -111111 until the host has read it. */
    public static int mDeStatusBarBackground = -111111;
}
