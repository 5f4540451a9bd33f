/*
 * Singleton that takes callbacks about CEC display control, SIP registration and calls, channel
 * errors and assistant process start and stop, and passes each one to its registered listeners.
 * Construction creates a native peer and keeps its handle in mNativeHandle, and
 * ZoomAssistantIPCServer reads that handle to attach this object to the native server. Each
 * protected Handle* or On* method wraps a private Impl method. For some events the Impl first
 * updates SipCallManager or AssistantAppMgr, then calls the listeners in mListenerList. Any
 * Throwable goes to the thread's default uncaught exception handler.
 */
package com.belrozo.videobox.sip.server;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;

public class ZoomAssistantIPCMessageUI {
    private static final String TAG = "ZoomAssistantIPCMessageUI";
    /**
     * Handle of the native peer, where 0 means nativeInit has not yet succeeded; initialized()
     * tests this so getInstance() can retry.
     */
    private long mNativeHandle = 0;
    /**
     * Only addListener adds to this list, so it holds nothing but
     * IZoomAssistantIPCMessageUIListener objects; every Impl method relies on that for its cast.
     */
    private ListenerList mListenerList = new ListenerList();
    /**
     * Created lazily inside the synchronized getInstance(), so concurrent first calls build only
     * one object.
     */
    private static ZoomAssistantIPCMessageUI instance;
    /**
     * Private, so getInstance() is the only way to get an instance; init() here may leave the
     * handle at 0 if nativeInit throws.
     */
    private ZoomAssistantIPCMessageUI() {
        init();
    }

    /**
     * Returns the single instance and calls nativeInit again while the handle is still 0, so every
     * call repeats the attempt until one succeeds. The object is returned even when the retry
     * fails; callers can test getNativeHandle() for 0.
     */
    public static synchronized ZoomAssistantIPCMessageUI getInstance() {
        if (instance == null) {
            instance = new ZoomAssistantIPCMessageUI();
        }

        if (!instance.initialized())
        {
            instance.init();
        }
        return instance;
    }

    private boolean initialized() {
        return mNativeHandle != 0;
    }

