/*
 * Starts the SIP helper process through the application, keeps its pid, and on a nonzero pid
 * connects an IPC server to that pid, registers the UI message handler and starts a heartbeat
 * loop. The loop is a runnable posted on a Handler that reposts itself every 50 ms and sends a
 * heartbeat at most every 300 ms until the stopped flag is set. Stopping halts the loop and kills
 * the process, while uninitModule tears down the IPC server.
 */
package com.belrozo.videobox.sip.server;

import android.os.Handler;

import com.belrozo.videobox.SIPService;
import com.belrozo.videobox.VideoBoxApplication;

/**
 * 辅助进程管理：启动/停止辅助进程，并维护与其的IPC连接和心跳循环。
 */
public class AssistantAppMgr {
	private static final String TAG = "AssistantAppMgr";
	private int mAssistantPid;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance, which must have one.
     */
    private Handler mHandler = new Handler();
    /**
     * Read at the start of each run: once true, a runnable already posted returns without
     * reposting, which ends the loop.
     */
    private boolean mbMessageLoopStopped = false;

    private Runnable mSipMessageLoopRunnable = new Runnable() {

        long lastDispatchIdleMessageTime = 0;

        @Override
        public void run() {
            if (mbMessageLoopStopped) {
                return;
            }
            long currTime = System.currentTimeMillis();
            // Example: last 1000 and now 1250 gives no heartbeat, while now 1300 sends one. If the
            // clock moves back to 500, the second test fires a heartbeat at once and resets the
            // baseline instead of stalling until 1300.
            if ((currTime - lastDispatchIdleMessageTime >= 300)
                    || (currTime < lastDispatchIdleMessageTime)) {
                lastDispatchIdleMessageTime = currTime;
                dispatchIdleMessage();
            }
            // Reposting every 50 ms checks the 300 ms window about six times per heartbeat.
            startSipMessageLoop(50);
        }
    };

    private void startSipMessageLoop(long delay) {
        mHandler.postDelayed(mSipMessageLoopRunnable, delay);
    }

    private void stopMessageLoop() {
        // onAssistantServiceStartSuccess clears this flag again, so a restarted assistant gets its
        // heartbeat back.
        mbMessageLoopStopped = true;
    }

    private static AssistantAppMgr mInstance = null;

    private AssistantAppMgr() {
    }

    public synchronized static AssistantAppMgr getInstance() {
        if (mInstance == null) {
            mInstance = new AssistantAppMgr();
        }
        return mInstance;
    }

    public void dispatchIdleMessage() {
        ZoomAssistantIPCServer zoomAssistantIPCServer = ZoomAssistantIPCServer.getInstance();
        if (null == zoomAssistantIPCServer)
            return;

        zoomAssistantIPCServer.heartBeat();
    }

    /**
    * 启动辅助进程。
    *
    * @return 返回进程id
    */
  public int startAssistantService() {
      // Cleared first so a failed start returns 0 rather than an old pid.
      mAssistantPid = 0;
      VideoBoxApplication.getInstance().startSIPService(SIPService.ACTION_DEAMON);
      mAssistantPid = VideoBoxApplication.getInstance().getSipProcessId();
      if (mAssistantPid != 0) {
          onAssistantServiceStartSuccess(mAssistantPid);
      }
      
      return mAssistantPid;
  }
  
  public void stopAssistantService() {
      if (mAssistantPid == 0) {
          return;
      }
      
      stopMessageLoop();
      
      VideoBoxApplication.getInstance().killSipProcess();
      mAssistantPid = 0;
  }

  public void uninitModule() {
      if (ZoomAssistantIPCServer.isInit()) {
          ZoomAssistantIPCServer.getInstance().removeMessageHandler(ZoomAssistantIPCMessageUI.getInstance());
          ZoomAssistantIPCServer.unInit();
      }
      SipCallManager.getInstance().onSIPRegistrarResponse(1);
  }

  /**
   * @return 辅助进程是否已启动
   */
  public boolean isAssistantServiceAvailable() {
      return mAssistantPid != 0;
  }

  public int getAssistantServicePid() {
      return mAssistantPid;
  }
  
  /**
   * A zero pid is ignored, leaving any existing connection as it is.
   */
  public void onAssistantServiceStartSuccess(int processId) { 
      if (processId == 0) {
            return;
      }
      
       mAssistantPid = processId;
       // Any old connection is released and its handler removed before binding to the new pid, so
       // the handler is not registered twice.
       if (ZoomAssistantIPCServer.isInit()) {
           ZoomAssistantIPCServer zoomAssistantIPCServer = ZoomAssistantIPCServer.getInstance();
           if (zoomAssistantIPCServer != null) {
               zoomAssistantIPCServer.removeMessageHandler(ZoomAssistantIPCMessageUI.getInstance());
           }
           ZoomAssistantIPCServer.unInit();
       }

       boolean ipcInit = ZoomAssistantIPCServer.init(mAssistantPid);
       // On failure the pid stays recorded, so isAssistantServiceAvailable still returns true, but
       // no handler or loop is started.
       if (!ipcInit) {
           return;
       }

       ZoomAssistantIPCServer.getInstance().addMessageHandler(ZoomAssistantIPCMessageUI.getInstance());
       mbMessageLoopStopped = false;
       startSipMessageLoop(50);
  }

  public boolean initAssistantApp() {

       // An existing connection is taken as success without restarting the process.
       if (ZoomAssistantIPCServer.isInit()) {
           return true;
       }

       /**
        * 先释放旧的IPC连接
        */
       uninitAssistantApp();

       /**
        * 启动辅助进程
        */
       // Reports whether the assistant process started, as its pid tells.
       return startAssistantService() != 0;
  }

  public boolean uninitAssistantApp() {
      ZoomAssistantIPCServer.unInit();
	  return true;
  }
}
