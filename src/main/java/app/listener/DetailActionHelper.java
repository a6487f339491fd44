/*
 * Both overloads turn the tapped model's latitude and longitude text into a LatLng and move the
 * map only when that succeeds. BaseMapStatusFragment moves through its own moveCamera.
 * HomeFirstFragment has its AMap animate the camera.
 */
package app.listener;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.fragment.BaseMapStatusFragment;
import com.eltalix.vanke.fragment.home.HomeFirstFragment;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

/**
 * What a map page does by default with an item tapped in its bottom sheet: it moves the map to the
 * item.
 */
public final class DetailActionHelper {

    private DetailActionHelper() {
    }

    public static void onDetailAction(BaseMapStatusFragment host, HomeAllDataDetailModel model, String floorName) {
        LatLng position = positionOf(model);
        if (position != null) {
            host.moveCamera(position);
        }
    }

    public static void onDetailAction(HomeFirstFragment host, HomeAllDataDetailModel model, String floorName) {
        LatLng position = positionOf(model);
        if (position != null) {
            HomeFirstFragment.getAMap(host).animateCamera(CameraUpdateFactory.newLatLng(position));
        }
    }

    /**
     * Returns null instead of throwing when the position can't be read. A null model or param, or
     * text such as "abc", throws a RuntimeException (NullPointerException or
     * NumberFormatException) here, so the tap leaves the camera where it is.
     */
    private static LatLng positionOf(HomeAllDataDetailModel model) {
        try {
            return new LatLng(Double.parseDouble(model.getParam().getLatitude()), Double.parseDouble(model.getParam().getLongitude()));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
