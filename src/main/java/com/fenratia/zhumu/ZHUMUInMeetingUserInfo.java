/*
 * Holds a mutable snapshot of one meeting participant, filled in by the adapter in the same
 * package. Video, audio and webinar state live in inner (non-static) classes whose setters are
 * package-private, so outside code can read these flags but only same-package code can change
 * them. The top-level setters are public. Audio types are plain numbers, three of which have named
 * constants.
 */
package com.fenratia.zhumu;

public class ZHUMUInMeetingUserInfo {
    private long userId;
    private String userName;
    private String email;
    private String avatarPath;
    private boolean isRaisedHand;
    private boolean isInWaitingRoom;
    /**
     * The constructor creates these two objects again. Each instance therefore ends up with its
     * own fresh all-false video and audio status, never shared with another instance.
     */
    private VideoStatus videoStatus = new VideoStatus();
    private AudioStatus audioStatus = new AudioStatus();
    /**
     * Stays USERROLE_NONE unless setInMeetingUserRole is called; the adapter's converter never
     * sets it.
     */
    private InMeetingUserRole inMeetingUserRole = InMeetingUserRole.USERROLE_NONE;
    private WebinarAttendeeStatus webinarAttendeeStatus;
    /**
     * Compare these with AudioStatus.getAudioType(). Because that field defaults to 0, an unset
     * audio type equals Audio_Type_VoIP.
     */
    public static final int Audio_Type_VoIP = 0;
    public static final int Audio_Type_Telephony = 1;
    public static final int Audio_Type_None = 2;

    public ZHUMUInMeetingUserInfo() {
        this.videoStatus = new VideoStatus();
        this.audioStatus = new AudioStatus();
        this.webinarAttendeeStatus = new WebinarAttendeeStatus();
    }

    /**获取userid*/
    public long getUserId() {
        return userId;
    }
// 获取API

    /**获取用户名*/
    public String getUserName() {
        return userName;
    }
    /**获取Email*/
    public String getEmail() {
        return email;
    }
    /** 获取头像地址*/
    public   String getAvatarPath() {
        return avatarPath;
    }
    /** 是否举手*/
    public boolean isRaisedHand() {
        return isRaisedHand;
    }
    /** 是否等候室*/
    public boolean isInWaitingRoom() {
        return isInWaitingRoom;
    }
    /** 获取会议中角色*/
    public   InMeetingUserRole getInMeetingUserRole() {
        return inMeetingUserRole;
    }
    /**获取视频状态内部类*/
    public VideoStatus getVideoStatus() {
        return videoStatus;
    }
    /** 获取音频状态内部类*/
    public AudioStatus getAudioStatus() {
        return audioStatus;
    }
    public WebinarAttendeeStatus getWebinarAttendeeStatus() {
        return webinarAttendeeStatus;
    }
//设置API

    /**设置userid*/
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**设置用户名*/
    public void setUserName(String userName) {
        this.userName = userName;
    }
    /**设置Email*/
    public void setEmail(String email) {
        this.email = email;
    }
    /** 设置头像地址*/
    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
    /** 设置是否举手*/
    public void setRaisedHand(boolean raisedHand) {
        isRaisedHand = raisedHand;
    }
    /** 设置是否等候室*/
    public void setInWaitingRoom(boolean inWaitingRoom) {
        isInWaitingRoom = inWaitingRoom;
    }
    /**设置会议角色*/
    public void setInMeetingUserRole(InMeetingUserRole inMeetingUserRole) {
        this.inMeetingUserRole = inMeetingUserRole;
    }
    /** 设置视频状态Object*/
    public void setVideoStatus(VideoStatus videoStatus) {
        // Replaces the nested object outright. Since VideoStatus is an inner class, a replacement
        // must be created from an outer instance, as in info.new VideoStatus(). Passing null makes
        // getVideoStatus return null.
        this.videoStatus = videoStatus;
    }
    /** 设置音频状态Object*/
    public void setAudioStatus(AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }
    /** 设置网络研讨会状态Object*/
    public void setWebinarAttendeeStatus(WebinarAttendeeStatus webinarAttendeeStatus) {
        this.webinarAttendeeStatus = webinarAttendeeStatus;
    }

    /**
     * Static accessor for the same constant, so it returns 2.
     */
    public static int getAudio_Type_None() {
        return Audio_Type_None;
    }

    public static int getAudio_Type_Telephony() {
        return Audio_Type_Telephony;
    }

    public static int getAudio_Type_VoIP() {
        return Audio_Type_VoIP;
    }

    /**
     * Being non-static, each VideoStatus keeps a reference to the ZHUMUInMeetingUserInfo that
     * created it.
     */
    public class VideoStatus {
        private boolean isSending;
        private boolean isReceiving;
        private boolean isSource;

        public boolean isSending() {
            return this.isSending;
        }

        void setSending(boolean sending) {
            this.isSending = sending;
        }

        public boolean isReceiving() {
            return this.isReceiving;
        }

        void setReceiving(boolean receiving) {
            this.isReceiving = receiving;
        }

        public boolean isSource() {
            return this.isSource;
        }

        void setSource(boolean source) {
            this.isSource = source;
        }
    }

    public class AudioStatus {
        private boolean isMuted;
        private boolean isTalking;
        private long audioType;

        /**
         * The constructor is public, yet as an inner class AudioStatus still needs an enclosing
         * instance to be created.
         */
        public AudioStatus() {
        }

        public boolean isMuted() {
            return this.isMuted;
        }

        void setMuted(boolean muted) {
            this.isMuted = muted;
        }

        public boolean isTalking() {
            return this.isTalking;
        }

        void setTalking(boolean talking) {
            this.isTalking = talking;
        }

        public long getAudioType() {
            return this.audioType;
        }

        void setAudioType(long audioType) {
            this.audioType = audioType;
        }
    }
    //用户在会议中角色的type
    public enum InMeetingUserRole {
        USERROLE_NONE,
        USERROLE_HOST,
        USERROLE_COHOST,
        USERROLE_PANELIST,
        USERROLE_BREAKOUTROOM_MODERATOR,
        USERROLE_ATTENDEE
    }

    public class WebinarAttendeeStatus {
        /**
         * Starts false and nothing in this class changes it; only same-package code can, through
         * the package-private setter.
         */
        private boolean isAllowTalk = false;

        public boolean isAllowTalk() {
            return this.isAllowTalk;
        }

        void setAllowTalk(boolean allowTalk) {
            this.isAllowTalk = allowTalk;
        }
    }
}
