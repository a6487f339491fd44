/*
 * Looks up ShopDevOpsItemFragment's recyclerview by id when constructed and releases it in unbind.
 * Because unbind nulls target, calling it twice throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;

public class ShopDevOpsItemFragment_ViewBinding implements Unbinder {
  public ShopDevOpsItemFragment target;

  public ShopDevOpsItemFragment_ViewBinding(ShopDevOpsItemFragment target, View source) {
    this.target = target;

    // Fails at bind time if the view is absent or not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopDevOpsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
