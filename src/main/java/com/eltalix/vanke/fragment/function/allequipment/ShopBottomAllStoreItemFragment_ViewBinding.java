/*
 * Binds the list and empty-data notice fields of a ShopBottomAllStoreItemFragment to its inflated
 * layout and nulls them in unbind.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomAllStoreItemFragment_ViewBinding implements Unbinder {
  public ShopBottomAllStoreItemFragment target;

  public ShopBottomAllStoreItemFragment_ViewBinding(ShopBottomAllStoreItemFragment target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    // Both lookups are required, so a missing or mistyped view fails here rather than later.
    target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBottomAllStoreItemFragment target = this.target;
    // A repeated unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.noDataNoticeTxt = null;
  }
}
