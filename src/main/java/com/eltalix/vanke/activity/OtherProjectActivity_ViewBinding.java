/*
 * Binds OtherProjectActivity's eight view fields to views found by id under a source view, and
 * nulls them on unbind. The constructor looks up each id as a required view of the declared class
 * through ButterKnife's Utils, so every id must exist in the inflated layout. unbind works only
 * once, because it clears the stored target first and then throws on any later call.
 */
package com.eltalix.vanke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class OtherProjectActivity_ViewBinding implements Unbinder {
  public OtherProjectActivity target;

  public OtherProjectActivity_ViewBinding(OtherProjectActivity target, View source) {
    this.target = target;

    // The field classes here must match the widget types in the layout, including the custom
    // FeedRootRecyclerView and the ConstraintLayout used for projectLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.projectLayout = Utils.findRequiredViewAsType(source, R.id.projectLayout, "field 'projectLayout'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.otherNameTxt = Utils.findRequiredViewAsType(source, R.id.otherNameTxt, "field 'otherNameTxt'", TextView.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    target.otherProjectNumTxt = Utils.findRequiredViewAsType(source, R.id.otherProjectNumTxt, "field 'otherProjectNumTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even a partly failed unbind cannot run
    // twice.
    this.target = null;

    // Nulling the fields lets the views be released along with the layout. Any later access from
    // the activity, such as the offset listener, would then hit null.
    target.smartRefreshLayout = null;
    target.feetRecyclerView = null;
    target.backImg = null;
    target.projectLayout = null;
    target.appBarLayout = null;
    target.otherNameTxt = null;
    target.noDataTxt = null;
    target.otherProjectNumTxt = null;
  }
}
