/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.E2EMeetingExternalSessionKey;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The one in-memory meeting of the stand-in: its users, host, co-hosts, lock, chime and hands.
 * MeetingService begins and ends it; the calls here read and change it, and each change reaches
 * the listeners on the main looper. A joined meeting already has its host; a started one has the
 * caller as host. The meeting's host key is the last six digits of its number.
 */
public class InMeetingService {
    MeetingService meetingService;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();
    private final Map<Long, InMeetingUserInfo> users = new LinkedHashMap<>();
    private final Set<Long> cohosts = new HashSet<>();
    private final InMeetingAudioController audioController = new InMeetingAudioController();
    private final InMeetingVideoController videoController = new InMeetingVideoController();
    private final InMeetingShareController shareController = new InMeetingShareController();
    private final InMeetingChatController chatController = new InMeetingChatController();
    private final InMeetingAnnotationController annotationController = new InMeetingAnnotationController();
    private final InMeetingCloudRecordController cloudRecordController = new InMeetingCloudRecordController();
    private final InMeetingQAController qaController = new InMeetingQAController();
    private final InMeetingWaitingRoomController waitingRoomController = new InMeetingWaitingRoomController();
    private final InMeetingRemoteController remoteController = new InMeetingRemoteController();
    private final InMeetingLiveStreamController liveStreamController = new InMeetingLiveStreamController();
    private final InMeetingWebinarController webinarController = new InMeetingWebinarController();
    private boolean connected;
    private boolean startedByMe;
    private long meetingNumber;
    private String meetingId;
    private long myUserId;
    private long hostUserId;
    private long lastUserId = 16778240;
    private boolean locked;
    private boolean playChime;
    private byte[] secureKey = new byte[0];
    private Map<EnumComponentType, E2EMeetingExternalSessionKey> externalKeys;

    InMeetingService() {
    }

    void begin(long number, String myName, boolean asHost, MeetingOptions options) {
        users.clear();
        cohosts.clear();
        connected = true;
        startedByMe = asHost;
        meetingNumber = number;
        meetingId = UUID.randomUUID().toString();
        locked = false;
        playChime = false;
        externalKeys = null;
        hostUserId = asHost ? 0 : addUser("Host", null).getUserId();
        InMeetingUserInfo me = addUser(myName, PTApp.getInstance().getZoomMessenger() != null
                ? PTApp.getInstance().getZoomMessenger().getMyself().getScreenName() : null);
        me.getAudioStatus().muted = options != null && options.no_audio;
        me.getVideoStatus().sending = options == null || !options.no_video;
        myUserId = me.getUserId();
        if (asHost) {
            hostUserId = myUserId;
        }
        secureKey = new byte[32];
        new SecureRandom().nextBytes(secureKey);
        final List<Long> ids = getInMeetingUserList();
        final byte[] key = secureKey.clone();
        post(l -> l.onMeetingUserJoin(ids));
        post(l -> l.onMeetingSecureKeyNotification(key));
    }

    void end() {
        connected = false;
        users.clear();
        cohosts.clear();
        myUserId = 0;
        hostUserId = 0;
        post(l -> l.onMeetingLeaveComplete(0));
    }

    private InMeetingUserInfo addUser(String name, String email) {
        InMeetingUserInfo user = new InMeetingUserInfo(++lastUserId, name, email);
        users.put(user.getUserId(), user);
        return user;
    }

    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    public InMeetingVideoController getInMeetingVideoController() {
        return videoController;
    }

    public InMeetingShareController getInMeetingShareController() {
        return shareController;
    }

