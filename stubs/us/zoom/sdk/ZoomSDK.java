/* Stand-in for the meeting engine's SDK type of the same name (us.zoom.sdk), which cannot be had here. */
package us.zoom.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The engine's entry point. Initialisation succeeds when app key, secret and domain are given;
 * the services are null until then (the pre-meeting one also until a user is signed in). Sign-in
 * accepts any non-empty account and password and remembers the account for auto-login. Results
 * reach the listeners on the main looper.
 */
public class ZoomSDK {
    private static final String VERSION = "stand-in 1.0";
    private static final String PREFS = "zoom_sdk";
    private static final String KEY_AUTO_LOGIN = "auto_login_account";
    private static ZoomSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ZoomSDKAuthenticationListener> authListeners = new ArrayList<>();
    private Context context;
    private boolean initialized;
    private String domain;
    private Locale locale;
    private MeetingService meetingService;
    private InMeetingService inMeetingService;
    private PreMeetingService preMeetingService;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public void initialize(Context context, String appKey, String appSecret, String domain,
            boolean enableLog, final ZoomSDKInitializeListener listener) {
        final int error;
        // Here only the emptiness of the key, secret and domain is checked, whereas the Zoom SDK
        // authenticates the app with its servers and can report other errors.
        if (MeetingService.isEmpty(appKey) || MeetingService.isEmpty(appSecret) || MeetingService.isEmpty(domain)) {
            error = ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        } else {
            error = ZoomError.ZOOM_ERROR_SUCCESS;
            this.context = context.getApplicationContext();
            inMeetingService = new InMeetingService();
            meetingService = new MeetingService(inMeetingService);
            preMeetingService = new PreMeetingService();
            initialized = true;
            setDomain(domain);
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onZoomSDKInitializeResult(error, 0);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        if (!authListeners.contains(listener)) {
            authListeners.add(listener);
        }
    }

    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        authListeners.remove(listener);
    }

    public int loginWithZoom(String account, String password) {
        if (!initialized) {
            return ZoomError.ZOOM_ERROR_INVALID_STATUS;
        }
        // Any non-empty account and password are accepted here, whereas the Zoom SDK checks the
        // credentials with its servers.
        if (MeetingService.isEmpty(account) || MeetingService.isEmpty(password)) {
            return ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        }
        PTApp.getInstance().setWebSignedOn(account);
        prefs().edit().putString(KEY_AUTO_LOGIN, account).apply();
        postAuthResult(true);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    public boolean logoutZoom() {
        if (!isLoggedIn()) {
            return false;
        }
        PTApp.getInstance().setWebSignedOn(null);
        prefs().edit().remove(KEY_AUTO_LOGIN).apply();
        postAuthResult(false);
        return true;
    }

    public int tryAutoLoginZoom() {
        String account = initialized ? prefs().getString(KEY_AUTO_LOGIN, null) : null;
        if (account == null || isLoggedIn()) {
            return ZoomError.ZOOM_ERROR_INVALID_STATUS;
        }
        PTApp.getInstance().setWebSignedOn(account);
        postAuthResult(true);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    public boolean isLoggedIn() {
        return initialized && PTApp.getInstance().isWebSignedOn();
    }

    private void postAuthResult(final boolean login) {
        final List<ZoomSDKAuthenticationListener> targets = new ArrayList<>(authListeners);
        handler.post(new Runnable() {
            public void run() {
                for (ZoomSDKAuthenticationListener l : targets) {
                    if (login) {
                        l.onZoomSDKLoginResult(ZoomError.ZOOM_ERROR_SUCCESS);
                    } else {
                        l.onZoomSDKLogoutResult(ZoomError.ZOOM_ERROR_SUCCESS);
                    }
                }
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fixed string in this stub, and the context is ignored, whereas the Zoom SDK
     * reports its own release version.
     */
    public String getVersion(Context context) {
        return VERSION;
    }

    /** Devices from Android 5.0 on are supported. */
    public boolean isDeviceSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Keeps the verified key, secret and flag in the app's preferences, when caching is asked for. */
    public void verifyApp(String appKey, String appSecret, boolean enableCache) {
        boolean verified = !MeetingService.isEmpty(appKey) && !MeetingService.isEmpty(appSecret);
        if (enableCache) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(getPreferenceKeyLastVerifiedAppKey(), appKey)
                    .putString(getPreferenceKeyLastVerifiedAppSecret(), appSecret)
                    .putBoolean(getPreferenceKeyIsAppVerified(), verified).apply();
        }
    }

    public String getPreferenceKeyLastVerifiedAppKey() {
        return "last_verified_app_key";
    }

    public String getPreferenceKeyLastVerifiedAppSecret() {
        return "last_verified_app_secret";
    }

    public String getPreferenceKeyIsAppVerified() {
        return "is_app_verified";
    }

    public void setDomain(String domain) {
        this.domain = domain;
        PTApp.getInstance().setZoomDomain(domain);
    }

    public String getDomain() {
        return domain;
    }

    public void setSdkLocale(Context context, Locale locale) {
        this.locale = locale;
    }

    public Locale getSdkLocale(Context context) {
        return locale != null ? locale : context.getResources().getConfiguration().getLocales().get(0);
    }

    public boolean setDropBoxAppKeyPair(Context context, String appKey, String appSecret) {
        return !MeetingService.isEmpty(appKey) && !MeetingService.isEmpty(appSecret);
    }

    public boolean setOneDriveClientId(Context context, String clientId) {
        return !MeetingService.isEmpty(clientId);
    }

    public boolean setBoxAppKeyPair(Context context, String appKey, String appSecret) {
        return !MeetingService.isEmpty(appKey) && !MeetingService.isEmpty(appSecret);
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }

    public PreMeetingService getPreMeetingService() {
        return isLoggedIn() ? preMeetingService : null;
    }
}
