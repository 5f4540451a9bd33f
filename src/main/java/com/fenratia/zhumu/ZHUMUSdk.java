/*
 * Wraps the ZoomSDK singleton behind one lazily created instance of this class. Initialization is
 * deferred through a Handler and counted, and the SDK's init and authentication results are
 * relayed to one stored listener each. Many queries and settings are forwarded only when the SDK
 * reports it is initialized, returning null or false otherwise. Service objects are created lazily
 * and cached; the meeting and pre-meeting services are handed out only after initialization, and
 * the pre-meeting one also needs PTApp's web sign-on.
 */
package com.fenratia.zhumu;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.belrozo.videobox.ptapp.PTApp;

import java.util.Locale;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class ZHUMUSdk implements ZHUMUSdkInitializeListener,
		ZoomSDKAuthenticationListener {
	private static final String TAG = ZHUMUSdk.class.getName();
	private static final String VERSION = "4.0.29718.0414";
	/**
	 * Created by getInstance, which holds the class lock while checking and assigning it.
	 */
	static ZHUMUSdk mYsxSDK;

	/**
	 * Counts runs of the private initSDK; the public initSDK reads it to pick the retry delay and
	 * to stop after 1000 runs.
	 */
	int initCount = 0;
	/**
	 * Created on the first public initSDK call, so it posts to the Looper of that calling thread,
	 * which must have one.
	 */
	Handler mHandler;

	private Context mContext;

	ZHUMUSdkInitializeListener mSDKInitializeListener;

	ZHUMUSdkAuthenticationListener mSDKAuthenticationListener;

	ZHUMUMeetingService mMeetingService = null;

	ZHUMUPreMeetingService mPreMeetingService = null;

	ZHUMUInMeetingService mInMeetingService = null;

	ZHUMUMeetingSettingsHelper mMeetingSettingsHelper = null;

	@Override
	public void onZHUMUSdkInitializeResult(int errorCode,
			int internalErrorCode) {
		Log.i(TAG, "SDKInitializeResult, errorCode=" + errorCode
				+ ", internalErrorCode=" + internalErrorCode);
		// Relies on the private initSDK having stored the listener first; the only path that calls
		// this runs after that assignment.
		mSDKInitializeListener.onZHUMUSdkInitializeResult(errorCode,
				internalErrorCode);

	}

	@Override
	public void onZoomSDKLoginResult(long result) {
		if (mSDKAuthenticationListener != null) {
			mSDKAuthenticationListener.onZhuMuSDKLoginResult(result);
		}
	}

	@Override
	public void onZoomSDKLogoutResult(long result) {
		if (mSDKAuthenticationListener != null) {
			mSDKAuthenticationListener.onZhuMuSDKLogoutResult(result);
		}
	}

	/**
	 * Identity expiry is received but not passed on to the authentication listener.
	 */
	@Override
	public void onZoomIdentityExpired() {
	}

	public static synchronized ZHUMUSdk getInstance() {
		if (mYsxSDK == null) {
			mYsxSDK = new ZHUMUSdk();
		}
		return mYsxSDK;
	}

	public void addZhuMuAuthenticationListener(
			ZHUMUSdkAuthenticationListener listener) {
		// Holds one listener; removing it clears it, so no later result reaches it.
		mSDKAuthenticationListener = listener;
		// Registers this object, so the SDK's login and logout results come back through
		// onZoomSDKLoginResult and onZoomSDKLogoutResult.
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk != null) {
			sdk.addAuthenticationListener(this);
		}
	}

	public void removeZhuMuAuthenticationListener(
			ZHUMUSdkAuthenticationListener listener) {
		// A listener other than the stored one is ignored, so removal cannot drop a newer
		// registration.
		if (mSDKAuthenticationListener != listener) {
			return;
		}
		mSDKAuthenticationListener = null;
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk != null) {
			sdk.removeAuthenticationListener(this);
		}
	}

	public void initSDK(final Context context, final String appKey,
			final String appSecret, final String domain, final ZHUMUSdkInitializeListener listener) {
		this.mContext = context;
		// The count grows only when a posted run executes, so calls made before earlier posts have
		// run all pass this check.
		if (initCount > 1000) {
			Log.w(TAG, "SDK is initialized " + initCount + " times !!!");
			return;
		}

		if (mHandler == null) {
			mHandler = new Handler();
		}

		// after several attempts, retry with a longer delay
		if (initCount >= 5) {
			// The Runnable reads mContext when it runs, so a later call's context is used if it
			// has replaced the field; logging is always enabled.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					initSDK(mContext, appKey, appSecret, domain, true, listener);
				}
			}, 1000);
		} else {
			// Example: runs with count 0 to 4 are posted 200 ms ahead; once the count reaches 5
			// the delay becomes 1000 ms.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					initSDK(mContext, appKey, appSecret, domain, true, listener);
				}
			}, 200);
		}
	}

	private void initSDK(Context context, String appKey, String appSecret,
			String domain, boolean enableLog, ZHUMUSdkInitializeListener listener) {
		// Incremented before initialization is attempted, so runs that find the SDK already
		// initialized also count toward both limits.
		initCount++;
		// Replaced on every run, so the most recent caller's listener receives the result.
		mSDKInitializeListener = listener;
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (!sdk.isInitialized()) {
			sdk.initialize(context, appKey, appSecret, domain, enableLog,
					new ZoomSDKInitializeListener() {
						public void onZoomSDKInitializeResult(int errorCode,
								int internalErrorCode) {
							onZHUMUSdkInitializeResult(errorCode,
									internalErrorCode);
						}
					});
		} else {
			Log.w(TAG, "SDK is already initialized :!!!");
			// An already initialized SDK is reported at once as success with both codes 0, without
			// calling ZoomSDK.initialize again.
			mSDKInitializeListener.onZHUMUSdkInitializeResult(0, 0);
		}
	}

	public String getVersion(Context context) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getVersion(context);
		}
		return null;
	}

	public boolean isDeviceSupported(Context context) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		boolean isCompatible = false;
		if (sdk.isInitialized()) {
			isCompatible = sdk.isDeviceSupported(context);
		}
		return isCompatible;
	}

	public void verifyApp(String appKey, String appSecret, boolean enableCache) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			sdk.verifyApp(appKey, appSecret, enableCache);
		}
	}

	public boolean isInitialized() {
		return ZoomSDK.getInstance().isInitialized();
	}

	public int zmlogin(String zoomAccount, String zoomPassword) {
		return ZoomSDK.getInstance().loginWithZoom(zoomAccount, zoomPassword);
	}

	public boolean zmlogout() {
		return ZoomSDK.getInstance().logoutZoom();
	}

	public boolean isLoggedIn() {
		return ZoomSDK.getInstance().isLoggedIn();
	}

	public int tryAutoLogin() {
		return ZoomSDK.getInstance().tryAutoLoginZoom();
	}

	public void setDomain(String domain) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			sdk.setDomain(domain);
		}
	}

	public String getDomain() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getDomain();
		}

		return null;
	}

	public void setSdkLocale(Context context, Locale locale) {
		ZoomSDK.getInstance().setSdkLocale(context, locale);
	}

	public Locale getSdkLocale(Context context) {
		return ZoomSDK.getInstance().getSdkLocale(context);
	}

	public boolean setDropBoxAppKeyPair(Context context, String appKey,
			String appSecret) {
		return ZoomSDK.getInstance().setDropBoxAppKeyPair(context, appKey,
				appSecret);
	}

	public boolean setOneDriveClientId(Context context, String clientId) {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.setOneDriveClientId(context, clientId);
		}
		return false;
	}

	public boolean setBoxAppKeyPair(Context context, String appKey,
			String appSecret) {
		return ZoomSDK.getInstance().setBoxAppKeyPair(context, appKey,
				appSecret);
	}

	public ZHUMUMeetingService getMeetingService() {
		// Returns null until the SDK is initialized; the first instance made afterwards is cached
		// and reused.
		if (!isInitialized()) {
			return null;
		}
		if (mMeetingService == null) {
			mMeetingService = new ZHUMUMeetingServiceImpl(this);
		}

		return mMeetingService;
	}

	public ZHUMUPreMeetingService getPreMeetingService() {
		// if not initialized or not logged in, just return null
		if (!isInitialized() || !PTApp.getInstance().isWebSignedOn()) {
			Log.e(TAG, "ZoomSdk not initialized or User not login!");
			return null;
		}
		// Cached once the checks pass, but the checks still run on each call, so losing web
		// sign-on makes this return null again.
		if (mPreMeetingService == null) {
			mPreMeetingService = new ZHUMUPreMeetingServiceImpl();
		}

		return mPreMeetingService;
	}

	public ZHUMUInMeetingService getInMeetingService() {
		// Created and cached without any initialization check, unlike the meeting and pre-meeting
		// services.
		if (mInMeetingService == null) {
			mInMeetingService = new ZHUMUInMeetingServiceImpl();
		}
		return mInMeetingService;
	}

	public ZHUMUMeetingSettingsHelper getMeetingSettingsHelper() {
		if (mMeetingSettingsHelper == null) {
			mMeetingSettingsHelper = new ZHUMUMeetingSettingsHelperImpl();
		}
		return mMeetingSettingsHelper;
	}

	public String getPreferenceKeyLastVerifiedAppSecret() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getPreferenceKeyLastVerifiedAppSecret();
		}
		return null;
	}

	public String getPreferenceKeyLastVerifiedAppKey() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getPreferenceKeyLastVerifiedAppKey();
		}
		return null;
	}

	public String getPreferenceKeyIsAppVerified() {
		ZoomSDK sdk = ZoomSDK.getInstance();
		if (sdk.isInitialized()) {
			return sdk.getPreferenceKeyIsAppVerified();
		}
		return null;
	}

	/**
	 * Returns the shared instance from getInstance and changes no state.
	 */
	private ZHUMUSdk setImListener() {
		return getInstance();
	}

}
