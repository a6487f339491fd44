/*
 * Binds the three views of CloseShopCheckListFragment by id and clears them again. The constructor
 * looks each view up in source and casts it to its field type. unbind nulls the target's fields
 * and drops its own reference, so a second unbind throws IllegalStateException.
 */
package com.eltalix.vanke.fragment.function.closeshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloseShopCheckListFragment_ViewBinding implements Unbinder {
    public CloseShopCheckListFragment target;

    public CloseShopCheckListFragment_ViewBinding(CloseShopCheckListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain all three views.
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.noDataTxt, "field 'noDataTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        CloseShopCheckListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast instead of nulling the fields
        // twice.
        this.target = null;

        target.feetRecyclerView = null;
        target.smartRefreshLayout = null;
        target.noDataTxt = null;
    }
}
