/*
 * Robolectric tests for the SIP side of the app. They cover binding SIPService and calling it both
 * in process and through an AIDL proxy, starting and ending the SIP and PT services, and finding
 * and killing the SIP and conference processes. They also cover the assistant heartbeat,
 * ZoomAssistantIPCServer requests and the fan-out of IPC events. setUp drops the IPC server and
 * the AssistantAppMgr and SIPProcessMgr singletons, then sets a running-process list of this
 * process and a :sip process at SIP_PID. bindSip and checkBinderCalls are shared by both binder
 * forms.
 */
package com.belrozo.videobox.sip.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import com.belrozo.videobox.ISIPService;
import com.belrozo.videobox.PTService;
import com.belrozo.videobox.SIPService;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.sip.client.AssistantAppClientMgr;
import com.belrozo.videobox.sip.client.SIPIPCPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SipTest {
    /**
     * Pid given to the :sip entry of the process list; the tests expect lookups to return it and
     * check that it gets killed.
     */
    private static final int SIP_PID = 4321;
    private final VideoBoxApplication app = VideoBoxApplication.getInstance();
    private final Intent sipIntent = new Intent(app, SIPService.class).setAction(SIPService.ACTION_DEAMON);

    @Before
    public void setUp() {
        ZoomAssistantIPCServer.unInit();
        // Nulling the singletons makes the next getInstance build fresh ones, so a started or
        // killed state does not carry over from an earlier test.
        ReflectionHelpers.setStaticField(AssistantAppMgr.class, "mInstance", null);
        ReflectionHelpers.setStaticField(SIPProcessMgr.class, "instance", null);
        ActivityManager.RunningAppProcessInfo sip = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":sip", SIP_PID, null);
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Robolectric's ActivityManager shadow answers getRunningAppProcesses from this list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(main, sip));
    }

    private IBinder bindSip() {
        ServiceController<SIPService> controller = Robolectric.buildService(SIPService.class, sipIntent).create();
        IBinder binder = controller.get().onBind(sipIntent);
        // Registers the binder so that a bindService to SIPService from the app gets this same
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SIPService.class), binder);
        return binder;
    }

    private void checkBinderCalls(ISIPService sip) throws RemoteException {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // toggleSpeakerPhone returns the new state, true and then false.
        assertTrue(sip.toggleSpeakerPhone(true));
        assertTrue(sip.isSpeakerPhoneOn());
        assertFalse(sip.toggleSpeakerPhone(false));
        sip.startPlayout();
        // Playout switches the AudioManager into communication mode, and stopping returns it to
        // normal.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        sip.stopPlayout();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        sip.sendMessage(new byte[] {1, 2});
        // The bytes come out unchanged at SIPIPCPort.
        assertArrayEquals(new byte[] {1, 2}, SIPIPCPort.getInstance().takeMessage());
    }

    @Test
    public void binderCallsReachTheSipClientInProcessAndThroughTheProxy() throws RemoteException {
        final IBinder binder = bindSip();
        assertTrue(Mainboard.getMainboard().isInitialized());
        assertTrue(AssistantAppClientMgr.getInstance().isStarted());
        // In process, asInterface finds the local interface and returns the service's stub itself.
        assertTrue(ISIPService.Stub.asInterface(binder) instanceof Binder);
        checkBinderCalls(ISIPService.Stub.asInterface(binder));

        // This wrapping Binder has no attached interface, so asInterface builds the generated
        // Proxy. Every call is then marshalled into Parcels and forwarded by transact to the real
        // binder.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
        ISIPService proxy = ISIPService.Stub.asInterface(remote);
        assertFalse(proxy instanceof Binder);
        checkBinderCalls(proxy);
    }

    @Test
    public void startBindsTheSipServiceWhichEndsWhenPtServiceDrops() {
        IBinder binder = bindSip();
        app.startSIPService(SIPService.ACTION_DEAMON);
        ShadowLooper.idleMainLooper();
        assertNotNull(app.getSIPService());
        // The current SIP process id comes from the :sip entry of the process list.
        assertEquals(SIP_PID, SIPProcessMgr.getInstance().getCurrentSipProcessId());

        ServiceController<SIPService> controller = Robolectric.buildService(SIPService.class, sipIntent).create();
        // Hands PTService's binder to any bindService for it, so startCommand can bind PTService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PTService.class), new PTService().onBind(null));
        controller.startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        List<ServiceConnection> connections = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        // The PT connection is taken to be the last bound one, the one startCommand just added.
        ServiceConnection ptConnection = connections.get(connections.size() - 1);
        // Losing PTService kills the app's own process; destroying the SIP service then stops the
        // assistant client and kills the SIP process.
        ptConnection.onServiceDisconnected(new ComponentName(app, PTService.class));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        controller.destroy();
        assertFalse(AssistantAppClientMgr.getInstance().isStarted());
        assertTrue(ShadowProcess.wasKilled(SIP_PID));
    }

    @Test
    public void sipAndConferenceProcessesAreFoundAndKilled() {
        SIPProcessMgr mgr = SIPProcessMgr.getInstance();
        assertFalse(app.isConfProcessRunning());
        // A pid missing from the process list reports true without killing SIP_PID; only the
        // listed pid is killed.
        assertTrue(mgr.terminateSipProcess(SIP_PID + 1));
        assertFalse(ShadowProcess.wasKilled(SIP_PID));
        mgr.terminateSipProcess(SIP_PID);
        assertTrue(ShadowProcess.wasKilled(SIP_PID));

        // With only a :conf entry at pid 77 there is no SIP process, so its id reads 0, while the
        // conference process is found.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Arrays.asList(new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":conf", 77, null)));
        assertEquals(0, app.getSipProcessId());
        assertTrue(mgr.isConfProcessRunning());
    }

    /** The heartbeat goes at most every 300 ms of the wall clock. */
    private static void runLoop() throws InterruptedException {
        // 350 ms of real time passes the 300 ms gap, and 100 ms of looper time then lets the due
        // heartbeat run.
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void assistantGetsItsHeartbeatAfterEveryStart() throws InterruptedException {
        AssistantAppMgr mgr = AssistantAppMgr.getInstance();
        assertTrue(mgr.initAssistantApp());
        // getNextStartedService hands out services in start order: PTService first, then
        // SIPService.
        assertEquals(PTService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(SIPService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(SIP_PID, mgr.getAssistantServicePid());
        // Exactly one message handler is registered with the IPC side.
        assertEquals(1, ZoomAssistantIPCStandIn.messageHandlerCount());
        runLoop();
        assertTrue(ZoomAssistantIPCStandIn.heartBeatCount() > 0);

        mgr.stopAssistantService();
        assertFalse(mgr.isAssistantServiceAvailable());
        assertTrue(ShadowProcess.wasKilled(SIP_PID));
        // After the stop no further heartbeat goes out, so the count stays the same through
        // another loop.
        int beats = ZoomAssistantIPCStandIn.heartBeatCount();
        runLoop();
        assertEquals(beats, ZoomAssistantIPCStandIn.heartBeatCount());

        // Restarting returns the SIP pid again, and the heartbeat resumes.
        assertEquals(SIP_PID, mgr.startAssistantService());
        runLoop();
        assertTrue(ZoomAssistantIPCStandIn.heartBeatCount() > 0);

        // uninitModule takes down the IPC server and leaves the registrar status at 1.
        mgr.uninitModule();
        assertFalse(ZoomAssistantIPCServer.isInit());
        assertEquals(1, SipCallManager.getInstance().getRegistrarStatus());
    }

    @Test
    public void ipcRequestsNeedAnInitialisedServer() {
        assertNull(ZoomAssistantIPCServer.getInstance());
        // Port 0 is refused, 5060 is accepted, and a second init is refused while one is live.
        assertFalse(ZoomAssistantIPCServer.init(0));
        assertTrue(ZoomAssistantIPCServer.init(5060));
        assertFalse(ZoomAssistantIPCServer.init(5061));
        ZoomAssistantIPCServer server = ZoomAssistantIPCServer.getInstance();
        assertTrue(server.sendSIPRegistrarRequestMessage("bob", "pw", 5060, "127.0.0.1", "sip.example.org", "udp", "Bob", "bob", "example.org", 3600));
        assertTrue(server.sendSIPCallPeerRequestMessage("alice"));
        // A null peer is refused; the other requests succeed while the server is initialised.
        assertFalse(server.sendSIPCallPeerRequestMessage(null));
        assertTrue(server.sendSIPDTMFRequestMessage("c1", "12#"));
        assertTrue(server.sendCECPowerOnRequestMessage());
        ZoomAssistantIPCServer.unInit();
        // After unInit, the server object still held here refuses every request.
        assertFalse(server.sendSIPUnRegistrarRequestMessage());
        assertFalse(server.sendCECStandByRequestMessage());
    }

    @Test
    public void eventsReachSipCallManagerThenEachListenerOnce() {
        ZoomAssistantIPCMessageUI ui = ZoomAssistantIPCMessageUI.getInstance();
        // The UI object must hold a non-zero native handle.
        assertTrue(ui.getNativeHandle() != 0);
        final List<String> heard = new ArrayList<>();
        ZoomAssistantIPCMessageUI.IZoomAssistantIPCMessageUIListener listener = new ZoomAssistantIPCMessageUI.SimpleZoomAssistantIPCMessageUIListener() {
            @Override
            public void HandleSIPOnCallIncomingNotification(String callId, String from, String to, String peer, boolean muted) {
                // Reading SipCallManager inside the listener shows that it is updated before
                // listeners run, so an incoming call is already stored as incoming.
                heard.add(callId + ":" + SipCallManager.getInstance().getCall(callId).status);
            }

            @Override
            public void HandleSIPOnCallTerminatedNotification(String callId, String from, String to, String peer, int reason, boolean muted) {
                // By termination the call has been removed, so this records null.
                heard.add(callId + ":" + SipCallManager.getInstance().getCall(callId));
            }

            @Override
            public void HandleSIPRegistrarResponse(int status) {
                heard.add("registrar:" + SipCallManager.getInstance().getRegistrarStatus());
            }
        };
        ui.addListener(listener);
        // Adding the same listener twice registers it once, as the three recorded entries show.
        ui.addListener(listener);
        ui.HandleSIPOnCallIncomingNotification("c1", "alice", "bob", "alice", false);
        // The listener does not record a status update, but the update sets the call's muted flag
        // in SipCallManager.
        ui.HandleSIPOnCallStatusUpdateNotification("c1", 3, "alice", "bob", "alice", true);
        assertTrue(SipCallManager.getInstance().getCall("c1").muted);
        ui.HandleSIPOnCallTerminatedNotification("c1", "alice", "bob", "alice", 0, false);
        ui.HandleSIPRegistrarResponse(200);
        // The service status change also reaches SipCallManager.
        ui.HandleSIPOnSIPServiceStatusChangedNotification(2);
        assertEquals(2, SipCallManager.getInstance().getSIPServiceStatus());
        assertEquals(Arrays.asList("c1:" + SipCallManager.CALL_STATUS_INCOMING, "c1:null", "registrar:200"), heard);
        ui.removeListener(listener);
        // After removal the listener hears nothing more, so the list keeps three entries.
        ui.HandleSIPRegistrarResponse(0);
        assertEquals(3, heard.size());
    }
}
