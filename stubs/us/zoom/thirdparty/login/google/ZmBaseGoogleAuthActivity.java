/* Plain stand-in for the Google sign-in flow's base activity (us.zoom.thirdparty), which cannot be had here. */
package us.zoom.thirdparty.login.google;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opened with the sign-in redirect as its data; takes the authorisation code or the error from
 * it, hands them to setAuthInfo, and finishes.
 */
public abstract class ZmBaseGoogleAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri redirect = getIntent().getData();
        if (redirect != null && redirect.isHierarchical()) {
            setAuthInfo(redirect.getQueryParameter("code"), redirect.getQueryParameter("error"));
        }
        finish();
    }

    protected abstract void setAuthInfo(String mAuthorizationCode, String mAuthorErrorMsg);
}