    public InMeetingChatController getInMeetingChatController() {
        return chatController;
    }

    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return annotationController;
    }

    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        return cloudRecordController;
    }

    public InMeetingQAController getInMeetingQAController() {
        return qaController;
    }

    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return waitingRoomController;
    }

    public InMeetingRemoteController getInMeetingRemoteController() {
        return remoteController;
    }

    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        return liveStreamController;
    }

    public InMeetingWebinarController getInMeetingWebinarController() {
        return webinarController;
    }

    public boolean isMeetingConnected() {
        return connected;
    }

    public boolean isMeetingLocked() {
        return connected && locked;
    }

    public MobileRTCSDKError lockMeeting(boolean lock) {
        MobileRTCSDKError error = checkHost(false);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            locked = lock;
        }
        return error;
    }

    public int getInMeetingUserCount() {
        return users.size();
    }

    public MobileRTCSDKError changeName(String name, final long userId) {
        InMeetingUserInfo user = users.get(userId);
        if (!connected || user == null || MeetingService.isEmpty(name)) {
            return connected ? MobileRTCSDKError.SDKERR_INVALID_PARAMETER : MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (userId != myUserId && !isMeetingHost()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        user.userName = name;
        post(l -> l.onMeetingUserUpdated(userId));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public List<Long> getInMeetingUserList() {
        return connected ? new ArrayList<>(users.keySet()) : null;
    }

    public long getMyUserID() {
        return myUserId;
    }

    public InMeetingUserInfo getMyUserInfo() {
        return users.get(myUserId);
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        return users.get(userId);
    }

    public MobileRTCSDKError makeHost(final long userId) {
        MobileRTCSDKError error = checkOther(userId);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            hostUserId = userId;
            cohosts.remove(userId);
            post(l -> l.onMeetingHostChanged(userId));
        }
        return error;
    }

    public MobileRTCSDKError assignCohost(final long userId) {
        MobileRTCSDKError error = checkOther(userId);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS && !cohosts.add(userId)) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            post(l -> l.onMeetingCoHostChanged(userId));
        }
        return error;
    }

    public boolean canbeCohost(long userId) {
        return connected && users.containsKey(userId) && userId != hostUserId && !cohosts.contains(userId);
    }

    public MobileRTCSDKError revokeCohost(final long userId) {
        MobileRTCSDKError error = checkHost(true);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS && !cohosts.remove(userId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            post(l -> l.onMeetingCoHostChanged(userId));
        }
        return error;
    }

    public MobileRTCSDKError removeUser(long userId) {
        MobileRTCSDKError error = checkOther(userId);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            users.remove(userId);
            cohosts.remove(userId);
            final List<Long> left = Collections.singletonList(userId);
            post(l -> l.onMeetingUserLeave(left));
        }
        return error;
    }

    public MobileRTCSDKError setPlayChimeOnOff(boolean on) {
        MobileRTCSDKError error = checkHost(false);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            playChime = on;
        }
        return error;
    }

    public boolean isPlayChimeOn() {
        return connected && playChime;
    }

    /**
     * Always 0 in this stub, whereas the Zoom SDK gives the id of the user who is currently
     * sharing.
     */
    public long activeShareUserID() {
        return 0;
    }

    public boolean isSameUser(long userId1, long userId2) {
        return userId1 == userId2 && users.containsKey(userId1);
    }

    public boolean isHostUser(long userId) {
        return connected && userId == hostUserId;
    }

    public boolean isMyself(long userId) {
        return connected && userId == myUserId;
    }

    public MobileRTCSDKError raiseMyHand() {
        if (!connected) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        users.get(myUserId).raisedHand = true;
        final long me = myUserId;
        post(l -> l.onLowOrRaiseHandStatusChanged(me, true));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError lowerHand(final long userId) {
        InMeetingUserInfo user = users.get(userId);
        if (!connected || user == null || !user.raisedHand) {
            return connected ? MobileRTCSDKError.SDKERR_INVALID_PARAMETER : MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (userId != myUserId && !isMeetingHost() && !cohosts.contains(myUserId)) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        user.raisedHand = false;
        post(l -> l.onLowOrRaiseHandStatusChanged(userId, false));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isMeetingHost() {
        return connected && myUserId == hostUserId;
    }

    public void leaveCurrentMeeting(boolean end) {
        meetingService.leaveCurrentMeeting(end);
    }

    public String getCurrentMeetingID() {
        return connected ? meetingId : null;
    }

    public long getCurrentMeetingNumber() {
        return connected ? meetingNumber : 0;
    }

    public String getCurrentMeetingTopic() {
        InMeetingUserInfo host = users.get(hostUserId);
        return connected && host != null ? host.getUserName() + "'s Meeting" : null;
    }

    public String getCurrentMeetingUrl() {
        return connected ? "https://" + ZoomSDK.getInstance().getDomain() + "/j/" + meetingNumber : null;
    }

    public String getCurrentMeetingInviteEmailSubject() {
        return connected ? "Please join meeting: " + getCurrentMeetingTopic() : null;
    }

    public String getCurrentMeetingInviteEmailContent() {
        return connected ? getCurrentMeetingTopic() + "\nMeeting number: " + meetingNumber + "\n"
                + getCurrentMeetingUrl() : null;
    }

    public byte[] getE2EMeetingSecureKey() {
        return connected ? secureKey.clone() : new byte[0];
    }

    public boolean handleE2EMeetingExternalSessionKeyReady(
            Map<EnumComponentType, E2EMeetingExternalSessionKey> externalKeyMap, boolean enforce) {
        if (!connected || externalKeyMap == null || externalKeyMap.isEmpty()) {
            return false;
        }
        externalKeys = new LinkedHashMap<>(externalKeyMap);
        return true;
    }

    public boolean isExternalMeeting() {
        return connected && !startedByMe;
    }

    public boolean isInternalMeeting() {
        return connected && startedByMe;
    }

    public boolean isFailoverMeeting() {
        return false;
    }

    /** 1 when the component has a connection (an external session key, if any were given), else 0. */
    public int querySessionNetworkStatus(EnumComponentType componentType, boolean forSend) {
        return connected && (externalKeys == null || externalKeys.containsKey(componentType)) ? 1 : 0;
    }

    public boolean claimHostWithHostKey(String hostKey) {
        String number = String.valueOf(meetingNumber);
        if (!connected || hostKey == null || !number.endsWith(hostKey) || hostKey.length() != 6) {
            return false;
        }
        hostUserId = myUserId;
        final long me = myUserId;
        post(l -> l.onMeetingHostChanged(me));
        return true;
    }

    /**
     * Always false here, whereas the Zoom SDK reports whether the current meeting is a webinar.
     */
    public boolean isWebinarMeeting() {
        return false;
    }

    /**
     * requestCode is ignored and only a plain dialog listing user names is shown, where the Zoom
     * SDK opens its own participants screen.
     */
    public void showZoomParticipantsUI(Activity activity, int requestCode) {
        List<String> names = new ArrayList<>();
        for (InMeetingUserInfo user : users.values()) {
            names.add(user.getUserName());
        }
        new AlertDialog.Builder(activity).setTitle("Participants")
                .setItems(names.toArray(new String[0]), null).show();
    }

    /**
     * requestCode is ignored and the dialog shows only the meeting id, where the Zoom SDK opens
     * its own Q&A screen.
     */
    public void showZoomQAUI(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity).setTitle("Q&A").setMessage(meetingId).show();
    }

    private MobileRTCSDKError checkHost(boolean hostOnly) {
        if (!connected) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        boolean allowed = isMeetingHost() || (!hostOnly && cohosts.contains(myUserId));
        return allowed ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    private MobileRTCSDKError checkOther(long userId) {
        MobileRTCSDKError error = checkHost(true);
        if (error == MobileRTCSDKError.SDKERR_SUCCESS && (userId == myUserId || !users.containsKey(userId))) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        return error;
    }

    private interface Event {
        void fire(InMeetingServiceListener listener);
    }

    private void post(final Event event) {
        final List<InMeetingServiceListener> targets = new ArrayList<>(listeners);
        handler.post(() -> {
            for (InMeetingServiceListener l : targets) {
                event.fire(l);
            }
        });
    }
}
