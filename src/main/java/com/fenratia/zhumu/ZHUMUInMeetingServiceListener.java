package com.fenratia.zhumu;

import us.zoom.sdk.InMeetingServiceListener;

/**
 * In-meeting events relayed by ZHUMUInMeetingServiceImpl: the engine's, and the meeting's own
 * readiness.
 */
public interface ZHUMUInMeetingServiceListener extends InMeetingServiceListener {
    /**
     * These come on top of the InMeetingServiceListener events.
     */
    void onMeetingReady();

    void onMeetingReadyToJoin();

    void onMeetingNeedWaitHost();
}
