/*
 * Binds the detail fragment's four views, the header list, card list, progress bar and auth
 * layout, from the given root by id, and unbind sets all four back to null. A second unbind throws
 * IllegalStateException because target is cleared on the first.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopMallDetailFragment_ViewBinding implements Unbinder {
  public ShopMallDetailFragment target;

  public ShopMallDetailFragment_ViewBinding(ShopMallDetailFragment target, View source) {
    this.target = target;

    // The titleRecycler view must be a FeedRootRecyclerView in the layout, or
    // findRequiredViewAsType throws.
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", FeedRootRecyclerView.class);
    target.shopMallRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopMallRecyclerView, "field 'shopMallRecyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'authLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopMallDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast at the check above.
    this.target = null;

    target.titleRecycler = null;
    target.shopMallRecyclerView = null;
    target.progressLayout = null;
    target.authLayout = null;
  }
}
