/*
 * Wraps a process-wide native IPC server, created by nativeInit(port), through which SIP and CEC
 * requests, heartbeats and an app-stop message are sent. getInstance() returns a non-null object
 * only after init() succeeds. Every instance method checks the static handle first and does
 * nothing, or returns false, while it is 0, so calls made after unInit() have no effect.
 * ZoomAssistantIPCMessageUI objects are attached with addMessageHandler, which passes the UI's
 * native handle together with the server handle to native code.
 */
package com.belrozo.videobox.sip.server;

public class ZoomAssistantIPCServer {
	
	/**
	 * Static and shared by every method, so there is one native server per process; 0 means it is
	 * not initialized.
	 */
	private static long mPNativeServerHandle = 0;
	private static ZoomAssistantIPCServer mInstance;
	/**
	 * Returns false if an instance already exists or if nativeInit returns 0; in the second case
	 * mInstance stays null, so init can be tried again. Example: after init(p) succeeds, a second
	 * init(q) returns false and leaves the first server untouched until unInit().
	 */
	public static boolean init(int port) {
		if (mInstance != null) {
			return false;
		}
		mPNativeServerHandle = nativeInit(port);
		if (mPNativeServerHandle == 0) {
			return false;
		}
		mInstance = new ZoomAssistantIPCServer();
		return true;
	}

	/**
	 * Resets state without checking whether init ever ran. nativeUninit takes no handle, so the
	 * native side tracks its own server. Afterwards init() may be called again.
	 */
	public static void unInit() {
		nativeUninit();
		mPNativeServerHandle = 0;
		mInstance = null;
	}

	public static boolean isInit() {
		return mPNativeServerHandle != 0;
	}

	/**
	 * Returns without effect when the server is not initialized, the handler is null, or the
	 * handler's native peer was never created, that is, its handle is 0.
	 */
	public void addMessageHandler(ZoomAssistantIPCMessageUI uiHandler) {
		if (mPNativeServerHandle == 0) {
			return;
		}

		if (uiHandler == null) {
			return;
		}

		long handler =uiHandler.getNativeHandle();
		if (handler == 0)
		{
			return;
		}

		addMessageHandlerImpl(mPNativeServerHandle, handler);
	}

	/**
	 * Uses the same three guards as addMessageHandler before detaching the handler's native peer.
	 */
	public void removeMessageHandler(ZoomAssistantIPCMessageUI uiHandler) {
		if (mPNativeServerHandle == 0) {
			return;
		}

		if (uiHandler == null) {
			return;
		}

		long handler =uiHandler.getNativeHandle();
		if (handler == 0)
		{
			return;
		}

		removeMessageHandlerImpl(mPNativeServerHandle, handler);
	}

	/**
	 * Returns null before init() succeeds and after unInit(), so callers must check the result for
	 * null.
	 */
	public static ZoomAssistantIPCServer getInstance() {
		if (mPNativeServerHandle == 0) {
			return null;
		}
		return mInstance;
	}

	/**
	 * Has no effect before init(); otherwise it forwards the server handle to native code.
	 */
	public void heartBeat()
	{
		if (mPNativeServerHandle == 0) {
			return;
		}
		heartBeatImpl(mPNativeServerHandle);
	}

	public void sendAppStopMessage()
	{
		if (mPNativeServerHandle == 0) {
			return;
		}
		sendAppStopMessageImpl(mPNativeServerHandle);
	}

	/**
	 * Arguments go unchanged to native code; false means either the server is not initialized or
	 * the native send reported failure.
	 */
	public boolean sendSIPRegistrarRequestMessage(String userName, String passwd,int port,
												  String localAddr, String proxyIP,
												  String transport, String displayName,
												  String authorizeUser, String realm,
												  int expiry)
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}

		return  sendSIPRegistrarRequestMessageImpl(mPNativeServerHandle, userName, passwd, port,
				localAddr,  proxyIP, transport,  displayName, authorizeUser,
				realm, expiry);
	}

	public boolean sendSIPUnRegistrarRequestMessage()
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendSIPUnRegistrarRequestMessageImpl(mPNativeServerHandle);
	}

	public boolean sendSIPResposeCallRequestMessage(String callId, int statusCode, int enableAudioMute)
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendSIPResposeCallRequestMessageImpl(mPNativeServerHandle, callId, statusCode, enableAudioMute);
	}

	public boolean sendSIPCallPeerRequestMessage(String peer)
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendSIPCallPeerRequestMessageImpl(mPNativeServerHandle, peer);
	}

	public boolean sendSIPMuteCallRequestMessage(String callId, boolean enbaleAudioMute)
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendSIPMuteCallRequestMessageImpl(mPNativeServerHandle, callId, enbaleAudioMute);
	}

	public boolean sendSIPDTMFRequestMessage(String callId, String digits)
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendSIPDTMFRequestMessageImpl(mPNativeServerHandle, callId, digits);
	}


	/**
	 * Each of the four CEC requests takes no arguments and returns the native result, or false
	 * before init().
	 */
	public boolean sendCECLoadRequestMessage()
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendCECLoadRequestMessageImpl(mPNativeServerHandle);
	}


	public boolean sendCECUnloadRequestMessage()
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendCECUnloadRequestMessageImpl(mPNativeServerHandle);
	}


	public boolean sendCECPowerOnRequestMessage()
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendCECPowerOnRequestMessageImpl(mPNativeServerHandle);
	}

	public boolean sendCECStandByRequestMessage()
	{
		if (mPNativeServerHandle == 0) {
			return false;
		}
		return sendCECStandByRequestMessageImpl(mPNativeServerHandle);
	}


	/**
	 * Instance natives receive the server handle explicitly; only nativeInit and nativeUninit are
	 * static.
	 */
	private native void addMessageHandlerImpl(long nativeServerHandle, long handler);
	private static native long nativeInit(int port);
	private static native void nativeUninit();
	private native void removeMessageHandlerImpl(long nativeServerHandle, long handler);
	private native void heartBeatImpl(long nativeServerHandle);
	private native void sendAppStopMessageImpl(long nativeServerHandle);

	private native boolean sendSIPRegistrarRequestMessageImpl(long nativeServerHandle, String userName, String passwd,int port,
															  String localAddr, String proxyIP,
															  String transport, String displayName,
															  String authorizeUser, String realm,
															  int expiry);
	private native boolean sendSIPUnRegistrarRequestMessageImpl(long nativeServerHandle);
	private native boolean sendSIPResposeCallRequestMessageImpl(long nativeServerHandle, String callId, int statusCode, int enableAudioMute);
	private native boolean sendSIPCallPeerRequestMessageImpl(long nativeServerHandle, String peer);
	private native boolean sendSIPMuteCallRequestMessageImpl(long nativeServerHandle, String callId, boolean enbaleAudioMute);
	private native boolean sendSIPDTMFRequestMessageImpl(long nativeServerHandle, String callId, String digits);
	private native boolean sendCECLoadRequestMessageImpl(long nativeServerHandle);
	private native boolean sendCECUnloadRequestMessageImpl(long nativeServerHandle);
	private native boolean sendCECPowerOnRequestMessageImpl(long nativeServerHandle);
	private native boolean sendCECStandByRequestMessageImpl(long nativeServerHandle);
}
