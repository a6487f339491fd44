package app.listener;

import com.amap.api.maps.model.LatLng;

/**
 * Told by LatLngListenerHub of the user's new position.
 */
public interface MapLocationListener {
    void onLocationChanged(LatLng latLng);
}
