/*
 * Part of the plain stand-in for the meeting engine's native assistant-IPC library
 * (stubs/native/zoom_assistant_ipc.c), which cannot be had here: reads the stand-in's state.
 */
package com.belrozo.videobox.sip.server;

public class ZoomAssistantIPCStandIn {
    /** Heartbeats the running IPC server has sent; 0 when none runs. */
    public static native int heartBeatCount();

    /** Message handlers added to the running IPC server. */
    public static native int messageHandlerCount();
}
