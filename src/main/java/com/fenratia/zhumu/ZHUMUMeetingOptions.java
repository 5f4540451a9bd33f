package com.fenratia.zhumu;

/**
 * What the join, start and instant-meeting options share; copied into the engine's options.
 */
public class ZHUMUMeetingOptions {
    /**
     * Every field defaults to false or 0. copyOptions copies each one to the engine field of the
     * same name.
     */
    public boolean no_driving_mode;
    public boolean no_invite;
    public boolean no_disconnect_audio;
    public boolean no_audio;
    public boolean no_video;
    public int invite_options;
}
