/*
 * Finds fourteen views in source by id and stores each in a public field of
 * ShopAllFacilityFragment, then clears them all in unbind. Every lookup is required, so a missing
 * id or a view of another type makes construction fail, and the fields after that point stay
 * unset. The fragment's fields hold views only between construction and unbind.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

public class ShopAllFacilityFragment_ViewBinding implements Unbinder {
  public ShopAllFacilityFragment target;

  public ShopAllFacilityFragment_ViewBinding(ShopAllFacilityFragment target, View source) {
    this.target = target;

    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CoordinatorLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.zoomImg = Utils.findRequiredViewAsType(source, R.id.zoomImg, "field 'zoomImg'", ImageView.class);
    // The field mBottomSheet takes the view whose id is bottomSheet; the message string names the
    // field, not the id.
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.bottomListSheet = Utils.findRequiredViewAsType(source, R.id.bottomListSheet, "field 'bottomListSheet'", LinearLayout.class);
    target.indoor_switchview = Utils.findRequiredViewAsType(source, R.id.indoor_switchview, "field 'indoor_switchview'", IndoorFloorSwitchView.class);
    target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
    target.listTxt = Utils.findRequiredViewAsType(source, R.id.listTxt, "field 'listTxt'", TextView.class);
    target.alarmNextTxt = Utils.findRequiredViewAsType(source, R.id.alarmNextTxt, "field 'alarmNextTxt'", TextView.class);
    target.bgTxt = Utils.findRequiredViewAsType(source, R.id.bgTxt, "field 'bgTxt'", TextView.class);
    // The field name and the id differ here: feedRootRecyclerView is filled from feetRecyclerView,
    // so renaming either one means editing this line.
    target.feedRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feedRootRecyclerView'", FeedRootRecyclerView.class);
    target.floorLayout = Utils.findRequiredViewAsType(source, R.id.floorLayout, "field 'floorLayout'", LinearLayout.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShopAllFacilityFragment target = this.target;
    // target is nulled before the fields are, so any second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A field added above needs a matching line
    // below, or the fragment keeps a reference to a view from the old layout.
    target.card_view = null;
    target.backImg = null;
    target.mapView = null;
    target.zoomImg = null;
    target.mBottomSheet = null;
    target.bottomListSheet = null;
    target.indoor_switchview = null;
    target.centerTitleTxt = null;
    target.listTxt = null;
    target.alarmNextTxt = null;
    target.bgTxt = null;
    target.feedRootRecyclerView = null;
    target.floorLayout = null;
    target.refreshBtn = null;
  }
}
