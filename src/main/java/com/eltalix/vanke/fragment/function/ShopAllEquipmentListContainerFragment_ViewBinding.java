/*
 * Binds the list container's label row and pager by id when constructed, checking each view's
 * type, and detaches them in unbind. unbind throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

public class ShopAllEquipmentListContainerFragment_ViewBinding implements Unbinder {
  public ShopAllEquipmentListContainerFragment target;

  public ShopAllEquipmentListContainerFragment_ViewBinding(
      ShopAllEquipmentListContainerFragment target, View source) {
    this.target = target;

    target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopAllEquipmentListContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are nulled so the fragment holds no views after unbind, and any later use of
    // them needs a new binding.
    target.feetRecyclerView = null;
    target.viewPager = null;
  }
}
