/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

/** One participant of the stand-in's meeting; InMeetingService changes it. */
public class InMeetingUserInfo {
    private final long userId;
    String userName;
    String email;
    boolean raisedHand;
    private final VideoStatus videoStatus = new VideoStatus();
    private final AudioStatus audioStatus = new AudioStatus();

    InMeetingUserInfo(long userId, String userName, String email) {
        this.userId = userId;
        this.userName = userName;
        this.email = email;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Always null in this stub, unlike the Zoom SDK, which gives the participant's avatar path.
     */
    public String getAvatarPath() {
        return null;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public AudioStatus getAudioStatus() {
        return audioStatus;
    }

    public static class VideoStatus {
        boolean sending;

        public boolean isSending() {
            return sending;
        }

        public boolean isReceiving() {
            return true;
        }

        public boolean isSource() {
            return sending;
        }
    }

    public static class AudioStatus {
        boolean muted;

        public boolean isMuted() {
            return muted;
        }

        /**
         * Always false here, whereas the Zoom SDK reports whether the participant is speaking.
         */
        public boolean isTalking() {
            return false;
        }

        public long getAudioType() {
            return 0;
        }
    }
}
