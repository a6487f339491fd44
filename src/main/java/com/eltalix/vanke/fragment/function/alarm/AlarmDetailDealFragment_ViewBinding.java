/*
 * Binds AlarmDetailDealFragment's seven view fields to views found by id in the given source view,
 * and clears them again on unbind. Each lookup is required and typed, so the layout must contain
 * every id with a view of the matching class.
 */
package com.eltalix.vanke.fragment.function.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eltalix.vanke.R;

import butterknife.internal.Utils;

public class AlarmDetailDealFragment_ViewBinding implements Unbinder
{
    public AlarmDetailDealFragment target;

    public AlarmDetailDealFragment_ViewBinding( AlarmDetailDealFragment target, View source )
    {
        this.target = target;

        target.iconImg = Utils.findRequiredViewAsType( source, R.id.iconImg, "field 'iconImg'", ImageView.class );
        target.equipmentTxt = Utils.findRequiredViewAsType( source, R.id.equipmentTxt, "field 'equipmentTxt'", TextView.class );
        target.idNoTxt = Utils.findRequiredViewAsType( source, R.id.idNoTxt, "field 'idNoTxt'", TextView.class );
        target.contentTxt = Utils.findRequiredViewAsType( source, R.id.contentTxt, "field 'contentTxt'", TextView.class );
        target.locationTxt = Utils.findRequiredViewAsType( source, R.id.locationTxt, "field 'locationTxt'", TextView.class );
        target.statusTxt = Utils.findRequiredViewAsType( source, R.id.statusTxt, "field 'statusTxt'", TextView.class );
        target.timeTxt = Utils.findRequiredViewAsType( source, R.id.timeTxt, "field 'timeTxt'", TextView.class );
    }

    @Override
    public void unbind()
    {
        AlarmDetailDealFragment target = this.target;
        // A second unbind call fails here because the first one set target to null. Clearing the
        // reference before the fields means the binding holds no fragment afterwards.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.iconImg = null;
        target.equipmentTxt = null;
        target.idNoTxt = null;
        target.contentTxt = null;
        target.locationTxt = null;
        target.statusTxt = null;
        target.timeTxt = null;
    }
}
