/*
 * Looks up the twelve views that HomeFirstFragment uses in a root view and stores each in the
 * matching public field of that fragment. unbind clears those fields again. The constructor does
 * every lookup at once, so each id must exist in source with the stated type. unbind clears target
 * first and throws on a second call, so it can run only once per binding.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.eltalix.vanke.R;

public class HomeFirstFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, and that null is how a second
   * unbind is rejected.
   */
  public HomeFirstFragment target;

  public HomeFirstFragment_ViewBinding(HomeFirstFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CoordinatorLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", ConstraintLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageButton.class);
    target.listTxt = Utils.findRequiredViewAsType(source, R.id.listTxt, "field 'listTxt'", TextView.class);
    target.alarmNextTxt = Utils.findRequiredViewAsType(source, R.id.alarmNextTxt, "field 'alarmNextTxt'", TextView.class);
    target.projectNameTxt = Utils.findRequiredViewAsType(source, R.id.projectNameTxt, "field 'projectNameTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.totalTitleLayout = Utils.findRequiredViewAsType(source, R.id.totalTitleLayout, "field 'totalTitleLayout'", RelativeLayout.class);
    // The field name differs from the id here: R.id.bottomSheet fills mBottomSheet.
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
    target.zoomImg = Utils.findRequiredViewAsType(source, R.id.zoomImg, "field 'zoomImg'", ImageView.class);
    target.functionLayout = Utils.findRequiredViewAsType(source, R.id.functionLayout, "field 'functionLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so none of them outlive this binding through
    // the fragment.
    target.mapView = null;
    target.card_view = null;
    target.groupLayout = null;
    target.searchImg = null;
    target.listTxt = null;
    target.alarmNextTxt = null;
    target.projectNameTxt = null;
    target.locationTxt = null;
    target.totalTitleLayout = null;
    target.mBottomSheet = null;
    target.zoomImg = null;
    target.functionLayout = null;
  }
}
