/*
 * Finds the RelativeLayout with id layout in a root view and stores it in HomePageFragment.layout,
 * the container its child fragments are added to. unbind clears it and throws if called twice.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  public HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
