/*
 * Fills and clears the feetRecyclerView field of a ShopBottomAllStoreFragment for ButterKnife,
 * failing if the layout lacks that id or holds another view type there.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.view.View;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomAllStoreFragment_ViewBinding implements Unbinder {
  public ShopBottomAllStoreFragment target;

  public ShopBottomAllStoreFragment_ViewBinding(ShopBottomAllStoreFragment target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopBottomAllStoreFragment target = this.target;
    // target is nulled before the field so that any repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
  }
}
