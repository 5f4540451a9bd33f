/* Stand-in for the meeting engine's own conference object, which cannot be had here. */
package com.belrozo.videobox.confapp;

/**
 * The running conference's settings that the app reads, changed by conference commands:
 * 111 allows anonymous questions, 112 disallows them.
 */
public class ConfMgr {
    public static final int CMD_ALLOW_ASK_QUESTION_ANONYMOUSLY = 111;
    public static final int CMD_DISALLOW_ASK_QUESTION_ANONYMOUSLY = 112;
    private static ConfMgr instance;
    private boolean allowAskQuestionAnonymously;

    public static synchronized ConfMgr getInstance() {
        if (instance == null) {
            instance = new ConfMgr();
        }
        return instance;
    }

    public boolean isAllowAskQuestionAnonymously() {
        return allowAskQuestionAnonymously;
    }

    /** Carries the command out; false for a command the stand-in does not know. */
    public boolean handleConfCmd(int cmd) {
        if (cmd != CMD_ALLOW_ASK_QUESTION_ANONYMOUSLY && cmd != CMD_DISALLOW_ASK_QUESTION_ANONYMOUSLY) {
            return false;
        }
        allowAskQuestionAnonymously = cmd == CMD_ALLOW_ASK_QUESTION_ANONYMOUSLY;
        return true;
    }
}
