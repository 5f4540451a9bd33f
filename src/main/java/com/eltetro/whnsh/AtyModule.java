package com.eltetro.whnsh;

import android.app.Activity;

/**
 * Keeps which activity of the app went to the background last, and whether one is in front now.
 */
public class AtyModule {
    private static AtyModule instance;
    private Activity pausedActivity;
    private boolean resumed;

    public static synchronized AtyModule getinstance() {
        if (instance == null) {
            instance = new AtyModule();
        }
        return instance;
    }

    public void onPause(Activity activity) {
        pausedActivity = activity;
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }
}
