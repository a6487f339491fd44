package app.common.base.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

/**
 * The straight-line distance between two map positions as the text the project cards show
 * ("850m", "12.3km").
 */
public final class MapGeoUtils {

    private MapGeoUtils() {
    }

    public static String getDistanceText(LatLng from, LatLng to) {
        float meters = AMapUtils.calculateLineDistance(from, to);
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
