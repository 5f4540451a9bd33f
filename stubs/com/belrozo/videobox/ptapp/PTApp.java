/* Stand-in for the meeting engine's own PTApp object, which cannot be had here. */
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * Holds the engine's domain and the signed-in account; ZoomSDK's stand-in sets both.
 */
public class PTApp {
    private static PTApp instance;
    private String zoomDomain = "";
    private ZoomMessenger zoomMessenger;
    private String pushToken;

    public static synchronized PTApp getInstance() {
        if (instance == null) {
            instance = new PTApp();
        }
        return instance;
    }

    public String getZoomDomain() {
        return zoomDomain;
    }

    public void setZoomDomain(String domain) {
        zoomDomain = domain == null ? "" : domain;
    }

    public boolean isWebSignedOn() {
        return zoomMessenger != null;
    }

    /** Signs the account on, or off when it is null. */
    public void setWebSignedOn(String account) {
        zoomMessenger = account == null ? null : new ZoomMessenger(account);
    }

    /** The signed-in user's messenger, or null when nobody is signed in. */
    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    /** Registers the device for push notifications; false for an empty token. */
    public boolean registerPushToken(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        pushToken = token;
        return true;
    }

    public String getPushToken() {
        return pushToken;
    }
}
