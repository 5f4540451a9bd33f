package com.belrozo.videobox.googledrive;

/**
 * The app's Google Drive: the result of the last sign-in, an authorisation code or an error.
 */
public class GoogleDrive {
    /**
     * Both fields stay null until set, and setting one leaves the other unchanged.
     */
    private String mAuthCode;
    private String mAuthErrorMsg;

    public String getAuthCode() {
        return mAuthCode;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    public String getAuthErrorMsg() {
        return mAuthErrorMsg;
    }

    public void setAuthErrorMsg(String authErrorMsg) {
        mAuthErrorMsg = authErrorMsg;
    }
}
