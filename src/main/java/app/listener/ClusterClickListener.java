package app.listener;

import com.amap.api.maps.model.Marker;
import com.eltalix.vanke.enums.HomeStatusEnum;

import app.map.cluster.ClusterItem;

import java.util.List;

/**
 * A map page told by its cluster manager: a cluster marker was tapped, the map zoomed far enough in
 * to switch the home page's status, and the camera stopped moving (markers are placed again).
 */
public interface ClusterClickListener {

    void onClusterClick(Marker marker, List<ClusterItem> clusterItems);

    void onHomeStatusChanged(HomeStatusEnum status);

    void onRetry();
}
