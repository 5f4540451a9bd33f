/*
 * Opens the given URL with an ACTION_VIEW intent started from the passed activity.
 */
package com.eltetro.whnsh;

import android.content.Intent;
import android.net.Uri;

public class WebInterface {

    public static void skipToPay(WebAppActivity webAppActivity, String url){
        webAppActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
