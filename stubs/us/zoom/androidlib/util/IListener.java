/* Small working replacement for the meeting engine's Android helper library (us.zoom.androidlib), which cannot be had here. */
package us.zoom.androidlib.util;

/** What a ListenerList holds. */
public interface IListener {
}
