/*
 * Wires the list fragment's tag row, the R.id.layout container and the search box to views found
 * by id in the inflated layout, and clears them on unbind.
 */
package com.eltalix.vanke.fragment.function.equipment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

public class ShopBottomEquipmentListFragment_ViewBinding implements Unbinder {
    public ShopBottomEquipmentListFragment target;

    public ShopBottomEquipmentListFragment_ViewBinding(ShopBottomEquipmentListFragment target, View source) {
        this.target = target;
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", FeedRootRecyclerView.class);
        // The field named allRecyclerView is bound to R.id.layout, the container that
        // showItemFragment places the item fragment into.
        target.allRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'allRecyclerView'", LinearLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        ShopBottomEquipmentListFragment target = this.target;
        // A second unbind throws instead of clearing twice, because target is already null by
        // then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tagRecyclerView = null;
            target.allRecyclerView = null;
            target.searchEdit = null;
        }
    }
}
