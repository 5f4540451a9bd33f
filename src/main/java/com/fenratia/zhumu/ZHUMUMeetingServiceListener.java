package com.fenratia.zhumu;

import us.zoom.sdk.MeetingStatus;

/**
 * Hears every meeting status change while it is added to ZHUMUMeetingService.
 */
public interface ZHUMUMeetingServiceListener {
    /**
     * Gets the engine's status and both error codes unchanged.
     */
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
