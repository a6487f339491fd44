/*
 * Connects the application detail screen's list, icon, name, address and status views to the views
 * in its inflated layout, and clears them on unbind. The status view is bound as a
 * TextViewDrawable to match that field's type.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

public class CloseShopApplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; its being non-null is what permits the one allowed unbind.
     */
    public CloseShopApplyDetailActivity target;

    /**
     * All five lookups are required: a missing id makes ButterKnife throw with the quoted field
     * name, and a view of the wrong type fails the cast to the requested class.
     */
    public CloseShopApplyDetailActivity_ViewBinding(CloseShopApplyDetailActivity closeShopApplyDetailActivity, View view) {
        this.target = closeShopApplyDetailActivity;
        closeShopApplyDetailActivity.feetRecyclerView = Utils.findRequiredViewAsType(view, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        closeShopApplyDetailActivity.iconImg = Utils.findRequiredViewAsType(view, R.id.iconImg, "field 'iconImg'", ImageView.class);
        closeShopApplyDetailActivity.nameTxt = Utils.findRequiredViewAsType(view, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        closeShopApplyDetailActivity.locationTxt = Utils.findRequiredViewAsType(view, R.id.locationTxt, "field 'locationTxt'", TextView.class);
        closeShopApplyDetailActivity.statusTxt = Utils.findRequiredViewAsType(view, R.id.statusTxt, "field 'statusTxt'", TextViewDrawable.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is nulled before the fields, so a second unbind reaches the exception below.
        CloseShopApplyDetailActivity closeShopApplyDetailActivity = this.target;
        if (closeShopApplyDetailActivity != null) {
            this.target = null;
            closeShopApplyDetailActivity.feetRecyclerView = null;
            closeShopApplyDetailActivity.iconImg = null;
            closeShopApplyDetailActivity.nameTxt = null;
            closeShopApplyDetailActivity.locationTxt = null;
            closeShopApplyDetailActivity.statusTxt = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
