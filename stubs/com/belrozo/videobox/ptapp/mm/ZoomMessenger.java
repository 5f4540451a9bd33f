/* Stand-in for the meeting engine's own messenger object, which cannot be had here. */
package com.belrozo.videobox.ptapp.mm;

/** The signed-in user's messenger; its own buddy carries the account as screen name. */
public class ZoomMessenger {
    private final ZoomBuddy myself;

    public ZoomMessenger(String account) {
        myself = new ZoomBuddy(account);
    }

    public ZoomBuddy getMyself() {
        return myself;
    }
}
