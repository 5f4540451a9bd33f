package com.belrozo.videobox.sip.client;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The SIP process's end of the IPC channel: messages from the main process wait here, in order,
 * until the SIP client takes them.
 */
public class SIPIPCPort {
    private static SIPIPCPort instance;
    /**
     * FIFO queue with no bound, guarded by this object's lock.
     */
    private final Queue<byte[]> mMessages = new ArrayDeque<>();

    public static synchronized SIPIPCPort getInstance() {
        if (instance == null) {
            instance = new SIPIPCPort();
        }
        return instance;
    }

    public synchronized void onMessageReceived(byte[] data) {
        // Null is never queued, so a null from takeMessage always means the queue is empty.
        if (data != null) {
            mMessages.add(data);
        }
    }

    /** The oldest message not yet taken, or null. */
    public synchronized byte[] takeMessage() {
        // poll removes the oldest message, or returns null when the queue is empty.
        return mMessages.poll();
    }
}
