package com.fenratia.zhumu;

/**
 * Told the result of ZHUMUSdk.initSDK: errorCode 0 is success.
 */
public interface ZHUMUSdkInitializeListener {
    /**
     * Only errorCode decides success; internalErrorCode comes alongside it.
     */
    void onZHUMUSdkInitializeResult(int errorCode, int internalErrorCode);
}
