/*
 * Singleton that reads the SIP process id from the application, caches it once the call service
 * starts, reports whether the conference process runs and kills the SIP process only on a matching
 * id.
 */
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * 
 * 管理SIP进程和会议进程状态的单例类（SIPProcessMgr）。
 * 
 */
public class SIPProcessMgr {
	private static final String TAG = "SIPProcessMgr";
	private int mCurrentSipProcessId = 0;
	private static SIPProcessMgr instance = null;
	private SIPProcessMgr(){
		
	}
	public static synchronized SIPProcessMgr getInstance() {
		if(instance == null)
			instance = new SIPProcessMgr();
		
		return instance;
	}
	
    public synchronized void onSipCallServiceStarted() {
        // The cached id stays 0 until this runs and is not cleared by terminateSipProcess.
        mCurrentSipProcessId = VideoBoxApplication.getInstance().getSipProcessId();
    }
	
	public boolean isConfProcessRunning() {
         // A live SIP service alone counts as a running conference process.
         if (VideoBoxApplication.getInstance().getSIPService() != null) {
             return true;
         }
	     
	     return VideoBoxApplication.getInstance().isConfProcessRunning();
	}


    /**
     * 如果procid是当前sip进程，则结束该进程.
     */
    public boolean terminateSipProcess(int procid) {
        // Other ids are ignored, and true is returned either way.
        if (procid == VideoBoxApplication.getInstance().getSipProcessId()) {
            VideoBoxApplication.getInstance().killSipProcess();
        }

        return true;
    }

    public synchronized int getCurrentSipProcessId() {
        return mCurrentSipProcessId;
    }
}
