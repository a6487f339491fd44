/*
 * Connects MyShopFragment's nine view fields to the views of the inflated layout and releases
 * them. The constructor finds each view by id through a required-view lookup that fails when a
 * view is absent or has a different type, so the layout must contain all nine ids. unbind first
 * checks that the bindings are still held. It then drops the target and nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class MyShopFragment_ViewBinding implements Unbinder {
  public MyShopFragment target;

  public MyShopFragment_ViewBinding(MyShopFragment target, View source) {
    this.target = target;

    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.closeShopTxt = Utils.findRequiredViewAsType(source, R.id.closeShopTxt, "field 'closeShopTxt'", TextView.class);
    target.alarmNumTxt = Utils.findRequiredViewAsType(source, R.id.alarmNumTxt, "field 'alarmNumTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.callLayout, "field 'callLayout'", RelativeLayout.class);
    target.lookWatchLayout = Utils.findRequiredViewAsType(source, R.id.lookWatchLayout, "field 'lookWatchLayout'", RelativeLayout.class);
    target.monitorImg = Utils.findRequiredViewAsType(source, R.id.monitorImg, "field 'monitorImg'", ImageView.class);
    target.monitorTxt = Utils.findRequiredViewAsType(source, R.id.monitorTxt, "field 'monitorTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MyShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.bgImg = null;
    target.closeShopTxt = null;
    target.alarmNumTxt = null;
    target.nameTxt = null;
    target.locationTxt = null;
    target.callLayout = null;
    target.lookWatchLayout = null;
    target.monitorImg = null;
    target.monitorTxt = null;
  }
}
