/*
 * Static helpers over the default SharedPreferences of the running application. They store strings
 * and ints and read strings back by key.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * Reads and writes the app's default preferences.
 */
public class PreferenceUtil {
    /**
     * The preferences are looked up again on every call through the application instance. This
     * needs VideoBoxApplication.onCreate to have run, because the instance is null until then.
     */
    private static SharedPreferences prefs() {
        Context context = VideoBoxApplication.getInstance();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveStringValue(String key, String value) {
        // apply() writes to disk in the background. Reads in this process see the new value at
        // once.
        prefs().edit().putString(key, value).apply();
    }

    public static void saveIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key has never been saved.
     */
    public static String readStringValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
