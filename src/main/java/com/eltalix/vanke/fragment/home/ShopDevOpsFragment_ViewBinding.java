/*
 * Fills the six @BindView fields of ShopDevOpsFragment from source by id and clears them again in
 * unbind. Each lookup is required, so a missing id or a wrong view type stops construction.
 * Binding must finish before initView, which uses mapView, mBottomSheet and searchImg straight
 * away.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

public class ShopDevOpsFragment_ViewBinding implements Unbinder {
  public ShopDevOpsFragment target;

  public ShopDevOpsFragment_ViewBinding(ShopDevOpsFragment target, View source) {
    this.target = target;

    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CoordinatorLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    // mBottomSheet comes from the id bottomSheet; initView builds the sheet behavior from this
    // view.
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.indoor_switchview = Utils.findRequiredViewAsType(source, R.id.indoor_switchview, "field 'indoor_switchview'", IndoorFloorSwitchView.class);
    target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShopDevOpsFragment target = this.target;
    // A second unbind finds target already null and throws, so call unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, mapView is null, which the fragment's onDestroyView and onSaveInstanceState
    // check for.
    target.card_view = null;
    target.mapView = null;
    target.mBottomSheet = null;
    target.indoor_switchview = null;
    target.centerTitleTxt = null;
    target.searchImg = null;
  }
}
