package app.ui;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

/**
 * The map page that a bottom-sheet list reports its row clicks to.
 */
public interface BottomSheetController {

    /** A row of the sheet's list was tapped: the item and its floor. */
    void onItemSelected(HomeAllDataDetailModel item, String floorName);

    /** The sheet's pager moved to another page (a project or an item of the map). */
    void onPointSelected(LatLng latLng, int position);
}
