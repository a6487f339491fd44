/*
 * Links ShopBottomStoreListFragment's three view fields to views found by id in the given layout,
 * and clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.eltalix.vanke.fragment.function.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomStoreListFragment_ViewBinding implements Unbinder {
  public ShopBottomStoreListFragment target;

  public ShopBottomStoreListFragment_ViewBinding(ShopBottomStoreListFragment target, View source) {
    this.target = target;

    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", FeedRootRecyclerView.class);
    // The R.id.layout view is the same container the list fragments are swapped into.
    target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'allRecyclerView'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopBottomStoreListFragment target = this.target;
    // A second unbind is an error, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecyclerView = null;
    target.allRecyclerView = null;
    target.searchEdit = null;
  }
}
