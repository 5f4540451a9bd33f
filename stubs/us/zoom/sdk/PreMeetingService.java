/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each signed-in account's scheduled meetings in memory under unique ids, as its own copies;
 * each result also reaches the listeners on the main looper.
 */
public class PreMeetingService {
    public enum ScheduleOrEditMeetingError {
        SUCCESS, TOPIC_EMPTY, DURATION_INVALID, MEETING_NOT_EXIST
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PreMeetingServiceListener> listeners = new ArrayList<>();
    /**
     * Meetings live only in this process's memory here, whereas the Zoom SDK schedules them
     * through its servers.
     */
    private final Map<String, Map<Long, MeetingItem>> meetingsByAccount = new HashMap<>();
    private long lastUniqueId;

    public void addListener(PreMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PreMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingItem createScheduleMeetingItem() {
        return new MeetingItem();
    }

    public ScheduleOrEditMeetingError scheduleMeeting(MeetingItem item) {
        ScheduleOrEditMeetingError error = check(item);
        if (error == ScheduleOrEditMeetingError.SUCCESS) {
            item.meetingUniqueId = ++lastUniqueId;
            // The number is derived from the unique id, so id 3 gives 1000000003, whereas the Zoom
            // SDK gets the number from its servers.
            item.meetingNumber = 1000000000L + item.meetingUniqueId;
            meetings().put(item.meetingUniqueId, item.copy());
            final long id = item.meetingUniqueId;
            post(l -> l.onScheduleMeeting(0, id));
        }
        return error;
    }

    public ScheduleOrEditMeetingError editMeeting(MeetingItem item) {
        if (!meetings().containsKey(item.meetingUniqueId)) {
            return ScheduleOrEditMeetingError.MEETING_NOT_EXIST;
        }
        ScheduleOrEditMeetingError error = check(item);
        if (error == ScheduleOrEditMeetingError.SUCCESS) {
            meetings().put(item.meetingUniqueId, item.copy());
            final long id = item.meetingUniqueId;
            post(l -> l.onUpdateMeeting(0, id));
        }
        return error;
    }

    public MobileRTCSDKError deleteMeeting(long uniqueId) {
        if (meetings().remove(uniqueId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        post(l -> l.onDeleteMeeting(0));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError listMeeting() {
        final List<Long> ids = new ArrayList<>(meetings().keySet());
        post(l -> l.onListMeeting(0, ids));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MeetingItem getMeetingItemByUniqueId(long uniqueId) {
        MeetingItem item = meetings().get(uniqueId);
        return item == null ? null : item.copy();
    }

    /** The meetings of the account PTApp holds as signed in. */
    private Map<Long, MeetingItem> meetings() {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        String account = messenger == null ? "" : messenger.getMyself().getScreenName();
        return meetingsByAccount.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    private static ScheduleOrEditMeetingError check(MeetingItem item) {
        if (item.getMeetingTopic() == null || item.getMeetingTopic().trim().isEmpty()) {
            return ScheduleOrEditMeetingError.TOPIC_EMPTY;
        }
        return item.getDurationInMinutes() > 0 ? ScheduleOrEditMeetingError.SUCCESS
                : ScheduleOrEditMeetingError.DURATION_INVALID;
    }

    private interface Event {
        void fire(PreMeetingServiceListener listener);
    }

    private void post(final Event event) {
        final List<PreMeetingServiceListener> targets = new ArrayList<>(listeners);
        handler.post(() -> {
            for (PreMeetingServiceListener l : targets) {
                event.fire(l);
            }
        });
    }
}
