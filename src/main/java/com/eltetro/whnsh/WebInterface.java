package com.eltetro.whnsh;

/**
 * Static entry points that take the hosting WebAppActivity explicitly.
 */
public class WebInterface {

    public static void skipToPay(WebAppActivity webAppActivity, String url){
    }

}
