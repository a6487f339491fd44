/*
 * Keeps listeners that receive no data and calls refresh on each, in the order added, when
 * dispatchUpdates runs. The list is static, so every instance and caller shares the same
 * registrations.
 */
package app.listener.registry;

import app.listener.LatLongListener;
import common.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存注册的监听者，dispatchUpdates 时逐个通知
 */
public class LatLongNotifier {

    public static List<LatLongListener> listeners = new ArrayList<>();

    public static LatLongNotifier getInstance() {
        if (instance == null) {
            instance = new LatLongNotifier();
        }

        return instance;
    }

    public static LatLongNotifier instance;



    public void addListener(LatLongListener listener) {
        // Adding a listener already present (by equals) does nothing.
        if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(LatLongListener listener) {
        this.listeners.remove(listener);
    }

    public void dispatchUpdates() {
        Logger.info("notifyLatLong ");
        for (LatLongListener listener : listeners) {
            listener.refresh();
        }
    }
}
