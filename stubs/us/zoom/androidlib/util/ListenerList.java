/* Small working replacement for the meeting engine's Android helper library (us.zoom.androidlib), which cannot be had here. */
package us.zoom.androidlib.util;

import java.util.ArrayList;
import java.util.List;

/** Listeners in the order they were added; getAll gives a copy to iterate while it changes. */
public class ListenerList {
    private final List<IListener> listeners = new ArrayList<>();

    public synchronized void add(IListener listener) {
        listeners.add(listener);
    }

    public synchronized void remove(IListener listener) {
        listeners.remove(listener);
    }

    public synchronized IListener[] getAll() {
        return listeners.toArray(new IListener[0]);
    }
}
