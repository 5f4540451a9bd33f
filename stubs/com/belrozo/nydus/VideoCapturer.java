/* Plain stand-in for the camera capturer (com.belrozo.nydus), which cannot be had here. */
package com.belrozo.nydus;

import android.view.SurfaceHolder;

/** Keeps the surface that the camera preview draws on, while it is valid. */
public class VideoCapturer {
    private static VideoCapturer instance;
    private SurfaceHolder surfaceHolder;

    public static synchronized VideoCapturer getInstance() {
        if (instance == null) {
            instance = new VideoCapturer();
        }
        return instance;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void onSurfaceInvalidated(SurfaceHolder holder) {
        if (surfaceHolder == holder) {
            surfaceHolder = null;
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }
}
