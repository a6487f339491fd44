/*
 * ButterKnife binding that looks up the five views of the close-shop result screen by id and
 * assigns them to the activity's fields, then nulls them on unbind.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;

import butterknife.internal.Utils;

import org.raphets.roundimageview.RoundImageView;

/**
 * The target is held only between construction and unbind, and a null target marks the binding as
 * already cleared.
 */
public class CloseShopCheckSubmitResultActivity_ViewBinding implements Unbinder {
    public CloseShopCheckSubmitResultActivity target;

    public CloseShopCheckSubmitResultActivity_ViewBinding(CloseShopCheckSubmitResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the source view or the view is
        // of another type, so the layout must contain all five ids.
        target.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        target.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", RoundImageView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        target.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
        target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        CloseShopCheckSubmitResultActivity target = this.target;
        // unbind may run only once, and a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feetRecyclerView = null;
        target.iconImg = null;
        target.nameTxt = null;
        target.locationTxt = null;
        target.statusTxt = null;
    }
}
