/*
 * ButterKnife binding that finds the FeedRootRecyclerView with id feetRecyclerView in the inflated
 * view, assigns it to the fragment's field, and clears that field on unbind.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.view.View;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomAllDepOpsFragment_ViewBinding implements Unbinder {
  public ShopBottomAllDepOpsFragment fragment;

  public ShopBottomAllDepOpsFragment_ViewBinding(ShopBottomAllDepOpsFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws if the id is missing or the view is not a
    // FeedRootRecyclerView.
    fragment.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopBottomAllDepOpsFragment fragment = this.fragment;
    // A second unbind finds the reference already null and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.feetRecyclerView = null;
  }
}
