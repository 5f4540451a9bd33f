/* Plain stand-in for the push service's instance id (com.google.firebase.iid), which cannot be had here. */
package com.google.firebase.iid;

import java.util.UUID;

/** Hands out this app instance's push token, made once per process. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null here, unlike Firebase's getToken, which gives null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
