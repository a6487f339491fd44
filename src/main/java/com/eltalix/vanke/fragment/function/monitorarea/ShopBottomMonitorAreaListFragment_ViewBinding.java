/*
 * Ties ShopBottomMonitorAreaListFragment's tag list and search box to the views with the matching
 * ids in the source view, and sets both back to null in unbind. A missing or wrongly typed view
 * fails in findRequiredViewAsType. Calling unbind a second time throws, because target is null
 * after the first call.
 */
package com.eltalix.vanke.fragment.function.monitorarea;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomMonitorAreaListFragment_ViewBinding implements Unbinder {

  public ShopBottomMonitorAreaListFragment target;

  public ShopBottomMonitorAreaListFragment_ViewBinding(ShopBottomMonitorAreaListFragment target,
      View source) {
    this.target = target;

    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'",
        FeedRootRecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ShopBottomMonitorAreaListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecyclerView = null;
    target.searchEdit = null;
  }
}
