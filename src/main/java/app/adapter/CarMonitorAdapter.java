/*
 * Binds vehicle monitor rows with name, number and address, plus an alarm marker shown only when
 * the alarm count is above zero. The call button uses the param's phone, unlike the manager phone
 * used by CarAlarmAdapter and HomeCarAdapter. The monitor button opens MonitorActivity with the
 * item's code under string_key. The context must be a BaseActivity for the call dialog.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:车辆监控
 */
public class CarMonitorAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {
    public CarMonitorAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final HomeAllDataDetailModel item) {
        helper.setText(R.id.carNameTxt, item.getParam().getName());
        helper.setText(R.id.carNoTxt, item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        // A count of 0 or below hides the marker, so a negative count hides it too.
        helper.getView(R.id.alarmTxt).setVisibility(item.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(item.getParam().getPhone());
            }
        });
        helper.getView(R.id.monitorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", item.getCode());
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });
    }
}
