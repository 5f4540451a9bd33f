package com.eltetro.whnsh;

import android.app.Activity;

/**
 * Keeps whether an activity of the app is in front now.
 */
public class AtyModule {
    private static AtyModule instance;
    /**
     * False until the first onResume. Any pause clears it, whichever activity pauses.
     */
    private boolean resumed;

    public static synchronized AtyModule getinstance() {
        if (instance == null) {
            instance = new AtyModule();
        }
        return instance;
    }

    public void onPause(Activity activity) {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }
}
