/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

import java.util.List;

public interface PreMeetingServiceListener {
    void onListMeeting(int errorCode, List<Long> arrMeetingUniqueId);

    void onScheduleMeeting(int errorCode, long uniqueId);

    void onUpdateMeeting(int errorCode, long uniqueId);

    void onDeleteMeeting(int errorCode);
}
