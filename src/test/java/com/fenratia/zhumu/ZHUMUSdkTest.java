/*
 * Exercises ZHUMUSdk against the Robolectric application: initialisation, sign-in and sign-out,
 * joining and starting meetings, in-meeting commands and scheduled meetings. Listeners are dynamic
 * proxies made by recorder, which append each callback's name and arguments to the shared events
 * list. Each test compares that list with an exact expected sequence. Tests act, call
 * TestApp.idle, and only then read events; in the pre-meeting test events is cleared just before
 * idling and still fills, so those callbacks arrive during the idle. The helpers need an order:
 * init before login or joinMeeting, and login before the pre-meeting service exists.
 */
package com.fenratia.zhumu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sdkexample.TestApp;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.E2EMeetingExternalSessionKey;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreMeetingService;

@RunWith(RobolectricTestRunner.class)
public class ZHUMUSdkTest {
    /**
     * The same application context goes to every call, so the default preferences read in
     * setupAndSignIn are the ones verifyApp is expected to write.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final ZHUMUSdk sdk = ZHUMUSdk.getInstance();

    @Before
    public void setUp() throws Exception {
        // Called before each test, since every test goes through ZHUMUSdk.getInstance and some
        // expect no sign-in left from an earlier test.
        TestApp.reset();
    }

    /** A listener of any of the given interfaces that writes down each call. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Each call to recorder makes a new proxy, and its equals is identity. Removing a listener
        // with a fresh recorder therefore matches nothing, and the one added first keeps
        // recording; several tests rely on this.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // hashCode, toString and other Object methods run on the test object itself, which
                // any Object method accepts.
                return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            // Arrays.deepToString gives entries like onZHUMUSdkInitializeResult[0, 0]. A list
            // argument prints in double brackets, as in onMeetingUserLeave[[id]]. A call without
            // arguments records just the name.
            events.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
            // Returning null fits void callbacks; a method with a primitive return type would
            // throw NullPointerException when the proxy's result is unboxed.
            return null;
        });
    }

    private void init(String appKey) throws Exception {
        ZHUMUSdk.getInstance().initSDK(context, appKey, "secret", "example.org", recorder(ZHUMUSdkInitializeListener.class));
        // The tests read the init result right after this idle, so it must be delivered within it.
        TestApp.idle(400);
    }

    private void login() throws Exception {
        // The recorder is added before zmlogin so that the login result is recorded.
        sdk.addZhuMuAuthenticationListener(recorder(ZHUMUSdkAuthenticationListener.class));
        // The immediate return is expected to be 0, with the login result arriving later through
        // the listener.
        assertEquals(0, sdk.zmlogin("bob@example.org", "pw"));
        TestApp.idle(100);
    }

    private ZHUMUInMeetingService joinMeeting(long number) throws Exception {
        JoinMeetingParams params = new JoinMeetingParams();
        // The meeting number goes in as a decimal string; the tests later look for those digits in
        // the meeting URL and invite text.
        params.meetingNo = String.valueOf(number);
        params.displayName = "Bob";
        ZHUMUInMeetingService inMeeting = sdk.getInMeetingService();
        // Added before joining so that join-time callbacks have a listener.
        inMeeting.addListener(recorder(ZHUMUInMeetingServiceListener.class));
        assertEquals(0, sdk.getMeetingService().joinMeetingWithParams(context, params));
        TestApp.idle(200);
        // Clearing here leaves only the events caused by the test's own commands.
        events.clear();
        return inMeeting;
    }

    @Test
    public void setupAndSignIn() throws Exception {
        init("key");
        // Exactly one callback is expected: the success result with two zero arguments.
        assertEquals(Collections.singletonList("onZHUMUSdkInitializeResult[0, 0]"), events);
        assertEquals("example.org", sdk.getDomain());
        sdk.setDomain("other.org");
        // setDomain is expected to pass the new domain on to the PTApp singleton.
        assertEquals("other.org", PTApp.getInstance().getZoomDomain());
        sdk.setSdkLocale(context, Locale.GERMAN);
        assertEquals(Locale.GERMAN, sdk.getSdkLocale(context));
        assertNotNull(sdk.getVersion(context));
        assertTrue(sdk.isDeviceSupported(context));
        // Cloud storage settings are accepted when both values are given and refused for an empty
        // client id or a null secret.
        assertTrue(sdk.setDropBoxAppKeyPair(context, "k", "s"));
        assertFalse(sdk.setOneDriveClientId(context, ""));
        assertFalse(sdk.setBoxAppKeyPair(context, "k", null));
        assertNotNull(sdk.getMeetingSettingsHelper());

        // verifyApp is expected to store the key, the secret and a verified flag under the
        // preference keys the SDK reports.
        sdk.verifyApp("key", "secret", true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("key", prefs.getString(sdk.getPreferenceKeyLastVerifiedAppKey(), null));
        assertEquals("secret", prefs.getString(sdk.getPreferenceKeyLastVerifiedAppSecret(), null));
        assertTrue(prefs.getBoolean(sdk.getPreferenceKeyIsAppVerified(), false));

        events.clear();
        assertNotEquals0(sdk.zmlogin("", "pw"));
        login();
        assertTrue(sdk.isLoggedIn());
        assertEquals(Collections.singletonList("onZhuMuSDKLoginResult[0]"), events);
        // This fresh proxy is not equal to the one login added, so nothing is removed. The logout
        // result is still recorded, at index 1 after the login result.
        sdk.removeZhuMuAuthenticationListener(recorder(ZHUMUSdkAuthenticationListener.class));
        assertTrue(sdk.zmlogout());
        TestApp.idle(100);
        assertFalse(sdk.isLoggedIn());
        assertEquals("onZhuMuSDKLogoutResult[0]", events.get(1));
        // After an explicit logout, auto-login is expected to fail.
        assertNotEquals0(sdk.tryAutoLogin());

        login();
        // Clearing PTApp's static instance drops the signed-in state. Unlike after zmlogout,
        // tryAutoLogin is then expected to succeed and sign in again.
        ReflectionHelpers.setStaticField(PTApp.class, "instance", null);
        assertFalse(sdk.isLoggedIn());
        assertEquals(0, sdk.tryAutoLogin());
        assertTrue(sdk.isLoggedIn());
    }

    /**
     * Checks only that the code is non-zero, not which error it is.
     */
    private static void assertNotEquals0(int code) {
        assertTrue("expected an error code", code != 0);
    }

