package com.fenratia.zhumu;

/**
 * Told the results of ZHUMUSdk.zmlogin and zmlogout: 0 is success.
 */
public interface ZHUMUSdkAuthenticationListener {
    /**
     * The code is a long here, unlike the int codes of initialisation.
     */
    void onZhuMuSDKLoginResult(long resultCode);

    void onZhuMuSDKLogoutResult(long resultCode);
}
