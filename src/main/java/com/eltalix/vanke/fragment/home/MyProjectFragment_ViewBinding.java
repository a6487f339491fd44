package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import d.c.a_2;

/**
 * Fills the fragment's view fields from the inflated layout. unbind must clear the same five
 * fields.
 */
public class MyProjectFragment_ViewBinding implements Unbinder {
  public MyProjectFragment target;

  public MyProjectFragment_ViewBinding(MyProjectFragment target, View source) {
    this.target = target;

    target.bgImg = a_2.c(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.alarmNumTxt = a_2.c(source, R.id.alarmNumTxt, "field 'alarmNumTxt'", TextView.class);
    target.nameTxt = a_2.c(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.locationTxt = a_2.c(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    target.monitorBtn = a_2.c(source, R.id.monitorBtn, "field 'monitorBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MyProjectFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImg = null;
    target.alarmNumTxt = null;
    target.nameTxt = null;
    target.locationTxt = null;
    target.monitorBtn = null;
  }
}
