package com.belrozo.videobox.nos;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Registers the device for push notifications with the push token that was saved last.
 */
public class NOSMgr {
    private static NOSMgr instance;

    public static synchronized NOSMgr getInstance() {
        if (instance == null) {
            instance = new NOSMgr();
        }
        return instance;
    }

    public boolean register() {
        // Reads the token under "fcm_registration_token". If none was ever saved, null is passed
        // to registerPushToken.
        return PTApp.getInstance().registerPushToken(PreferenceUtil.readStringValue("fcm_registration_token", null));
    }
}