    /**
     * Any Throwable is swallowed, including a link error from a native method that cannot be
     * resolved, so construction never fails; the assignment is then skipped and mNativeHandle
     * keeps its earlier value, which is 0 on the first call.
     */
    private void init() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
        }
    }

    /**
     * Still 0 when native setup has not succeeded; ZoomAssistantIPCServer.addMessageHandler and
     * removeMessageHandler return without calling native code in that case.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Releases the native peer when the garbage collector finalizes this object, but only if one
     * was created.
     */
    protected void finalize() throws Throwable {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
        super.finalize();
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    /**
     * Ignores null. If the same object, compared by identity, is already registered, it is removed
     * before being added again, so calling this twice does not give that object a second
     * registration.
     */
    public void addListener(IZoomAssistantIPCMessageUIListener listener) {
        if (listener == null) {
            return;
        }
        IListener[] listeners = mListenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == listener) {
                removeListener((IZoomAssistantIPCMessageUIListener)listeners[i]);
            }
        }
        mListenerList.add(listener);
    }
    /**
     * Delegates to ListenerList; addListener also calls this to drop an earlier registration of
     * the same object before re-adding it.
     */
    public void removeListener(IZoomAssistantIPCMessageUIListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Every protected Handle* and On* method in this class has this shape: the work runs in the
     * Impl method, and any Throwable it raises, including one thrown by a listener, goes to the
     * default uncaught exception handler instead of reaching the caller.
     */
    protected void HandleCECLoadResponseMessage(boolean result) {
        try {
            HandleCECLoadResponseMessageImpl(result);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }

    /**
     * Calls listeners in the order getAll() returns them; if one throws, the listeners after it
     * get nothing for this event and the wrapper reports the Throwable.
     */
    private void HandleCECLoadResponseMessageImpl(boolean result) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleCECLoadResponseMessage(result);
            }
        }
    }
    protected void HandleCECUnloadResponseMessage(boolean result) {
        try {
            HandleCECUnloadResponseMessageImpl(result);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }

    /**
     * Only listeners are told of this result; no manager object is updated for CEC responses.
     */
    private void HandleCECUnloadResponseMessageImpl(boolean result) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleCECUnloadResponseMessage(result);
            }
        }
    }

    protected void HandleCECPowerOnResponseMessage(boolean result) {
        try {
            HandleCECPowerOnResponseMessageImpl(result);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }

    private void HandleCECPowerOnResponseMessageImpl(boolean result) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleCECPowerOnResponseMessage(result);
            }
        }
    }

    protected void HandleCECStandbyResponseMessage(boolean result) {
        try {
            HandleCECStandbyResponseMessageImpl(result);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }

    private void HandleCECStandbyResponseMessageImpl(boolean result) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleCECStandbyResponseMessage(result);
            }
        }
    }


    protected void HandleSIPRegistrarResponse(int status) {
        try {
            HandleSIPRegistrarResponseImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * SipCallManager handles the status before any listener sees it; if the manager throws, no
     * listener is notified for this response.
     */
    private void HandleSIPRegistrarResponseImpl(int status) {
        SipCallManager.getInstance().onSIPRegistrarResponse(status);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPRegistrarResponse(status);
            }
        }
    }


    /**
     * The string is named domain here and message in the Impl method; it is the same value, passed
     * on unchanged.
     */
    protected void HandleSIPOnRegistrarNotification(int type, int code, String domain) {
        try {
            HandleSIPOnRegistrarNotificationImpl(type, code, domain);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }

    /**
     * Values are passed by position, so a listener whose parameters are named (status, type,
     * message) receives (type, code, message) from here: its status argument holds type and its
     * type argument holds code.
     */
    private void HandleSIPOnRegistrarNotificationImpl(int type, int code, String message) {
        SipCallManager.getInstance().onSIPOnRegistrarNotification(type, code, message);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPOnRegistrarNotification(type, code, message);
            }
        }
    }


    protected void HandleSIPConfigureAudioResponse(int status) {
        try {
            HandleSIPConfigureAudioResponseImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * Goes only to listeners, with no manager update, as for the call-response and DTMF results
     * below.
     */
    private void HandleSIPConfigureAudioResponseImpl(int status) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPConfigureAudioResponse(status);
            }
        }
    }

    protected void HandleSIPResponseCallResponse(int status) {
        try {
            HandleSIPResponseCallResponseImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    private void HandleSIPResponseCallResponseImpl(int status) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPResponseCallResponse(status);
            }
        }
    }

    protected void HandleSIPCallPeerResponse(int status) {
        try {
            HandleSIPCallPeerResponseImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * SipCallManager.onCallPeer runs first, then each listener gets the same status.
     */
    private void HandleSIPCallPeerResponseImpl(int status) {
        SipCallManager.getInstance().onCallPeer(status);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPCallPeerResponse(status);
            }
        }
    }

    protected void HandleSIPMuteCallResponse(boolean status) {
        try {
            HandleSIPMuteCallResponseImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * The boolean mute result goes unchanged first to SipCallManager.onMuteCall and then to each
     * listener.
     */
    private void HandleSIPMuteCallResponseImpl(boolean status) {
        SipCallManager.getInstance().onMuteCall(status);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPMuteCallResponse(status);
            }
        }
    }

    protected void HandleSIPDTMFResponse(int status) {
        try {
            HandleSIPDTMFResponseImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    private void HandleSIPDTMFResponseImpl(int status) {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPDTMFResponse(status);
            }
        }
    }

    protected void HandleSIPOnCallStatusUpdateNotification(String callId, int status,
                                                         String from, String to, String peer, boolean muted) {
        try {
            HandleSIPOnCallStatusUpdateNotificationImpl(callId, status, from, to, peer, muted);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * All six values reach SipCallManager.OnCallStatusUpdate and then the listeners in the same
     * order, with muted last.
     */
    private void HandleSIPOnCallStatusUpdateNotificationImpl(String callId, int status,
                                                             String from, String to, String peer,boolean muted) {
        SipCallManager.getInstance().OnCallStatusUpdate(callId, status, from, to, peer, muted);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPOnCallStatusUpdateNotification(callId, status, from, to, peer,muted);
            }
        }
    }

    protected void HandleSIPOnCallTerminatedNotification(String callId,
                                                      String from, String to, String peer,
                                                      int reason, boolean muted) {
        try {
            HandleSIPOnCallTerminatedNotificationImpl(callId, from, to, peer, reason, muted);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * reason comes after the three address strings and before muted, in both the manager call and
     * the listener call.
     */
    private void HandleSIPOnCallTerminatedNotificationImpl(String callId,
                                                          String from, String to, String peer,
                                                          int reason, boolean muted) {
        SipCallManager.getInstance().onCallTerminated(callId, from, to, peer, reason, muted);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPOnCallTerminatedNotification(callId, from, to, peer,reason, muted);
            }
        }
    }

    protected void HandleSIPOnCallIncomingNotification(String callId,
                                                      String from, String to, String peer, boolean muted) {
        try {
            HandleSIPOnCallIncomingNotificationImpl(callId, from, to, peer, muted);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * The manager learns of the incoming call before listeners, so a listener that asks
     * SipCallManager about it sees the state after onCallIncoming.
     */
    private void HandleSIPOnCallIncomingNotificationImpl(String callId,
                                                       String from, String to, String peer,boolean muted) {
        SipCallManager.getInstance().onCallIncoming(callId, from, to, peer, muted);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPOnCallIncomingNotification(callId, from, to, peer, muted);
            }
        }
    }

    protected void HandleSIPOnSIPServiceStatusChangedNotification(int status) {
        try {
            HandleSIPOnSIPServiceStatusChangedNotificationImpl(status);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * SipCallManager.OnSIPServiceStatusChanged runs before listeners, following the same order as
     * the other SIP notifications.
     */
    private void HandleSIPOnSIPServiceStatusChangedNotificationImpl(int status) {
        SipCallManager.getInstance().OnSIPServiceStatusChanged(status);
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleSIPOnSIPServiceStatusChangedNotification(status);
            }
        }
    }

    /**
     * Adapter with empty bodies for all eighteen interface methods, so a listener subclass
     * overrides only the events it needs; being abstract, it cannot be instantiated directly.
     */
    public abstract static class SimpleZoomAssistantIPCMessageUIListener implements IZoomAssistantIPCMessageUIListener {
        @Override
        public void HandleCECLoadResponseMessage(boolean result) {}
        @Override
        public void HandleCECUnloadResponseMessage(boolean result) {}
        @Override
        public void HandleCECPowerOnResponseMessage(boolean result) {}
        @Override
        public void HandleCECStandbyResponseMessage(boolean result) {}
        @Override
        public void HandleSIPRegistrarResponse(int status) {}
        @Override
        public void HandleSIPOnRegistrarNotification(int status, int type, String message) {}
        @Override
        public void HandleSIPConfigureAudioResponse(int status) {}
        @Override
        public void HandleSIPResponseCallResponse(int status) {}
        @Override
        public void HandleSIPCallPeerResponse(int status) {}
        @Override
        public void HandleSIPMuteCallResponse(boolean status) {}
        @Override
        public void HandleSIPDTMFResponse(int status) {}
        @Override
        public void HandleSIPOnCallStatusUpdateNotification(String callId, int status,
                                                            String from, String to, String peer,boolean muted){}
        @Override
        public void HandleSIPOnCallTerminatedNotification(String callId,
                                                         String from, String to, String peer,
                                                         int reason,boolean muted) {}
        @Override
        public void HandleSIPOnCallIncomingNotification(String callId,
                                                       String from, String to, String peer,boolean muted) {}
        @Override
        public void HandleSIPOnSIPServiceStatusChangedNotification(int status) {}
        @Override
        public void OnChannelError() {}
        @Override
        public void HandleAssistantProcessStart() {}
        @Override
        public void HandleAssistantProcessStop() {}
    }

    protected void OnChannelError()
    {
        try {
            OnChannelErrorImpl();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * No manager is updated here; only listeners learn of the channel error.
     */
    private void OnChannelErrorImpl() {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).OnChannelError();
            }
        }
    }

    protected void HandleAssistantProcessStart()
    {
        try {
            HandleAssistantProcessStartImpl();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * Goes only to listeners; the start of the assistant process triggers no manager call, unlike
     * the stop below.
     */
    private void HandleAssistantProcessStartImpl() {
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleAssistantProcessStart();
            }
        }
    }

    protected void HandleAssistantProcessStop()
    {
        try {
            HandleAssistantProcessStopImpl();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), e);
        }
    }
    /**
     * stopAssistantService() runs before listeners are told, so the stop is requested even when no
     * listener is registered; if it throws, no listener is notified.
     */
    private void HandleAssistantProcessStopImpl() {
        AssistantAppMgr.getInstance().stopAssistantService();
        IListener[] listeners = mListenerList.getAll();
        if (listeners != null) {
            for (IListener l : listeners) {
                ((IZoomAssistantIPCMessageUIListener)l).HandleAssistantProcessStop();
            }
        }
    }


    /**
     * Callback contract for listeners. Extending IListener lets instances be stored in
     * ListenerList. Each method matches one Handle* or On* event above and takes the same
     * arguments in the same order.
     */
    public interface IZoomAssistantIPCMessageUIListener extends IListener {
        void HandleCECLoadResponseMessage(boolean result);
        void HandleCECUnloadResponseMessage(boolean result);
        void HandleCECPowerOnResponseMessage(boolean result);
        void HandleCECStandbyResponseMessage(boolean result);

        void HandleSIPRegistrarResponse(int status);
        void HandleSIPOnRegistrarNotification(int status, int type, String message);
        void HandleSIPConfigureAudioResponse(int status);
        void HandleSIPResponseCallResponse(int status);
        void HandleSIPCallPeerResponse(int status);
        void HandleSIPMuteCallResponse(boolean status);
        void HandleSIPDTMFResponse(int status);
        void HandleSIPOnCallStatusUpdateNotification(String callId, int status,
                                                     String from, String to, String peer,boolean muted);
        void HandleSIPOnCallTerminatedNotification(String callId,
                                                  String from, String to, String peer,
                                                  int reason,boolean muted);
        void HandleSIPOnCallIncomingNotification(String callId,
                                                String from, String to, String peer,boolean muted);
        void HandleSIPOnSIPServiceStatusChangedNotification(int status);
        void OnChannelError();
        void HandleAssistantProcessStart();
        void HandleAssistantProcessStop();
    }

}
