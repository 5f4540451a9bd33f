/* Stand-in for the meeting engine's own mainboard object, which cannot be had here. */
package com.belrozo.videobox.mainboard;

/** The engine's core of a process; it is set up once. */
public class Mainboard {
    private static final Mainboard mainboard = new Mainboard();
    private boolean initialized;

    public static Mainboard getMainboard() {
        return mainboard;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        initialized = true;
    }
}
