/*
 * Links ShopBottomStoreListItemFragment's list and notice fields to views found by id, throwing if
 * either is missing or of another type, and clears both fields on unbind.
 */
package com.eltalix.vanke.fragment.function.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomStoreListItemFragment_ViewBinding implements Unbinder {
  public ShopBottomStoreListItemFragment target;

  public ShopBottomStoreListItemFragment_ViewBinding(ShopBottomStoreListItemFragment target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBottomStoreListItemFragment target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.noDataNoticeTxt = null;
  }
}
