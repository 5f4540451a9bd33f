package com.fenratia.zhumu;

/**
 * The meeting status that ZHUMUMeetingService.getMeetingStatus reports, one value for each of the
 * engine's MeetingStatus values, under the same names.
 */
public enum ZHUMUMeetingStatus {
    /**
     * Names must match MeetingStatus, because getMeetingStatus maps with valueOf.
     */
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING,
    MEETING_STATUS_FAILED
}
