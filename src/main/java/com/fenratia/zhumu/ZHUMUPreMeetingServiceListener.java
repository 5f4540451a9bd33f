package com.fenratia.zhumu;

import java.util.List;

/**
 * Results of the pre-meeting calls, relayed by ZHUMUPreMeetingServiceImpl.
 */
public interface ZHUMUPreMeetingServiceListener {
    /**
     * Each callback carries its call's error code; only delete reports no id.
     */
    void onListMeeting(int errorCode, List<Long> arrMeetingUniqueId);

    void onScheduleMeeting(int errorCode, long uniqueId);

    void onUpdateMeeting(int errorCode, long uniqueId);

    void onDeleteMeeting(int errorCode);
}
