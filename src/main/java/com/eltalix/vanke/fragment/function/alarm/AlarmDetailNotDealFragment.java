/*
 * Shows an alarm that has not yet been handled and offers three actions: calling the contact
 * number, opening the monitor screen for the alarm's equipment code, and moving to the
 * handling-submit screen. Two models feed it. totalDetail is read from the arguments under
 * serial_key; it supplies the telephone and is forwarded to the submit screen. detail is set
 * through setDetail or showDetail and supplies the displayed fields and the equipment code.
 * readArguments must run before a click that uses totalDetail, and the views must be bound before
 * initListener and showDetail.
 */
package com.eltalix.vanke.fragment.function.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmDealSubmitActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.alarm.AlarmDealDetailModel;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;

import app.map.geo.DateFormatUtils;

import base.mvp.core.annotation.ContentLayout;
import common.util.ToastUtil;

@ContentLayout(R.layout.fragment_alarm_detail_not_deal)
public class AlarmDetailNotDealFragment extends BaseLazyFragment implements View.OnClickListener
{

    @BindView( R.id.goDealLayout )
    public RelativeLayout goDealLayout;

    @BindView( R.id.equipmentTxt )
    public TextView equipmentTxt;

    @BindView( R.id.iconImg )
    public ImageView iconImg;

    @BindView( R.id.idNoTxt )
    public TextView idNoTxt;

    @BindView( R.id.lookWatchLayout )
    public RelativeLayout lookWatchLayout;

    @BindView( R.id.contentTxt )
    public TextView contentTxt;

    @BindView( R.id.locationTxt )
    public TextView locationTxt;

    @BindView( R.id.timeTxt )
    public TextView timeTxt;

    @BindView( R.id.callBtn )
    public ImageButton callBtn;

    public AlarmDealDetailModel detail;
    public AlarmDetailTotalModel totalDetail;

    /**
     * Only stores the model so it can be handed over before the views exist; initView then draws
     * it.
     */
    public void setDetail( AlarmDealDetailModel detail )
    {
        this.detail = detail;
    }

    @Override
    public void readArguments()
    {
        super.readArguments();
        // The cast throws ClassCastException if a Serializable of another type is stored under
        // serial_key.
        totalDetail = ( AlarmDetailTotalModel ) getArguments().getSerializable( "serial_key" );
    }

    @Override
    public void initListener()
    {
        super.initListener();
        goDealLayout.setOnClickListener( this );
        lookWatchLayout.setOnClickListener( this );
        callBtn.setOnClickListener( this );
    }

    @Override
    public void initView( Bundle savedInstanceState )
    {
        super.initView( savedInstanceState );
        if ( detail != null ) showDetail( detail );
    }

    @Override
    public void onClick( View v )
    {
        // All three listeners set in initListener route here, and the clicked view's id picks the
        // action.
        switch ( v.getId() )
        {
            case R.id.callBtn:
                ( ( BaseActivity ) getRxActivity() ).showCallDialog( totalDetail.getTelephone() );
                break;

            case R.id.lookWatchLayout:
                // Without a detail there is no equipment code to pass, so the user gets a
                // data_error toast and no screen is opened.
                if ( detail == null )
                {
                    ToastUtil.makeText( getRxActivity(), getRxActivity().getResources().getString( R.string.data_error ) ).show();
                    return;
                }
                Intent intentMonitor = new Intent( getRxActivity(), MonitorActivity.class );
                Bundle bundleMonitor = new Bundle();
                // The monitor screen receives the equipment code under string_key.
                bundleMonitor.putString( "string_key", detail.getZwoVo().getCode() );
                intentMonitor.putExtras( bundleMonitor );
                startActivity( intentMonitor );
                break;

            case R.id.goDealLayout:
                Intent intent = new Intent( getRxActivity(), AlarmDealSubmitActivity.class );
                Bundle bundle = new Bundle();
                // The whole total model is forwarded under the same serial_key this fragment was
                // given.
                bundle.putSerializable( "serial_key", totalDetail );
                intent.putExtras( bundle );
                startActivity( intent );

                break;
        }
    }

    public final void showDetail( AlarmDealDetailModel detail )
    {
        this.detail = detail;
        // Unlike the handled-alarm fragment, the equipment label here comes from the param's name
        // rather than from the equipment name.
        equipmentTxt.setText( this.detail.getZwoVo().getParam().getName() );
        idNoTxt.setText( this.detail.getZwoVo().getParam().getNumber() );
        iconImg.setImageResource( this.detail.getZwoVo().getEquipmentTypeBgId() );
        contentTxt.setText( this.detail.getAlarmName() );
        locationTxt.setText( this.detail.getZwoVo().getParam().getAddress() );

        timeTxt.setText( DateFormatUtils.format( detail.getAlarmStartTime(), DateFormatUtils.FORMAT_SOURCE, DateFormatUtils.FORMAT_TARGET ) );
    }
}
