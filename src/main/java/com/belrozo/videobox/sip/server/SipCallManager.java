package com.belrozo.videobox.sip.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps what the assistant's events report: the registrar status, the SIP service status, and the
 * calls by id until they end.
 */
public class SipCallManager {
    /** A call as its last event told it. */
    public static class SipCall {
        public final String callId;
        /**
         * Status is stored as the event reported it; incoming calls start at CALL_STATUS_INCOMING.
         */
        public final int status;
        public final String from;
        public final String to;
        public final String peer;
        public final boolean muted;

        SipCall(String callId, int status, String from, String to, String peer, boolean muted) {
            this.callId = callId;
            this.status = status;
            this.from = from;
            this.to = to;
            this.peer = peer;
            this.muted = muted;
        }
    }

    /** The status a call has from its incoming notification until a status update. */
    public static final int CALL_STATUS_INCOMING = 0;

    private static SipCallManager instance;
    /**
     * LinkedHashMap keeps calls in the order they first arrived. Putting an existing id again
     * replaces the record but keeps its position.
     */
    private final Map<String, SipCall> mCalls = new LinkedHashMap<>();
    /**
     * -1 until the first registrar response or notification arrives.
     */
    private int mRegistrarStatus = -1;
    /**
     * 0 until the first service status change.
     */
    private int mServiceStatus;

    public static synchronized SipCallManager getInstance() {
        if (instance == null) {
            instance = new SipCallManager();
        }
        return instance;
    }

    public synchronized void onSIPRegistrarResponse(int status) {
        mRegistrarStatus = status;
    }

    public synchronized void onSIPOnRegistrarNotification(int type, int code, String message) {
        // The notification's code overwrites the same field as a registrar response; whichever
        // arrives last wins.
        mRegistrarStatus = code;
    }

    /** The call that a call-peer request makes arrives by its own status update. */
    public synchronized void onCallPeer(int status) {
    }

    /** A call's mute state arrives by its own status update. */
    public synchronized void onMuteCall(boolean status) {
    }

    public synchronized void OnCallStatusUpdate(String callId, int status, String from, String to, String peer, boolean muted) {
        // Replaces the whole record. An update for an unknown id adds that call.
        mCalls.put(callId, new SipCall(callId, status, from, to, peer, muted));
    }

    public synchronized void onCallTerminated(String callId, String from, String to, String peer, int reason, boolean muted) {
        // Removing an unknown id does nothing. A later status update for the same id adds the call
        // again.
        mCalls.remove(callId);
    }

    public synchronized void onCallIncoming(String callId, String from, String to, String peer, boolean muted) {
        // A repeated incoming event resets the call's status to CALL_STATUS_INCOMING.
        mCalls.put(callId, new SipCall(callId, CALL_STATUS_INCOMING, from, to, peer, muted));
    }

    public synchronized void OnSIPServiceStatusChanged(int status) {
        mServiceStatus = status;
    }

    public synchronized int getRegistrarStatus() {
        return mRegistrarStatus;
    }

    public synchronized int getSIPServiceStatus() {
        return mServiceStatus;
    }

    /** The call with this id while it lasts, else null. */
    public synchronized SipCall getCall(String callId) {
        return mCalls.get(callId);
    }
}
