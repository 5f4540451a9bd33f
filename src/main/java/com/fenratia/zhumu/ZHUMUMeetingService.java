/*
 * Start and join calls return an int engine result code. getMeetingStatus returns a
 * ZHUMUMeetingStatus, and status changes reach listeners through ZHUMUMeetingServiceListener.
 */
package com.fenratia.zhumu;

import android.content.Context;

import us.zoom.sdk.JoinMeetingParams;

/**
 * Joins, starts and leaves meetings, and reports their status to the added listeners.
 */
public interface ZHUMUMeetingService {
    void addListener(ZHUMUMeetingServiceListener listener);

    void removeListener(ZHUMUMeetingServiceListener listener);

    int joinMeetingWithParams(Context context, JoinMeetingParams params);

    /**
     * This is the flat-argument form. ZHUMUMeetingServiceImpl packs the arguments into
     * ZHUMUStartMeetingParamsWithoutLogin and then calls startMeetingWithParams.
     */
    int startMeeting(Context context, String userId, String zoomToken, int userType,
            String meetingNo, String displayName, ZHUMUStartMeetingOptions options);

    int startMeetingWithParams(Context context, ZHUMUStartMeetingParamsWithoutLogin params,
            ZHUMUStartMeetingOptions options);

    int startInstantMeeting(Context context, ZHUMUInstantMeetingOptions options);

    ZHUMUMeetingStatus getMeetingStatus();

    long getCurrentRtcMeetingNumber();

    void returnToMeeting(Context context);

    void leaveCurrentMeeting(boolean end);
}
