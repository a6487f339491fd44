/*
 * Finds the three views of ShopBottomDevOpsListFragment in the inflated root by ID, stores them in
 * its fields, and clears them again on unbind. findRequiredViewAsType fails if a view is missing
 * or has another type, and names the field in its message.
 */
package com.eltalix.vanke.fragment.function.devops;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomDevOpsListFragment_ViewBinding implements Unbinder {
  public ShopBottomDevOpsListFragment target;

  public ShopBottomDevOpsListFragment_ViewBinding(ShopBottomDevOpsListFragment target,
      View source) {
    this.target = target;

    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", FeedRootRecyclerView.class);
    target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'allRecyclerView'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopBottomDevOpsListFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecyclerView = null;
    target.allRecyclerView = null;
    target.searchEdit = null;
  }
}
