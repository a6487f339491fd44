/*
 * ButterKnife binding that assigns the success screen's submit button by id and nulls it on
 * unbind.
 */
package com.eltalix.vanke.activity.closeshop;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class ScanSubmitResultActivity_ViewBinding implements Unbinder {
    public ScanSubmitResultActivity target;

    public ScanSubmitResultActivity_ViewBinding(ScanSubmitResultActivity target, View source) {
        this.target = target;

        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ScanSubmitResultActivity target = this.target;
        // Unbinding twice throws, since the first call clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitBtn = null;
    }
}
