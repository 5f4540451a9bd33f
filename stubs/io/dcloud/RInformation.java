/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud;

/** The runtime's resource ids, taken from the app's own resources. */
public class RInformation {
    public static final int DRAWABLE_SPLASH = com.eltetro.whnsh.R.drawable.splash;
}
