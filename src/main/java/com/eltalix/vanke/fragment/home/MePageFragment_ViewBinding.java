/*
 * Butter Knife binder for MePageFragment. The constructor finds each of the twelve bound views in
 * the given root by id and assigns it to the matching public field on the fragment. unbind clears
 * the same twelve fields so the fragment no longer holds the views.
 */
package com.eltalix.vanke.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class MePageFragment_ViewBinding implements Unbinder {
    public MePageFragment target;

    /**
     * findRequiredViewAsType throws when a view id is absent from the root or has a different
     * type, so a layout that lacks any of these twelve views fails here rather than later on a
     * null field.
     */
    public MePageFragment_ViewBinding(MePageFragment target, View source) {
        this.target = target;

        target.headerPortraitImg = Utils.findRequiredViewAsType(source, R.id.headerPortraitImg, "field 'headerPortraitImg'", ImageView.class);
        target.meterReadLayout = Utils.findRequiredViewAsType(source, R.id.meterReadLayout, "field 'meterReadLayout'", RelativeLayout.class);
        target.exitBtn = Utils.findRequiredViewAsType(source, R.id.exitBtn, "field 'exitBtn'", Button.class);
        target.closeCheckLayout = Utils.findRequiredViewAsType(source, R.id.closeCheckLayout, "field 'closeCheckLayout'", RelativeLayout.class);
        target.changePwdTxt = Utils.findRequiredViewAsType(source, R.id.changePwdTxt, "field 'changePwdTxt'", TextView.class);
        target.aboutMeTxt = Utils.findRequiredViewAsType(source, R.id.aboutMeTxt, "field 'aboutMeTxt'", TextView.class);
        target.alarmBtn = Utils.findRequiredViewAsType(source, R.id.alarmBtn, "field 'alarmBtn'", ImageButton.class);
        target.myShopLayout = Utils.findRequiredViewAsType(source, R.id.myShopLayout, "field 'myShopLayout'", RelativeLayout.class);
        target.closeApplyLayout = Utils.findRequiredViewAsType(source, R.id.closeApplyLayout, "field 'closeApplyLayout'", RelativeLayout.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        target.dutyTxt = Utils.findRequiredViewAsType(source, R.id.dutyTxt, "field 'dutyTxt'", TextView.class);
        target.clearDishTxt = Utils.findRequiredViewAsType(source, R.id.clearDishTxt, "field 'clearDishTxt'", TextView.class);
    }

    /**
     * Takes the target out of this binder before clearing its fields, so the binder stops
     * referencing the fragment as well.
     */
    @Override
    public void unbind() {
        MePageFragment target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerPortraitImg = null;
        target.meterReadLayout = null;
        target.exitBtn = null;
        target.closeCheckLayout = null;
        target.changePwdTxt = null;
        target.aboutMeTxt = null;
        target.alarmBtn = null;
        target.myShopLayout = null;
        target.closeApplyLayout = null;
        target.nameTxt = null;
        target.dutyTxt = null;
        target.clearDishTxt = null;
    }
}
