package com.fenratia.zhumu;

import java.util.List;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;

/**
 * In-meeting events relayed by ZHUMUInMeetingServiceImpl.
 */
public interface ZHUMUInMeetingServiceListener {
    void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler);
    void onWebinarNeedRegister();
    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);
    void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);
    void onMeetingFail(int i, int i1);
    void onMeetingLeaveComplete(long l);
    void onMeetingUserJoin(List<Long> list);
    void onMeetingUserLeave(List<Long> list);
    void onMeetingUserUpdated(long l);
    void onMeetingHostChanged(long l);
    void onMeetingCoHostChanged(long l);
    void onSpotlightVideoChanged(boolean b);
    void onUserVideoStatusChanged(long l);
    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);
    void onUserAudioStatusChanged(long l);
    void onUserAudioTypeChanged(long l);
    void onMyAudioSourceTypeChanged(int i);
    void onLowOrRaiseHandStatusChanged(long l, boolean b);
    void onMeetingSecureKeyNotification(byte[] bytes);
    void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage);
    void onMeetingReady();
    void onMeetingReadyToJoin();
    void onMeetingNeedWaitHost();
}
