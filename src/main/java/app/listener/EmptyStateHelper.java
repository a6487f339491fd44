package app.listener;

import app.map.geo.HomeUtils;

import com.eltalix.vanke.fragment.BaseMapStatusFragment;

/**
 * Puts a map page's markers of its current status back on the map.
 */
public final class EmptyStateHelper {

    private EmptyStateHelper() {
    }

    public static void onEmptyState(BaseMapStatusFragment host) {
        host.refreshRegions(HomeUtils.filterByStatus(host.mallStatus, host.dataDetailModelList));
    }
}
