package com.belrozo.videobox.sip.client;

import android.content.Context;
import android.media.AudioManager;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * The SIP process's assistant client: its audio routing and call playout through Android's
 * AudioManager.
 */
public class AssistantAppClientMgr {
    private static AssistantAppClientMgr instance;
    private boolean mStarted;

    public static synchronized AssistantAppClientMgr getInstance() {
        if (instance == null) {
            instance = new AssistantAppClientMgr();
        }
        return instance;
    }

    private AudioManager audioManager() {
        // Looked up on every call through the application, so VideoBoxApplication must have been
        // created first.
        return (AudioManager) VideoBoxApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public void onAssistantClientStart() {
        mStarted = true;
    }

    public void onAssistantClientStop() {
        // A stop without a start leaves the audio mode untouched.
        if (mStarted) {
            stopPlayout();
        }
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** Returns whether the speakerphone is on afterwards. */
    public boolean toggleSpeakerPhone(boolean isOn) {
        audioManager().setSpeakerphoneOn(isOn);
        // Returns the state read back from AudioManager, not an echo of isOn.
        return isSpeakerPhoneOn();
    }

    public boolean isSpeakerPhoneOn() {
        return audioManager().isSpeakerphoneOn();
    }

    /** Call audio is played out in communication mode. */
    public void startPlayout() {
        // MODE_IN_COMMUNICATION stays set until stopPlayout switches back to MODE_NORMAL.
        audioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void stopPlayout() {
        audioManager().setMode(AudioManager.MODE_NORMAL);
    }
}
