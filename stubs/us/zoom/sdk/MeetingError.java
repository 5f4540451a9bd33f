/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

/** Codes that the meeting calls return; 0 is success. */
public final class MeetingError {
    public static final int MEETING_ERROR_SUCCESS = 0;
    public static final int MEETING_ERROR_INVALID_ARGUMENTS = 1;
    public static final int MEETING_ERROR_INVALID_STATUS = 2;
    public static final int MEETING_ERROR_USER_NOT_LOGIN = 3;

    private MeetingError() {
    }
}
