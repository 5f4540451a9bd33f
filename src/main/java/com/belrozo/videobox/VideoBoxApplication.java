package com.belrozo.videobox;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.sip.server.SIPProcessMgr;

import java.io.File;
import java.util.List;

/**
 * The app's Application. It loads the native assistant-IPC library, starts PTService and starts
 * and binds the SIP service, and finds the app's SIP and conference processes.
 */
public class VideoBoxApplication extends Application {
    /** The library behind the native methods of the assistant IPC. */
    private static final String NATIVE_LIBRARY = "zoom_assistant_ipc";
    /**
     * Null until some instance's onCreate runs. After that it holds the last one created,
     * including one made by initialize.
     */
    private static VideoBoxApplication instance;
    private ISIPService mSIPService;
    /**
     * mSIPService is null before the connection and again after a disconnect, so getSIPService can
     * return null.
     */
    private final ServiceConnection mSIPServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            mSIPService = ISIPService.Stub.asInterface(service);
            // mSIPService is assigned before SIPProcessMgr is notified, so getSIPService already
            // returns the new interface while that notification runs.
            SIPProcessMgr.getInstance().onSipCallServiceStarted();
        }

        public void onServiceDisconnected(ComponentName name) {
            mSIPService = null;
        }
    };

    public static VideoBoxApplication getInstance() {
        return instance;
    }

    /**
     * Sets the application up from a context of a process whose Application is not this one yet.
     * The conference flag and process type say which of the app's processes this is.
     */
    public static void initialize(Context context, boolean isConfProcess, int processType) {
        // attachBaseContext must come before onCreate, because onCreate and later system-service
        // lookups go through the base context.
        VideoBoxApplication application = new VideoBoxApplication();
        application.attachBaseContext(context);
        application.onCreate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        loadNativeLibrary();
    }

    /**
     * The folder in the system property "native.lib.dir" holds the library when it is set (a
     * build's own); otherwise it is on the library path.
     */
    private static void loadNativeLibrary() {
        // Null when the property is unset. In that case the library comes from the normal library
        // path.
        String dir = System.getProperty("native.lib.dir");
        if (dir != null) {
            // System.load needs an absolute path, and mapLibraryName supplies the platform file
            // name, e.g. "libzoom_assistant_ipc.so" on Android.
            System.load(new File(dir, System.mapLibraryName(NATIVE_LIBRARY)).getAbsolutePath());
        } else {
            System.loadLibrary(NATIVE_LIBRARY);
        }
    }

    /** Starts PTService too: the SIP process lives only while it is bound to it. */
    public void startSIPService(String action) {
        // PTService is started before the SIP service, so it is already running when the SIP
        // process binds to it.
        startService(new Intent(this, PTService.class));
        Intent intent = new Intent(this, SIPService.class);
        intent.setAction(action);
        // Starting as well as binding keeps the service running after an unbind. BIND_AUTO_CREATE
        // creates it if it is not running yet.
        startService(intent);
        bindService(intent, mSIPServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public ISIPService getSIPService() {
        return mSIPService;
    }

    public int getSipProcessId() {
        // Looks for e.g. "com.example:sip". Returns 0 when no such process is running.
        return findProcess(getPackageName() + ":sip");
    }

    public void killSipProcess() {
        int pid = getSipProcessId();
        // 0 means not found; killProcess is never called with it.
        if (pid != 0) {
            Process.killProcess(pid);
        }
    }

    public boolean isConfProcessRunning() {
        return findProcess(getPackageName() + ":conf") != 0;
    }

    public void initSipMainborad() {
        Mainboard.getMainboard().initialize();
    }

    private int findProcess(String processName) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that is treated as no processes.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Calling equals on the argument means a process without a name does not throw.
                if (processName.equals(process.processName)) {
                    return process.pid;
                }
            }
        }
        return 0;
    }
}
