/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Joins and starts the one meeting that the stand-in holds. The status goes IDLE, CONNECTING,
 * then INMEETING on the main looper; a leave goes back to IDLE. Every added listener hears each
 * change.
 */
public class MeetingService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final InMeetingService inMeetingService;
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private long meetingNumber;

    MeetingService(InMeetingService inMeetingService) {
        this.inMeetingService = inMeetingService;
        inMeetingService.meetingService = this;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params) {
        return enter(params.meetingNo, params.displayName, false, null);
    }

    public int startMeetingWithParams(Context context, StartMeetingParamsWithoutLogin params,
            StartMeetingOptions options) {
        // Here only the emptiness of the user id and token is checked, whereas the Zoom SDK
        // validates the token with its servers.
        if (isEmpty(params.userId) || isEmpty(params.zoomToken)) {
            return MeetingError.MEETING_ERROR_INVALID_ARGUMENTS;
        }
        return enter(params.meetingNo, params.displayName, true, options);
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions options) {
        PTApp ptApp = PTApp.getInstance();
        if (!ptApp.isWebSignedOn()) {
            return MeetingError.MEETING_ERROR_USER_NOT_LOGIN;
        }
        // The number here is random, from 1000000000 to 1999999999, rather than one that the Zoom
        // servers assign.
        long number = 1000000000L + new Random().nextInt(1000000000);
        return enter(String.valueOf(number), ptApp.getZoomMessenger().getMyself().getScreenName(), true, options);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public long getCurrentRtcMeetingNumber() {
        return status == MeetingStatus.MEETING_STATUS_IDLE ? 0 : meetingNumber;
    }

    public boolean returnToMeeting(Context context) {
        return status == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    public void leaveCurrentMeeting(boolean end) {
        if (status == MeetingStatus.MEETING_STATUS_IDLE) {
            return;
        }
        inMeetingService.end();
        setStatus(MeetingStatus.MEETING_STATUS_IDLE);
    }

    private int enter(String meetingNo, final String displayName, final boolean asHost,
            final MeetingOptions options) {
        if (status != MeetingStatus.MEETING_STATUS_IDLE) {
            return MeetingError.MEETING_ERROR_INVALID_STATUS;
        }
        if (isEmpty(displayName) || meetingNo == null || !meetingNo.trim().matches("[0-9]{1,18}")) {
            return MeetingError.MEETING_ERROR_INVALID_ARGUMENTS;
        }
        final long number = Long.parseLong(meetingNo.trim());
        meetingNumber = number;
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING);
        // No connection is made in this stub, and the meeting always begins on a later main-looper
        // turn, whereas the Zoom SDK connects to its servers and can report a failed status.
        handler.post(new Runnable() {
            public void run() {
                if (status == MeetingStatus.MEETING_STATUS_CONNECTING && meetingNumber == number) {
                    inMeetingService.begin(number, displayName, asHost, options);
                    setStatus(MeetingStatus.MEETING_STATUS_INMEETING);
                }
            }
        });
        return MeetingError.MEETING_ERROR_SUCCESS;
    }

    private void setStatus(final MeetingStatus newStatus) {
        status = newStatus;
        final List<MeetingServiceListener> targets = new ArrayList<>(listeners);
        handler.post(new Runnable() {
            public void run() {
                for (MeetingServiceListener l : targets) {
                    l.onMeetingStatusChanged(newStatus, 0, 0);
                }
            }
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
