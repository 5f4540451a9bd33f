/*
 * Robolectric tests for separate app services: the Google sign-in redirect reaching GoogleDrive,
 * the Firebase token refresh, the capture preview's surface, OneDrive's default callback,
 * MeetingInfo's type and the Logs level filter. Each test builds what it needs from the
 * application context and then asserts on shared singletons, preferences or ShadowLog.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sdkexample.Logs;
import com.belrozo.google_login.GoogleAuthActivity;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.googledrive.GoogleDrive;
import com.belrozo.videobox.googledrive.GoogleDriveMgr;
import com.belrozo.videobox.onedrive.OneDriveDefaultCallback;
import com.belrozo.videobox.ptapp.MeetingInfo;
import com.belrozo.videobox.ptapp.PTApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onedrive.sdk.core.ClientException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import us.zoom.sdk.MobileRTCVideoCaptureView;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void signIn(String redirect) {
        // Takes GoogleAuthActivity through its lifecycle with an ACTION_VIEW intent that carries
        // the redirect URI.
        Robolectric.buildActivity(GoogleAuthActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup();
    }

    @Test
    public void googleSignInResultReachesTheDrive() {
        GoogleDrive drive = GoogleDriveMgr.getInstance().getGoogleDrive(context);
        signIn("com.eltetro.whnsh:/oauth?code=4%2Fabc");
        // The code parameter arrives URL-decoded, so 4%2Fabc becomes 4/abc. An error redirect then
        // sets the error message but keeps the earlier code, and the manager hands back the same
        // drive for the context.
        assertEquals("4/abc", drive.getAuthCode());
        signIn("com.eltetro.whnsh:/oauth?error=access_denied");
        assertEquals("access_denied", drive.getAuthErrorMsg());
        assertEquals("4/abc", drive.getAuthCode());
        assertSame(drive, GoogleDriveMgr.getInstance().getGoogleDrive(context));
    }

    @Test
    public void tokenRefreshSavesTokenAndRegistersForPush() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        // Checks that the manifest routes the instance-id event to ZMFirebaseInstanceIDService
        // before the service is run.
        assertEquals(ZMFirebaseInstanceIDService.class.getName(), context.getPackageManager().resolveService(refresh, 0).serviceInfo.name);
        Robolectric.buildService(ZMFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // After one refresh, the token is stored in the default preferences with version code 1
        // and given to PTApp as the push token.
        assertEquals(token, prefs.getString("fcm_registration_token", null));
        assertEquals(1, prefs.getInt("fcm_registration_id_version_code", 0));
        assertEquals(token, PTApp.getInstance().getPushToken());
    }

    @Test
    public void capturePreviewHandsItsSurfaceToTheCamera() {
        MobileRTCVideoCaptureView view = new MobileRTCVideoCaptureView(context);
        view.surfaceCreated(view.getHolder());
        // The view hands its holder to the VideoCapturer singleton when the surface is created and
        // clears it when the surface is destroyed.
        assertSame(view.getHolder(), VideoCapturer.getInstance().getSurfaceHolder());
        view.surfaceDestroyed(view.getHolder());
        assertNull(VideoCapturer.getInstance().getSurfaceHolder());
    }

    @Test
    public void oneDriveDefaultCallbackLogsFailuresAndRefusesSuccess() {
        OneDriveDefaultCallback<String> callback = new OneDriveDefaultCallback<String>() {
        };
        callback.failure(null);
        callback.failure(new ClientException("quota", null));
        // Entries under OverlayConfig are left out of the count. Of the two failures only the
        // ClientException adds an entry, with its text as the message, so failure(null) logs
        // nothing.
        assertEquals(1, ShadowLog.getLogs().size() - ShadowLog.getLogsForTag("OverlayConfig").size());
        assertEquals("quota", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg);
        try {
            // The anonymous subclass overrides nothing, so success throws.
            callback.success("done");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Success must be implemented", expected.getMessage());
        }
    }

    @Test
    public void meetingInfoTypeRoundTrips() {
        MeetingInfo info = new MeetingInfo();
        // A new MeetingInfo starts as PRESCHEDULE, and each enum value round-trips through
        // setType.
        assertEquals(MeetingInfo.MeetingType.PRESCHEDULE, info.getType());
        for (MeetingInfo.MeetingType type : MeetingInfo.MeetingType.values()) {
            info.setType(type);
            assertEquals(type, info.getType());
        }
    }

    @Test
    public void logsDropsLevelsBelowItsOwn() {
        Logs logs = new Logs("tag", Logs.DebugType.W);
        logs.V("v");
        logs.D("d");
        logs.I("i");
        logs.W("w");
        logs.E("e");
        new Logs("tag", Logs.DebugType.N).E("never");
        new Logs("tag").V("all");
        // Level W keeps W and E but drops V, D and I, level N drops even E, and the one-argument
        // constructor keeps V. That leaves three entries: WARN, then ERROR, then all.
        assertEquals(3, ShadowLog.getLogsForTag("tag").size());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("tag").get(0).type);
        assertEquals("all", ShadowLog.getLogsForTag("tag").get(2).msg);
    }
}
