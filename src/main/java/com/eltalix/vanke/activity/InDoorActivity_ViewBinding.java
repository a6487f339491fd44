/*
 * Wires InDoorActivity's map view from the inflated layout and releases it later; unbind works
 * only once, because it nulls target first and a second call throws IllegalStateException.
 */
package com.eltalix.vanke.activity;

import android.view.View;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class InDoorActivity_ViewBinding implements Unbinder {
    public InDoorActivity target;

    public InDoorActivity_ViewBinding(InDoorActivity target, View source) {
        this.target = target;

        // Throws if R.id.map is missing from the layout or is not a MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        InDoorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
