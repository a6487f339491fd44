/*
 * ButterKnife binding that assigns the RecyclerView with id feetRecyclerView to the fire-item
 * fragment and clears it on unbind.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ShopBottomAllEquipmentIFireItemFragment_ViewBinding implements Unbinder {
  public ShopBottomAllEquipmentIFireItemFragment fragment;

  public ShopBottomAllEquipmentIFireItemFragment_ViewBinding(
      ShopBottomAllEquipmentIFireItemFragment fragment, View source) {
    this.fragment = fragment;

    // Throws if the layout lacks that id or the view is not a RecyclerView.
    fragment.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopBottomAllEquipmentIFireItemFragment fragment = this.fragment;
    // Calling unbind again throws because the reference was already cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.feetRecyclerView = null;
  }
}
