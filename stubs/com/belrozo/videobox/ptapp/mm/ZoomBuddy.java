/* Stand-in for the meeting engine's own messenger contact object, which cannot be had here. */
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    private final String screenName;

    ZoomBuddy(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
