package com.belrozo.videobox;

import android.content.Intent;
import android.os.IBinder;

/**
 * The main process's service; the SIP process stays alive only while it is bound to it.
 */
public class PTService extends ZMBaseService {
    public IBinder onBind(Intent intent) {
        // Each bind gets a new stub; the contract declares no calls to implement.
        return new IPTService.Stub() {
        };
    }
}
