/*
 * Receives the outcome of the base Google sign-in activity and passes the authorization code and
 * the error message, each only if non-empty, to the drive object that GoogleDriveMgr returns for
 * this activity.
 */
package com.belrozo.google_login;

import com.belrozo.videobox.googledrive.GoogleDriveMgr;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.thirdparty.login.google.ZmBaseGoogleAuthActivity;

public class GoogleAuthActivity extends ZmBaseGoogleAuthActivity {

	@Override
	protected void setAuthInfo(String mAuthorizationCode, String mAuthorErrorMsg) {
		if (!StringUtil.isEmptyOrNull(mAuthorizationCode)) {
			GoogleDriveMgr.getInstance().getGoogleDrive(this)
					.setAuthCode(mAuthorizationCode);
		}
		// This check is separate from the one above, so when both values are present both are
		// stored.
		if (!StringUtil.isEmptyOrNull(mAuthorErrorMsg)) {
			GoogleDriveMgr.getInstance().getGoogleDrive(this)
					.setAuthErrorMsg(mAuthorErrorMsg);
		}
	}

}
