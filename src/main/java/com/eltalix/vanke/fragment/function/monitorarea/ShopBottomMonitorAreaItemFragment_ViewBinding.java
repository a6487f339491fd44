/*
 * Ties ShopBottomMonitorAreaItemFragment's two view fields to the views with the matching ids in
 * the source view, and sets them back to null in unbind. findRequiredViewAsType fails if an id is
 * missing or has the wrong type. unbind works once; a second call throws because target is already
 * null.
 */
package com.eltalix.vanke.fragment.function.monitorarea;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomMonitorAreaItemFragment_ViewBinding implements Unbinder {

  public ShopBottomMonitorAreaItemFragment target;

  public ShopBottomMonitorAreaItemFragment_ViewBinding(ShopBottomMonitorAreaItemFragment target,
      View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'",
        FeedRootRecyclerView.class);
    target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'",
        TextView.class);
  }

  @Override
  public void unbind() {
    ShopBottomMonitorAreaItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feetRecyclerView = null;
    target.noDataNoticeTxt = null;
  }
}
