/*
 * Binds MeterReadActivity's annotated view fields: the constructor looks up each view in source by
 * id and assigns it, cast to the field's type. unbind sets every field and the stored target back
 * to null. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.eltalix.vanke.activity.meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.HackyViewPager;

import butterknife.internal.Utils;

public class MeterReadActivity_ViewBinding implements Unbinder {
  public MeterReadActivity target;

  public MeterReadActivity_ViewBinding(MeterReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", HackyViewPager.class);
    target.monitorTxt = Utils.findRequiredViewAsType(source, R.id.monitorTxt, "field 'monitorTxt'", TextViewDrawable.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
    target.projectLayout = Utils.findRequiredViewAsType(source, R.id.projectLayout, "field 'projectLayout'", LinearLayout.class);
    target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    MeterReadActivity target = this.target;
    // target doubles as the bound flag: it is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.listTableLayout = null;
    target.viewPage = null;
    target.monitorTxt = null;
    target.appBarLayout = null;
    target.centerTitleTxt = null;
    target.projectLayout = null;
    target.projectTxt = null;
  }
}
