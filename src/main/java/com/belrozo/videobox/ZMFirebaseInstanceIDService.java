/*
 * Handles a refreshed Firebase instance-ID token. It stores the new token and the current app
 * version code in preferences, then posts NOSMgr registration to the main thread, logging
 * timestamps at entry and exit.
 */
package com.belrozo.videobox;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belrozo.videobox.nos.NOSMgr;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.util.AndroidAppUtil;
import us.zoom.androidlib.util.ZMLog;

public class ZMFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private final String TAG = ZMFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        ZMLog.i(TAG, "onTokenRefresh start:" + System.currentTimeMillis());
        // The token is saved before registration is posted, so the posted task runs after the
        // save.
        PreferenceUtil.saveStringValue("fcm_registration_token", FirebaseInstanceId.getInstance().getToken());
        PreferenceUtil.saveIntValue("fcm_registration_id_version_code", AndroidAppUtil.getAppVersionCode(this));
        if(Looper.getMainLooper() != null){
            // The post runs later on the main thread, so the end log can appear before register
            // runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NOSMgr.getInstance().register();
                }
            });
        }
        ZMLog.i(TAG, "onTokenRefresh end:" + System.currentTimeMillis());
    }
}
