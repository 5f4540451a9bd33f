/* Plain stand-in for the push service's instance id (com.google.firebase.iid), which cannot be had here. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service: each start of it stands for a token refresh. */
public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    /**
     * Each start calls onTokenRefresh here; Firebase calls it only when the token changes.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
