/*
 * Shows a handled alarm's details: equipment name, number, type icon, alarm name, address, start
 * time and a status label. The model can arrive before or after the views exist. setDetail only
 * stores it, and initView draws it once the views are bound. showDetail draws it at once, so it
 * needs views that are already bound.
 */
package com.eltalix.vanke.fragment.function.alarm;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;

import app.map.geo.DateFormatUtils;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout(R.layout.fragment_alarm_detail_deal)
public class AlarmDetailDealFragment extends BaseLazyFragment
{
    @BindView( R.id.iconImg )
    public ImageView iconImg;

    @BindView( R.id.equipmentTxt )
    public TextView equipmentTxt;

    @BindView( R.id.idNoTxt )
    public TextView idNoTxt;

    @BindView( R.id.contentTxt )
    public TextView contentTxt;

    @BindView( R.id.locationTxt )
    public TextView locationTxt;

    @BindView( R.id.statusTxt )
    public TextView statusTxt;

    @BindView( R.id.timeTxt )
    public TextView timeTxt;

    public AlarmDealDetailModel detail;

    /**
     * Only stores the model so it can be handed over before the view is created; nothing is drawn
     * until initView runs.
     */
    public void setDetail( AlarmDealDetailModel detail )
    {
        this.detail = detail;
    }

    @Override
    public void initView( Bundle savedInstanceState )
    {
        super.initView( savedInstanceState );

        if ( detail != null )
        {
            showDetail( detail );
        }
    }

    public void showDetail( AlarmDealDetailModel detail )
    {
        this.detail = detail;
        equipmentTxt.setText( this.detail.getZwoVo().getEquipmentName() );
        idNoTxt.setText( this.detail.getZwoVo().getParam().getNumber() );
        iconImg.setImageResource( this.detail.getZwoVo().getEquipmentTypeBgId() );
        contentTxt.setText( this.detail.getAlarmName() );
        locationTxt.setText( this.detail.getZwoVo().getParam().getAddress() );

        // The start time string is reformatted from the FORMAT_SOURCE pattern to the FORMAT_TARGET
        // pattern for display.
        timeTxt.setText( DateFormatUtils.format( detail.getAlarmStartTime(), DateFormatUtils.FORMAT_SOURCE, DateFormatUtils.FORMAT_TARGET ) );
        // Any check status other than 4 shows the has_done string; only status 4 shows not_deal.
        statusTxt.setText( detail.getCheckStatus() != 4 ? getRxActivity().getResources().getString( R.string.has_done ) : getRxActivity().getResources().getString( R.string.not_deal ) );
    }
}
