/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.util;

import android.content.Context;

/** The runtime's image loader; the stand-in loads no images, so there is nothing to set up. */
public class ImageLoaderUtil {
    public static void initImageLoaderL(Context context) {
    }
}
