package app.player.common;

import com.eltalix.vanke.R;

/**
 * The view ids the app's own player components look up in their layouts.
 */
public final class ViewIds {

    public static final int carNoTxt = R.id.carNoTxt;
    public static final int fixContainLayout = R.id.fixContainLayout;
    public static final int layout = R.id.layout;
    public static final int locationTxt = R.id.locationTxt;
    public static final int seekbar = R.id.seekbar;
    public static final int shopFixRecycler = R.id.shopFixRecycler;
    public static final int shopNameTxt = R.id.shopNameTxt;

    private ViewIds() {
    }
}
