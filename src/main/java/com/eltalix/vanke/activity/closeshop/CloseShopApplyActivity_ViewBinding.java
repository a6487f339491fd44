/*
 * Connects the close-shop application screen's tab strip, pager, title, back image and scan layout
 * to the views in its inflated layout, and clears those fields on unbind. The constructor must
 * succeed for all five ids, and unbind can run once per binding.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.HackyViewPager;

public class CloseShopApplyActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; a non-null value means the fields are still bound, and unbind nulls it
     * first.
     */
    public CloseShopApplyActivity target;

    /**
     * Each required lookup fails with the quoted field name if its id is missing from the layout,
     * so the activity never sees a partly bound set of views.
     */
    public CloseShopApplyActivity_ViewBinding(CloseShopApplyActivity closeShopApplyActivity, View view) {
        this.target = closeShopApplyActivity;
        closeShopApplyActivity.listTableLayout = Utils.findRequiredViewAsType(view, R.id.listTableLayout, "field 'listTableLayout'", SlidingTabLayout.class);
        closeShopApplyActivity.viewPage = Utils.findRequiredViewAsType(view, R.id.viewPage, "field 'viewPage'", HackyViewPager.class);
        closeShopApplyActivity.centerTitleTxt = Utils.findRequiredViewAsType(view, R.id.centerTitleTxt, "field 'centerTitleTxt'", TextView.class);
        closeShopApplyActivity.backImg = Utils.findRequiredViewAsType(view, R.id.backImg, "field 'backImg'", ImageView.class);
        closeShopApplyActivity.scanLayout = Utils.findRequiredViewAsType(view, R.id.scanLayout, "field 'scanLayout'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CloseShopApplyActivity closeShopApplyActivity = this.target;
        if (closeShopApplyActivity != null) {
            this.target = null;
            closeShopApplyActivity.listTableLayout = null;
            closeShopApplyActivity.viewPage = null;
            closeShopApplyActivity.centerTitleTxt = null;
            closeShopApplyActivity.backImg = null;
            closeShopApplyActivity.scanLayout = null;
            return;
        }
        // Reached only when unbind runs a second time, after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
