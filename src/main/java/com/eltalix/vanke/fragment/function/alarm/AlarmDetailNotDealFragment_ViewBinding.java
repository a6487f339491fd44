/*
 * Binds the nine view fields of AlarmDetailNotDealFragment to views found by id in the inflated
 * source view, and releases them on unbind. These include the two clickable layouts and the call
 * button.
 */
package com.eltalix.vanke.fragment.function.alarm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class AlarmDetailNotDealFragment_ViewBinding implements Unbinder
{
    public AlarmDetailNotDealFragment target;

    public AlarmDetailNotDealFragment_ViewBinding( AlarmDetailNotDealFragment target, View source )
    {
        this.target = target;

        // Each lookup is required and checked against the given class. A missing id or a view of
        // another type fails here rather than showing up later as a null field.
        target.goDealLayout = Utils.findRequiredViewAsType( source, R.id.goDealLayout, "field 'goDealLayout'", RelativeLayout.class );
        target.equipmentTxt = Utils.findRequiredViewAsType( source, R.id.equipmentTxt, "field 'equipmentTxt'", TextView.class );
        target.iconImg = Utils.findRequiredViewAsType( source, R.id.iconImg, "field 'iconImg'", ImageView.class );
        target.idNoTxt = Utils.findRequiredViewAsType( source, R.id.idNoTxt, "field 'idNoTxt'", TextView.class );
        target.lookWatchLayout = Utils.findRequiredViewAsType( source, R.id.lookWatchLayout, "field 'lookWatchLayout'", RelativeLayout.class );
        target.contentTxt = Utils.findRequiredViewAsType( source, R.id.contentTxt, "field 'contentTxt'", TextView.class );
        target.locationTxt = Utils.findRequiredViewAsType( source, R.id.locationTxt, "field 'locationTxt'", TextView.class );
        target.timeTxt = Utils.findRequiredViewAsType( source, R.id.timeTxt, "field 'timeTxt'", TextView.class );
        target.callBtn = Utils.findRequiredViewAsType( source, R.id.callBtn, "field 'callBtn'", ImageButton.class );
    }

    @Override
    public void unbind()
    {
        AlarmDetailNotDealFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target. After unbind every view field
        // of the fragment is null, so a later showDetail call would throw NullPointerException.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.goDealLayout = null;
        target.equipmentTxt = null;
        target.iconImg = null;
        target.idNoTxt = null;
        target.lookWatchLayout = null;
        target.contentTxt = null;
        target.locationTxt = null;
        target.timeTxt = null;
        target.callBtn = null;
    }
}
