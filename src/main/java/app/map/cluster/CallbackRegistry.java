/*
 * Keeps a lazily created registry of map lifecycle listeners and calls onStatusChanged on each of
 * them, in registration order, when notifyListeners runs.
 */
package app.map.cluster;

import app.listener.MapLifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    /**
     * Static, so every instance shares this one list.
     */
    public static List<MapLifecycleListener> listeners = new ArrayList<>();

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public static CallbackRegistry instance;

    public void register(MapLifecycleListener listener) {
        // Duplicates are detected with equals, so registering the same listener again does
        // nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyListeners() {
        for (MapLifecycleListener listener : listeners) {
            listener.onStatusChanged();
        }
    }

    public void unregister(MapLifecycleListener listener) {
        listeners.remove(listener);
    }
}
