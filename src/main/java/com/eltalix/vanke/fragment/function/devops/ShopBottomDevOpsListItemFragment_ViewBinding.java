/*
 * Looks up the list and notice views of ShopBottomDevOpsListItemFragment by ID, assigns them to
 * its fields, and nulls them on unbind; a missing or wrongly typed view makes binding fail.
 */
package com.eltalix.vanke.fragment.function.devops;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomDevOpsListItemFragment_ViewBinding implements Unbinder {
  public ShopBottomDevOpsListItemFragment target;

  public ShopBottomDevOpsListItemFragment_ViewBinding(ShopBottomDevOpsListItemFragment target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBottomDevOpsListItemFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.noDataNoticeTxt = null;
  }
}
