/*
 * Android service that exposes ISIPService over Binder. Each incoming call is forwarded to the
 * SIPIPCPort or AssistantAppClientMgr singleton. onCreate makes sure the application and the
 * mainboard are initialised, then signals the client start; onDestroy signals the stop, unbinds
 * and kills the SIP process. Every start with a non-null intent binds to PTService in the same
 * package. If that connection is lost, this process kills itself.
 */
package com.belrozo.videobox;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.sip.client.AssistantAppClientMgr;
import com.belrozo.videobox.sip.client.SIPIPCPort;

public class SIPService extends ZMBaseService {
    public static final String ACTION_DEAMON = SIPService.class.getName() + ".ACTION_DEAMON";
    private static final String TAG = "SIPService";
    /**
     * Set only when the PTService connection succeeds, and cleared when that connection drops or
     * is unbound.
     */
    private IPTService mPTService;
    /**
     * Created lazily and reused across starts. A non-null value marks that a bind was attempted,
     * and disconnectPTService relies on this.
     */
    private ServiceConnection mPTServiceConnection;

    /**
     * Static, so it holds no reference to the service. Calls from other processes arrive on binder
     * pool threads, not the main thread.
     */
    private static class ServiceBinder extends ISIPService.Stub {
        public ServiceBinder() {
        }

        public void sendMessage(byte[] data) throws RemoteException {
            SIPIPCPort.getInstance().onMessageReceived(data);
        }

        public boolean toggleSpeakerPhone(boolean isOn) throws RemoteException {
            return AssistantAppClientMgr.getInstance().toggleSpeakerPhone(isOn);
        }

        public boolean isSpeakerPhoneOn() throws RemoteException {
            return AssistantAppClientMgr.getInstance().isSpeakerPhoneOn();
        }

        public void startPlayout() throws RemoteException {
            AssistantAppClientMgr.getInstance().startPlayout();
        }

        public void stopPlayout() throws RemoteException {
            AssistantAppClientMgr.getInstance().stopPlayout();
        }
    }

    /**
     * A fresh stub is returned for each bind; it has no state, so every instance behaves the same.
     */
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @TargetApi(14)
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Unbinding before stopSelf clears the connection field, so the second disconnectPTService
        // call in onDestroy does nothing.
        disconnectPTService();
        stopSelf();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: the system does not restart the service after it is killed; a null
        // intent skips the PTService bind.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Repeated start commands reuse the same connection object rather than creating a new one.
        connectPTService();
        return START_NOT_STICKY;
    }

    public void onCreate() {
        super.onCreate();
        // Creates the application singleton when none exists, because the lines below use it.
        if (VideoBoxApplication.getInstance() == null) {
            VideoBoxApplication.initialize(getApplicationContext(), false, 3);
        }
        Mainboard mainboard = Mainboard.getMainboard();
        // The SIP mainboard is initialised when it is either absent or not yet initialised.
        if (mainboard == null || !mainboard.isInitialized()) {
            VideoBoxApplication.getInstance().initSipMainborad();
        }
        AssistantAppClientMgr.getInstance().onAssistantClientStart();
    }

    public void onDestroy() {
        // The manager is told to stop first, and the process is killed last, after unbinding.
        AssistantAppClientMgr.getInstance().onAssistantClientStop();
        super.onDestroy();
        disconnectPTService();
        VideoBoxApplication.getInstance().killSipProcess();
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    private void connectPTService() {
        if (this.mPTServiceConnection == null) {
            this.mPTServiceConnection = new ServiceConnection() {
                public void onServiceConnected(ComponentName name, IBinder service) {
                    SIPService.this.onPTServiceConnected(IPTService.Stub.asInterface(service));
                }

                public void onServiceDisconnected(ComponentName name) {
                    SIPService.this.onPTServiceDisconnected();
                }
            };
        }
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), PTService.class.getName());
        // Flag 0 omits BIND_AUTO_CREATE, so this bind does not create PTService. It connects only
        // while PTService is running.
        bindService(intent, this.mPTServiceConnection, 0);
    }

    /**
     * Any exception from unbindService is ignored, for example when no bind is registered. The
     * fields are cleared so that later calls do nothing.
     */
    private void disconnectPTService() {
        if (this.mPTServiceConnection != null) {
            try {
                unbindService(this.mPTServiceConnection);
            } catch (Exception e) {
            }
            this.mPTServiceConnection = null;
            this.mPTService = null;
        }
    }

    protected void onPTServiceConnected(IPTService iptService) {
        this.mPTService = iptService;
    }

    protected void onPTServiceDisconnected() {
        this.mPTService = null;
        // Losing PTService takes this whole process down, and this service with it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
