/*
 * Copies eight views of the check-list screen from the inflated layout into
 * CloseShopCheckListActivity's fields, and sets them to null again in unbind.
 * findRequiredViewAsType throws if an id is missing or a view has a different type, so the layout
 * must contain every id used here. The activity's listeners dereference these fields, so the
 * binding must exist before initData runs.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.HackyViewPager;

public class CloseShopCheckListActivity_ViewBinding implements Unbinder {
  public CloseShopCheckListActivity target;

  /**
   * The target is stored first so that unbind can later find and clear it.
   */
  public CloseShopCheckListActivity_ViewBinding(CloseShopCheckListActivity target, View source) {
    this.target = target;

    target.listTableLayout = Utils.findRequiredViewAsType(source, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", HackyViewPager.class);
    target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.projectLayout = Utils.findRequiredViewAsType(source, R.id.projectLayout, "field 'projectLayout'", LinearLayout.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
    target.projectTxt = Utils.findRequiredViewAsType(source, R.id.projectTxt, "field 'projectTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CloseShopCheckListActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTableLayout = null;
    target.viewPage = null;
    target.centerTitleTxt = null;
    target.backImg = null;
    target.appBarLayout = null;
    target.projectLayout = null;
    target.searchImg = null;
    target.projectTxt = null;
  }
}
