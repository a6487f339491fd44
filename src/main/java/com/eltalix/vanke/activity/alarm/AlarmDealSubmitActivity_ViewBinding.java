/*
 * Binds AlarmDealSubmitActivity's eight view fields to views found by id in a layout, and clears
 * them again. The constructor looks each one up with Utils.findRequiredViewAsType, which fails if
 * a view is missing or has another type. unbind nulls the same fields and can succeed only once.
 */
package com.eltalix.vanke.activity.alarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class AlarmDealSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, where clearing it lets a second unbind be detected.
   */
  public AlarmDealSubmitActivity target;

  public AlarmDealSubmitActivity_ViewBinding(AlarmDealSubmitActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this id is absent from source.
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", ImageView.class);
    target.alarmTypeNameTxt = Utils.findRequiredViewAsType(source, R.id.alarmTypeNameTxt, "field 'alarmTypeNameTxt'", TextView.class);
    target.noTxt = Utils.findRequiredViewAsType(source, R.id.noTxt, "field 'noTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AlarmDealSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws IllegalStateException.
    this.target = null;

    target.feetRecyclerView = null;
    target.iconImg = null;
    target.alarmTypeNameTxt = null;
    target.noTxt = null;
    target.timeTxt = null;
    target.contentTxt = null;
    target.locationTxt = null;
    target.submitBtn = null;
  }
}
