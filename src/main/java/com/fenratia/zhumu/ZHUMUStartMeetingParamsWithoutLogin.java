package com.fenratia.zhumu;

/**
 * Starts a meeting for a user given by id and token, without signing in.
 */
public class ZHUMUStartMeetingParamsWithoutLogin {
    /**
     * Plain public fields with no checks; an unset userType is 0.
     */
    public String userId;
    public String zoomToken;
    public int userType;
    public String displayName;
    public String meetingNo;
}
