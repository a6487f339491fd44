/*
 * Connects the fragment's viewPager field to the view with id viewPager when constructed, and
 * unbind releases it. unbind works once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;

public class ShopAllEquipmentContainerFragment_ViewBinding implements Unbinder {
  public ShopAllEquipmentContainerFragment target;

  public ShopAllEquipmentContainerFragment_ViewBinding(ShopAllEquipmentContainerFragment target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopAllEquipmentContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
