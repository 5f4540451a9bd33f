package com.belrozo.videobox.googledrive;

import android.content.Context;

/**
 * Keeps the app's one Google Drive object; every context of the app gets the same one.
 */
public class GoogleDriveMgr {
    private static GoogleDriveMgr instance;
    private GoogleDrive mGoogleDrive;

    /**
     * Created on the first call; synchronized, so two threads cannot create two managers.
     */
    public static synchronized GoogleDriveMgr getInstance() {
        if (instance == null) {
            instance = new GoogleDriveMgr();
        }
        return instance;
    }

    /**
     * Every context gets the same GoogleDrive, created on the first call.
     */
    public synchronized GoogleDrive getGoogleDrive(Context context) {
        if (mGoogleDrive == null) {
            mGoogleDrive = new GoogleDrive();
        }
        return mGoogleDrive;
    }
}