    @Test
    public void withoutInitialisationNothingIsServed() throws Exception {
        // Initialisation is expected to report one result, and not the success one.
        init("");
        assertEquals(1, events.size());
        assertFalse(events.get(0).equals("onZHUMUSdkInitializeResult[0, 0]"));
        assertFalse(sdk.isInitialized());
        // While uninitialised, the service getters return null. getInMeetingService still returns
        // an object, but its queries answer null or an empty key array.
        assertNull(sdk.getMeetingService());
        assertNull(sdk.getPreMeetingService());
        assertNull(sdk.getDomain());
        assertNull(sdk.getPreferenceKeyIsAppVerified());
        ZHUMUInMeetingService inMeeting = sdk.getInMeetingService();
        assertNull(inMeeting.getInMeetingUserList());
        assertNull(inMeeting.lockMeeting(true));
        assertNull(inMeeting.getCurrentMeetingTopic());
        assertEquals(0, inMeeting.getE2EMeetingSecureKey().length);
        // A pre-meeting service built directly, without init, reports SDKERR_OTHER_ERROR from
        // listMeeting.
        assertEquals(MobileRTCSDKError.SDKERR_OTHER_ERROR, new ZHUMUPreMeetingServiceImpl().listMeeting());
    }

    @Test
    public void inMeetingCommandsChangeTheMeetingAndFireEvents() throws Exception {
        init("key");
        // After joinMeeting the meeting holds two users, the host first, and events is empty.
        ZHUMUInMeetingService inMeeting = joinMeeting(987654321L);
        long me = inMeeting.getMyUserID();
        List<Long> users = inMeeting.getInMeetingUserList();
        assertEquals(2, inMeeting.getInMeetingUserCount());
        long host = users.get(0);
        assertTrue(inMeeting.isHostUser(host));
        assertTrue(inMeeting.isMyself(me));
        assertTrue(inMeeting.isExternalMeeting());
        assertEquals(987654321L, inMeeting.getCurrentMeetingNumber());
        assertEquals("Host's Meeting", inMeeting.getCurrentMeetingTopic());
        assertTrue(inMeeting.getCurrentMeetingUrl().endsWith("example.org/j/987654321"));
        assertTrue(inMeeting.getCurrentMeetingInviteEmailContent().contains("987654321"));

        // Until host is claimed, host-only commands return SDKERR_NO_PERMISSION.
        assertEquals(MobileRTCSDKError.SDKERR_NO_PERMISSION, inMeeting.lockMeeting(true));
        assertEquals(MobileRTCSDKError.SDKERR_NO_PERMISSION, inMeeting.removeUser(host));
        // The first key is refused and the second claims host.
        assertFalse(inMeeting.claimHostWithHostKey("000000"));
        assertTrue(inMeeting.claimHostWithHostKey("654321"));
        assertTrue(inMeeting.isMeetingHost());
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.lockMeeting(true));
        assertTrue(inMeeting.isMeetingLocked());
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.setPlayChimeOnOff(true));
        assertTrue(inMeeting.isPlayChimeOn());
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.raiseMyHand());
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.lowerHand(me));
        // Lowering a hand that is already down is refused with SDKERR_INVALID_PARAMETER.
        assertEquals(MobileRTCSDKError.SDKERR_INVALID_PARAMETER, inMeeting.lowerHand(me));
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.changeName("Robert", me));
        assertTrue(inMeeting.canbeCohost(host));
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.assignCohost(host));
        // A user who is already co-host can no longer be made co-host.
        assertFalse(inMeeting.canbeCohost(host));
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.revokeCohost(host));
        // An arbitrary id passed to makeHost is expected to be refused with
        // SDKERR_INVALID_PARAMETER.
        assertEquals(MobileRTCSDKError.SDKERR_INVALID_PARAMETER, inMeeting.makeHost(12345));
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, inMeeting.removeUser(host));
        assertEquals(Collections.singletonList(me), inMeeting.getInMeetingUserList());
        TestApp.idle(100);
        // The callbacks follow the order of the commands: claiming host, raising and lowering the
        // hand, the rename, assigning and revoking co-host, and the removal. Locking and the chime
        // setting add no event.
        assertEquals(Arrays.asList("onMeetingHostChanged[" + me + "]",
                "onLowOrRaiseHandStatusChanged[" + me + ", true]",
                "onLowOrRaiseHandStatusChanged[" + me + ", false]",
                "onMeetingUserUpdated[" + me + "]",
                "onMeetingCoHostChanged[" + host + "]",
                "onMeetingCoHostChanged[" + host + "]",
                "onMeetingUserLeave[[" + host + "]]"), events);

        E2EMeetingExternalSessionKey key = new E2EMeetingExternalSessionKey();
        // An empty key map is refused and one audio key is accepted. After that, audio reports
        // status 1 and video, with no key, reports 0. The secure key then has 32 entries.
        assertFalse(inMeeting.handleE2EMeetingExternalSessionKeyReady(Collections.emptyMap(), true));
        assertTrue(inMeeting.handleE2EMeetingExternalSessionKeyReady(Collections.singletonMap(EnumComponentType.T_AUDIO, key), true));
        assertEquals(1, inMeeting.querySessionNetworkStatus(EnumComponentType.T_AUDIO, true));
        assertEquals(0, inMeeting.querySessionNetworkStatus(EnumComponentType.T_VIDEO, true));
        assertEquals(32, inMeeting.getE2EMeetingSecureKey().length);

        events.clear();
        // The field is read before the fresh recorder's removeListener, which removes nothing, so
        // the leave result is still recorded.
        ZHUMUInMeetingServiceListener mine = ((ZHUMUInMeetingServiceImpl) inMeeting).zmInMeetingServiceListener;
        inMeeting.removeListener(recorder(ZHUMUInMeetingServiceListener.class));
        inMeeting.leaveCurrentMeeting(false);
        TestApp.idle(100);
        assertEquals(Collections.singletonList("onMeetingLeaveComplete[0]"), events);
        // Removing the listener held in the field sets that field to null.
        inMeeting.removeListener(mine);
        assertNull(((ZHUMUInMeetingServiceImpl) inMeeting).zmInMeetingServiceListener);
        assertFalse(inMeeting.isMeetingConnected());
        // After leaving, the meeting is no longer connected and the meeting service is back to
        // idle.
        assertEquals(ZHUMUMeetingStatus.MEETING_STATUS_IDLE, sdk.getMeetingService().getMeetingStatus());
    }

    @Test
    public void userInfoIsCopiedFromTheEngine() throws Exception {
        init("key");
        login();
        ZHUMUStartMeetingOptions options = new ZHUMUStartMeetingOptions();
        // no_audio is expected to start this user muted.
        options.no_audio = true;
        // The return value is not checked; only the state after the idle is.
        sdk.getMeetingService().startMeeting(context, "u-1", "token", 99, "42", "Bob", options);
        TestApp.idle(200);
        ZHUMUInMeetingService inMeeting = sdk.getInMeetingService();
        ZHUMUInMeetingUserInfo info = inMeeting.getMyUserInfo();
        // The info is expected to carry the display name given to startMeeting and the email of
        // the signed-in account.
        assertEquals(inMeeting.getMyUserID(), info.getUserId());
        assertEquals("Bob", info.getUserName());
        assertEquals("bob@example.org", info.getEmail());
        assertTrue(info.getAudioStatus().isMuted());
        assertTrue(info.getVideoStatus().isSending());
        // An id 100 above this user's is expected to give null.
        assertNull(inMeeting.getUserInfoById(inMeeting.getMyUserID() + 100));
    }

    @Test
    public void preMeetingSchedulesForSignedInUsers() throws Exception {
        init("key");
        // Without a signed-in user there is no pre-meeting service.
        assertNull(sdk.getPreMeetingService());
        login();
        ZHUMUPreMeetingService pre = sdk.getPreMeetingService();
        pre.addListener(recorder(ZHUMUPreMeetingServiceListener.class));
        // This removes nothing, because recorder proxies are equal only to themselves, so the
        // scheduling callbacks below are still recorded.
        pre.removeListener(recorder(ZHUMUPreMeetingServiceListener.class));
        MeetingItem item = pre.createScheduleMeetingItem();
        // A new item has no topic, so scheduling it is refused with TOPIC_EMPTY.
        assertEquals(PreMeetingService.ScheduleOrEditMeetingError.TOPIC_EMPTY, pre.scheduleMeeting(item));
        item.setMeetingTopic("Weekly");
        item.setDurationInMinutes(30);
        assertEquals(PreMeetingService.ScheduleOrEditMeetingError.SUCCESS, pre.scheduleMeeting(item));
        // A successful schedule writes the new unique id into the caller's item, which the later
        // edits and lookups use.
        long id = item.getMeetingUniqueId();
        item.setDurationInMinutes(0);
        // A refused edit leaves the stored item at 30 minutes, so the stored item is separate from
        // the caller's.
        assertEquals(PreMeetingService.ScheduleOrEditMeetingError.DURATION_INVALID, pre.editMeeting(item));
        assertEquals(30, pre.getMeetingItemByUniqueId(id).getDurationInMinutes());
        item.setDurationInMinutes(45);
        assertEquals(PreMeetingService.ScheduleOrEditMeetingError.SUCCESS, pre.editMeeting(item));
        item.setDurationInMinutes(0);
        // Neither the caller's item nor the object returned by the lookup changes the stored
        // meeting, which keeps 45 minutes and the Weekly topic. The lookup is therefore expected
        // to return a copy.
        pre.getMeetingItemByUniqueId(id).setMeetingTopic("");
        assertEquals(45, pre.getMeetingItemByUniqueId(id).getDurationInMinutes());
        assertEquals("Weekly", pre.getMeetingItemByUniqueId(id).getMeetingTopic());
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, pre.listMeeting());
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, pre.deleteMeeting(id));
        // A second delete of the same id is refused.
        assertEquals(MobileRTCSDKError.SDKERR_INVALID_PARAMETER, pre.deleteMeeting(id));
        assertNull(pre.getMeetingItemByUniqueId(id));
        // events is cleared just before the idle and still receives all four results. Only the
        // successful schedule, edit, list and delete calls appear.
        events.clear();
        TestApp.idle(100);
        assertEquals(Arrays.asList("onScheduleMeeting[0, " + id + "]", "onUpdateMeeting[0, " + id + "]",
                "onListMeeting[0, [" + id + "]]", "onDeleteMeeting[0]"), events);

        item.setDurationInMinutes(15);
        assertEquals(PreMeetingService.ScheduleOrEditMeetingError.SUCCESS, pre.scheduleMeeting(item));
        sdk.zmlogout();
        sdk.zmlogin("carol@example.org", "pw");
        // carol's list is expected to be empty, so meetings are kept per signed-in user; her own
        // schedule then appears alone in the next list.
        pre.listMeeting();
        assertEquals(PreMeetingService.ScheduleOrEditMeetingError.SUCCESS, pre.scheduleMeeting(item));
        pre.listMeeting();
        events.clear();
        TestApp.idle(100);
        // Only the last three events are compared, since other callbacks, such as the logout's and
        // the new login's, may arrive in the same idle. The expected id is read from the item
        // after carol's schedule.
        assertEquals(Arrays.asList("onListMeeting[0, []]", "onScheduleMeeting[0, " + item.getMeetingUniqueId() + "]",
                "onListMeeting[0, [" + item.getMeetingUniqueId() + "]]"), events.subList(events.size() - 3, events.size()));
    }
}
