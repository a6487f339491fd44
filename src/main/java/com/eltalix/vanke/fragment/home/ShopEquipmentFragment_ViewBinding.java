/*
 * Wires the views of ShopEquipmentFragment by hand: the constructor finds each required view by id
 * in the inflated layout and stores it in the target's matching public field. unbind undoes this
 * once, detaching the target first and then clearing every field.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.amap.api.maps.TextureMapView;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.IndoorFloorSwitchView;

import butterknife.internal.Utils;

public class ShopEquipmentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as released.
     */
    public ShopEquipmentFragment target;

    public ShopEquipmentFragment_ViewBinding(ShopEquipmentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // quoted field name is only used in that error message.
        target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CoordinatorLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
        target.indoor_switchview = Utils.findRequiredViewAsType(source, R.id.indoor_switchview, "field 'indoor_switchview'", IndoorFloorSwitchView.class);
        target.centerTitleTxt = Utils.findRequiredViewAsType(source, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageButton.class);

    }

    @Override
    public void unbind() {

        ShopEquipmentFragment target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so any later unbind call is seen
        // as a repeat.
        this.target = null;

        target.card_view = null;
        target.mapView = null;
        target.mBottomSheet = null;
        target.indoor_switchview = null;
        target.centerTitleTxt = null;
        target.searchImg = null;

    }
}
