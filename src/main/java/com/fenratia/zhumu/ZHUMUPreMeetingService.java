/*
 * Meetings are identified by a long unique id. Scheduling and editing report
 * PreMeetingService.ScheduleOrEditMeetingError, while deleting and listing report
 * MobileRTCSDKError. Callers register through ZHUMUPreMeetingServiceListener.
 */
package com.fenratia.zhumu;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreMeetingService;

/**
 * Schedules, edits, deletes and lists the signed-in user's meetings.
 */
public interface ZHUMUPreMeetingService {
    void addListener(ZHUMUPreMeetingServiceListener listener);

    void removeListener(ZHUMUPreMeetingServiceListener listener);

    MeetingItem createScheduleMeetingItem();

    PreMeetingService.ScheduleOrEditMeetingError scheduleMeeting(MeetingItem meetingItem);

    PreMeetingService.ScheduleOrEditMeetingError editMeeting(MeetingItem meetingItem);

    MobileRTCSDKError deleteMeeting(long uniqueId);

    MobileRTCSDKError listMeeting();

    MeetingItem getMeetingItemByUniqueId(long uniqueId);
}
