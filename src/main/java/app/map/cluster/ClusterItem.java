package app.map.cluster;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.enums.ClusterType;

/**
 * Represents a marker on the map.
 */
public interface ClusterItem {
    /**
     * The position of this marker.
     */
    LatLng getPosition();

    /**
     * 图标mark
     */
    ClusterType getType();

    /**
     * Compared with the selected indexes held by the fragments to decide which item is drawn as
     * selected.
     */
    int getIndex();

    //是否报警
    boolean isAlarm();
}
