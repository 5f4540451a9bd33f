/* Plain stand-in for the web-app runtime (io.dcloud), which cannot be had here. */
package io.dcloud.common.DHInterface;

/** Hears the host activity's events that EntryProxy hands to the running apps. */
public interface ISysEventListener {
    enum SysEventType {
        onCreateOptionMenu, onKeyDown, onKeyUp, onKeyLongPress, onActivityResult,
        onPause, onResume, onNewIntent, onConfigurationChanged, onStop
    }

    /** Returns true when it handled the event. */
    boolean onExecute(SysEventType type, Object args);
}
