/*
 * Binds the sewage-pump fragment's recyclerview field by id and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ShopSewagePumpItemFragment_ViewBinding implements Unbinder {
  public ShopSewagePumpItemFragment target;

  public ShopSewagePumpItemFragment_ViewBinding(ShopSewagePumpItemFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks a RecyclerView with id recyclerview.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopSewagePumpItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
