/*
 * ButterKnife binding for the scan-submit screen that looks up its seven views by id, assigns them
 * to the activity, and nulls them again on unbind.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;
import com.eltalix.vanke.widget.FeedRootRecyclerView;
import com.mxy.fpshadowlayout.FpShadowLayout;

import butterknife.internal.Utils;

import org.raphets.roundimageview.RoundImageView;

/**
 * The activity is kept only between construction and unbind, and a null value means the bindings
 * were cleared.
 */
public class ScanQrSubmitActivity_ViewBinding implements Unbinder {
    public ScanQrSubmitActivity activity;

    public ScanQrSubmitActivity_ViewBinding(ScanQrSubmitActivity activity, View source) {
        this.activity = activity;

        // Each lookup fails when the id is absent or the view has another type, so the layout must
        // provide every id, including titleLayout and pickLayout.
        activity.feetRecyclerView = Utils.findRequiredViewAsType(source, R.id.feetRecyclerView, "field 'feetRecyclerView'", FeedRootRecyclerView.class);
        activity.pickLayout = Utils.findRequiredViewAsType(source, R.id.pickLayout, "field 'pickLayout'", LinearLayout.class);
        activity.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
        activity.iconImg = Utils.findRequiredViewAsType(source, R.id.iconImg, "field 'iconImg'", RoundImageView.class);
        activity.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FpShadowLayout.class);
        activity.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        activity.locationTxt = Utils.findRequiredViewAsType(source, R.id.locationTxt, "field 'locationTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanQrSubmitActivity activity = this.activity;
        // A repeated unbind throws, since the first call already cleared the reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.feetRecyclerView = null;
        activity.pickLayout = null;
        activity.submitBtn = null;
        activity.iconImg = null;
        activity.titleLayout = null;
        activity.nameTxt = null;
        activity.locationTxt = null;
    }
}
