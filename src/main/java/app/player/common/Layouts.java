package app.player.common;

import com.eltalix.vanke.R;

/**
 * The layouts of the app's own player components (com.dueeeke.videocontroller.component), under
 * the names those components use.
 */
public final class Layouts {

    public static final int dkplayer_layout_monitor_fix_point_detail_view = R.layout.dkplayer_layout_monitor_fix_point_detail_view;
    public static final int dkplayer_layout_monitor_left_shop_detail_view = R.layout.dkplayer_layout_monitor_left_shop_detail_view;
    public static final int dkplayer_meter_left_shop_detail_view = R.layout.dkplayer_meter_left_shop_detail_view;
    public static final int dkplayer_monitor_hz_slidel_view = R.layout.dkplayer_monitor_hz_slidel_view;

    private Layouts() {
    }
}
