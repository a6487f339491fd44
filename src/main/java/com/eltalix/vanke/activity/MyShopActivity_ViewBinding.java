/*
 * Connects MyShopActivity's toolbar, indicator and pager to the inflated layout and clears them in
 * unbind. Each lookup throws if its id is missing or the view has another type. unbind throws
 * IllegalStateException on a second call, because target is nulled first.
 */
package com.eltalix.vanke.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.BannerIndicator;

import butterknife.internal.Utils;

public class MyShopActivity_ViewBinding implements Unbinder {
    public MyShopActivity target;

    public MyShopActivity_ViewBinding(MyShopActivity target, View source) {
        this.target = target;

        target.toolLayout = Utils.findRequiredViewAsType(source, R.id.toolLayout, "field 'toolLayout'", LinearLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BannerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails at once.
        this.target = null;

        target.toolLayout = null;
        target.indicator = null;
        target.viewPager = null;
    }
}
