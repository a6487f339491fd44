/*
 * Binds AlarmDealSubmitDetailActivity's seven view fields to views found by id in a layout, using
 * Utils.findRequiredViewAsType, which fails on a missing or mistyped view. unbind nulls the same
 * fields after checking that it has not already run.
 */
package com.eltalix.vanke.activity.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class AlarmDealSubmitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the bindings as already released.
   */
  public AlarmDealSubmitDetailActivity target;

  public AlarmDealSubmitDetailActivity_ViewBinding(AlarmDealSubmitDetailActivity target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.alarmTypeNameTxt = Utils.findRequiredViewAsType(source, R.id.alarmTypeNameTxt, "field 'alarmTypeNameTxt'", TextView.class);
    target.noTxt = Utils.findRequiredViewAsType(source, R.id.noTxt, "field 'noTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmDealSubmitDetailActivity target = this.target;
    // A second unbind reaches this check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.iconImg = null;
    target.alarmTypeNameTxt = null;
    target.noTxt = null;
    target.timeTxt = null;
    target.contentTxt = null;
    target.locationTxt = null;
  }
}
