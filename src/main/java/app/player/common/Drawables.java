package app.player.common;

import com.eltalix.vanke.R;

/**
 * The drawables the app's own player components draw with.
 */
public final class Drawables {

    /** The marker of a guide's fixed point on the slider. */
    public static final int shape_fix_point_circle_bg = R.drawable.shape_fix_point_circle_bg;

    private Drawables() {
    }
}
