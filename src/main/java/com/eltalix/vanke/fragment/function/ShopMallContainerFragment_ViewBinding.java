/*
 * Binds the container fragment's viewPager field to the view with id viewPage and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.function;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ShopMallContainerFragment_ViewBinding implements Unbinder {
  public ShopMallContainerFragment target;

  public ShopMallContainerFragment_ViewBinding(ShopMallContainerFragment target, View source) {
    this.target = target;

    // The id is viewPage while the field is viewPager; the layout must hold a ViewPager under that
    // id or binding throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopMallContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
