/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

import java.util.List;

/**
 * Declares only some of the callbacks of the Zoom SDK's InMeetingServiceListener, which has more
 * than this stub lists.
 */
public interface InMeetingServiceListener {
    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler inMeetingEventHandler);
    void onWebinarNeedRegister();
    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);
    void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);
    void onMeetingFail(int errorCode, int internalErrorCode);
    void onMeetingLeaveComplete(long result);
    void onMeetingUserJoin(List<Long> userList);
    void onMeetingUserLeave(List<Long> userList);
    void onMeetingUserUpdated(long userId);
    void onMeetingHostChanged(long userId);
    void onMeetingCoHostChanged(long userId);
    void onSpotlightVideoChanged(boolean on);
    void onUserVideoStatusChanged(long userId);
    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);
    void onUserAudioStatusChanged(long userId);
    void onUserAudioTypeChanged(long userId);
    void onMyAudioSourceTypeChanged(int type);
    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);
    void onMeetingSecureKeyNotification(byte[] key);
    void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage);
}
