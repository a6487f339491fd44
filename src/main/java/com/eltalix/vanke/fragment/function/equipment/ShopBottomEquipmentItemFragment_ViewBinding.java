/*
 * Wires the item fragment's two view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.eltalix.vanke.fragment.function.equipment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomEquipmentItemFragment_ViewBinding implements Unbinder {
    public ShopBottomEquipmentItemFragment target;

    public ShopBottomEquipmentItemFragment_ViewBinding(ShopBottomEquipmentItemFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted string names the field in that failure.
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.noDataNoticeTxt = Utils.findRequiredViewAsType(source, R.id.noDataNoticeTxt, "field 'noDataNoticeTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopBottomEquipmentItemFragment target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.feetRecyclerView = null;
            target.noDataNoticeTxt = null;
        }
    }
}
