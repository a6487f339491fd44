/*
 * Binds the six view fields of a ShopStoreFragment to views found under a given root view, and
 * clears them again on unbind. The constructor must run once the layout exists. Every lookup is
 * required, so it fails if an id is absent or its view has another type. unbind may run only once:
 * afterwards the fragment's fields are null and a second call throws.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.amap.api.maps.TextureMapView;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

import butterknife.internal.Utils;

public class ShopStoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public ShopStoreFragment target;

  public ShopStoreFragment_ViewBinding(ShopStoreFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name so that a missing or mistyped view reports which field
    // failed.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CoordinatorLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.indoor_switchview = Utils.findRequiredViewAsType(source, R.id.indoor_switchview, "field 'indoor_switchview'", IndoorFloorSwitchView.class);
    target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShopStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind stops at the check above.
    this.target = null;

    target.card_view = null;
    target.mapView = null;
    target.mBottomSheet = null;
    target.indoor_switchview = null;
    target.centerTitleTxt = null;
    target.searchImg = null;
  }
}
