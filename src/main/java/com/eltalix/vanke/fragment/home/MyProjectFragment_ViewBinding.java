/*
 * Connects MyProjectFragment's five view fields to the views of the inflated layout and clears
 * them again. The constructor looks up each view by id with a required-view lookup, which fails
 * when a view is missing or has a different type. unbind nulls the fields and the stored target,
 * so a second call throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class MyProjectFragment_ViewBinding implements Unbinder {
  public MyProjectFragment target;

  public MyProjectFragment_ViewBinding(MyProjectFragment target, View source) {
    this.target = target;

    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.alarmNumTxt = Utils.findRequiredViewAsType(source, R.id.alarmNumTxt, "field 'alarmNumTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.monitorBtn = Utils.findRequiredViewAsType(source, R.id.monitorBtn, "field 'monitorBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MyProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImg = null;
    target.alarmNumTxt = null;
    target.nameTxt = null;
    target.locationTxt = null;
    target.monitorBtn = null;
  }
}
