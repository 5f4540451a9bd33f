/*
 * Declares the whole in-meeting API in one interface. It covers listener registration, one getter
 * per engine feature controller, and queries and host actions keyed by a long user id. It also
 * covers the current meeting's identity and invitation text, end-to-end key handling, and opening
 * the participants or Q&A screen. The methods that change the meeting return MobileRTCSDKError
 * rather than throwing, while queries return plain values.
 */
package com.fenratia.zhumu;

import android.app.Activity;
import com.belrozo.videobox.util.E2EMeetingExternalSessionKey;
import java.util.List;
import java.util.Map;
import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * The in-meeting calls that ZHUMUSdk.getInMeetingService() offers; ZHUMUInMeetingServiceImpl forwards them to the engine.
 */
public interface ZHUMUInMeetingService {
    /**
     * Listeners receive both the engine's in-meeting events and the readiness callbacks declared
     * on ZHUMUInMeetingServiceListener.
     */
    void addListener(ZHUMUInMeetingServiceListener listener);
    void removeListener(ZHUMUInMeetingServiceListener listener);
    /**
     * Each controller getter returns an engine type from us.zoom.sdk, so callers use the engine's
     * own API for that feature.
     */
    InMeetingAudioController getInMeetingAudioController();
    InMeetingVideoController getInMeetingVideoController();
    InMeetingShareController getInMeetingShareController();
    InMeetingChatController getInMeetingChatController();
    InMeetingAnnotationController getInMeetingAnnotationController();
    InMeetingCloudRecordController getInMeetingCloudRecordController();
    InMeetingQAController getInMeetingQAController();
    InMeetingWaitingRoomController getInMeetingWaitingRoomController();
    InMeetingRemoteController getInMeetingRemoteController();
    InMeetingLiveStreamController getInMeetingLiveStreamController();
    InMeetingWebinarController getInMeetingWebinarController();
    boolean isMeetingConnected();
    boolean isMeetingLocked();
    MobileRTCSDKError lockMeeting(boolean lockMeeting);
    int getInMeetingUserCount();
    MobileRTCSDKError changeName(String name, long userId);
    /**
     * The ids in this list are the long user ids that getUserInfoById and the host actions below
     * take.
     */
    List<Long> getInMeetingUserList();
    long getMyUserID();
    ZHUMUInMeetingUserInfo getMyUserInfo();
    ZHUMUInMeetingUserInfo getUserInfoById(long userid);
    MobileRTCSDKError makeHost(long userId);
    MobileRTCSDKError assignCohost(long userId);
    boolean canbeCohost(long userId);
    MobileRTCSDKError revokeCohost(long userId);
    MobileRTCSDKError removeUser(long userId);
    MobileRTCSDKError setPlayChimeOnOff(boolean playChime);
    boolean isPlayChimeOn();
    long activeShareUserID();
    /**
     * Compares two user ids directly, rather than comparing a user id with the caller's own id as
     * isMyself does.
     */
    boolean isSameUser(long userId1, long userId2);
    boolean isHostUser(long userId);
    boolean isMyself(long userId);
    MobileRTCSDKError raiseMyHand();
    MobileRTCSDKError lowerHand(long userId);
    boolean isMeetingHost();
    /**
     * Has the same signature as ZHUMUMeetingService.leaveCurrentMeeting.
     */
    void leaveCurrentMeeting(boolean end);
    String getCurrentMeetingID();
    long getCurrentMeetingNumber();
    String getCurrentMeetingTopic();
    String getCurrentMeetingUrl();
    String getCurrentMeetingInviteEmailSubject();
    String getCurrentMeetingInviteEmailContent();
    byte[] getE2EMeetingSecureKey();
    /**
     * The map holds one E2EMeetingExternalSessionKey for each EnumComponentType. The enforce flag
     * is passed along with the whole map.
     */
    boolean handleE2EMeetingExternalSessionKeyReady(Map<EnumComponentType, E2EMeetingExternalSessionKey> externalKeyMap, boolean enforce);
    boolean isExternalMeeting();
    boolean isInternalMeeting();
    boolean isFailoverMeeting();
    /**
     * Returns an int status for a single component type and one direction, chosen by forSend.
     */
    int querySessionNetworkStatus(EnumComponentType componentType, boolean forSend);
    boolean claimHostWithHostKey(String hostKey);
    boolean isWebinarMeeting();
    /**
     * Both screen methods take the calling Activity and a request code for the screen they open.
     */
    void showZhuMuParticipantsUI(Activity activity, int requestCode);
    void showZhuMuQAUI(Activity activity, int requestCode);
}
