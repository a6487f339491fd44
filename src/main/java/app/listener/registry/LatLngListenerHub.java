/*
 * Keeps map location listeners and hands each new coordinate to every one of them, in the order
 * they were added, when dispatchLatLng is called. Both the listener list and the instance are
 * static, so all callers share one set of registrations.
 */
package app.listener.registry;

import com.amap.api.maps.model.LatLng;

import app.listener.MapLocationListener;
import common.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存注册的监听者，dispatchLatLng 时把坐标逐个通知
 */
public class LatLngListenerHub {

    public static List<MapLocationListener> listeners = new ArrayList<>();

    public static LatLngListenerHub getInstance() {
        if (instance == null) {
            instance = new LatLngListenerHub();
        }

        return instance;
    }

    public static LatLngListenerHub instance;



    public void addListener(MapLocationListener listener) {
        // A listener already in the list (by equals) is not added again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MapLocationListener listener) {
        listeners.remove(listener);
    }

    public void dispatchLatLng(LatLng latLng) {
        Logger.info("notifyLatLong ");
        for (MapLocationListener listener : listeners) {
            listener.onLocationChanged(latLng);
        }
    }
}
