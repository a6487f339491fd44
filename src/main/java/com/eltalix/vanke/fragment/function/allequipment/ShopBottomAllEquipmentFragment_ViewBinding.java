/*
 * ButterKnife binding that finds the FrameLayout and four CheckBoxes of
 * ShopBottomAllEquipmentFragment in the inflated view by id, assigns them to the fragment's
 * fields, and nulls the same fields on unbind. The fragment's check listeners,
 * collectSelectedItems and isNoneChecked read these fields, so they need the binding to be in
 * place.
 */
package com.eltalix.vanke.fragment.function.allequipment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ShopBottomAllEquipmentFragment_ViewBinding implements Unbinder {
  public ShopBottomAllEquipmentFragment fragment;

  public ShopBottomAllEquipmentFragment_ViewBinding(ShopBottomAllEquipmentFragment fragment,
      View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    fragment.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    fragment.sewagePumpRadio = Utils.findRequiredViewAsType(source, R.id.sewagePumpRadio, "field 'sewagePumpRadio'", CheckBox.class);
    fragment.firePumpRadio = Utils.findRequiredViewAsType(source, R.id.firePumpRadio, "field 'firePumpRadio'", CheckBox.class);
    fragment.mainWaterPumpRadio = Utils.findRequiredViewAsType(source, R.id.mainWaterPumpRadio, "field 'mainWaterPumpRadio'", CheckBox.class);
    fragment.cameraRadio = Utils.findRequiredViewAsType(source, R.id.cameraRadio, "field 'cameraRadio'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShopBottomAllEquipmentFragment fragment = this.fragment;
    // Unbinding twice throws, since the first call cleared the reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clears each of the five fields set in the constructor.
    fragment.layout = null;
    fragment.sewagePumpRadio = null;
    fragment.firePumpRadio = null;
    fragment.mainWaterPumpRadio = null;
    fragment.cameraRadio = null;
  }
}
