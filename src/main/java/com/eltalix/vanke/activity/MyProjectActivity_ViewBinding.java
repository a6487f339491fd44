/*
 * Connects the seven views that MyProjectActivity uses to the inflated layout and clears them
 * again. The constructor looks up each id under source and casts it to the field's type. unbind
 * can run only once, because it nulls target before the fields, and a second call finds it null
 * and throws IllegalStateException.
 */
package com.eltalix.vanke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class MyProjectActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    public MyProjectActivity target;

    public MyProjectActivity_ViewBinding(MyProjectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another type;
        // the quoted field name appears in that message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.toolLayout = Utils.findRequiredViewAsType(source, R.id.toolLayout, "field 'toolLayout'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.allEquipmentNumTxt = Utils.findRequiredViewAsType(source, R.id.allEquipmentNumTxt, "field 'allEquipmentNumTxt'", TextView.class);
        target.allMemberNumTxt = Utils.findRequiredViewAsType(source, R.id.allMemberNumTxt, "field 'allMemberNumTxt'", TextView.class);
        target.allLesseeNumTxt = Utils.findRequiredViewAsType(source, R.id.allLesseeNumTxt, "field 'allLesseeNumTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MyProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.toolLayout = null;
        target.viewPager = null;
        target.recyclerView = null;
        target.allEquipmentNumTxt = null;
        target.allMemberNumTxt = null;
        target.allLesseeNumTxt = null;
    }
}
