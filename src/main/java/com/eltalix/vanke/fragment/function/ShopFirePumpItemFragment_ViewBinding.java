/*
 * Fills ShopFirePumpItemFragment's recyclerview from the bound view when constructed and nulls it
 * in unbind. unbind is single-use: after it clears target, another call throws
 * IllegalStateException.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;

public class ShopFirePumpItemFragment_ViewBinding implements Unbinder {
  public ShopFirePumpItemFragment target;

  public ShopFirePumpItemFragment_ViewBinding(ShopFirePumpItemFragment target, View source) {
    this.target = target;

    // Throws when no RecyclerView with this id exists in the source view.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopFirePumpItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
