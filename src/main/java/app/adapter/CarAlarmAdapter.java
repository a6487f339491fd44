/*
 * Binds quick alarm cards for vehicles from HomeAllDataDetailModel, showing name, plate number,
 * address and an alarm count badge. Tapping the right side opens the hosting BaseActivity's call
 * dialog with the manager's phone. Tapping the left side opens MonitorActivity with the item's
 * code under string_key.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:车辆快捷报警
 */
public class CarAlarmAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {
    public CarAlarmAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllDataDetailModel item) {
        // An empty or null number shows the unknown text instead.
        helper.setText(R.id.carNoTxt, TextUtils.isEmpty(item.getParam().getNumber()) ?
                mContext.getResources().getString(R.string.unknown) : item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        // A count of 0 hides the badge. Any other count fills it through the alarm_number format
        // and makes it visible again, which recycled rows hidden earlier need; for example, a
        // count of 3 is passed as the format argument.
        if (item.getParam().getAlarmCount() == 0) {
            helper.getView(R.id.alarmNumTxt).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.alarmNumTxt, mContext.getResources().getString(R.string.alarm_number, item.getParam().getAlarmCount()));
            helper.getView(R.id.alarmNumTxt).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        // Listeners are set again on every bind, so a recycled card always acts on the item it
        // currently shows.
        helper.getView(R.id.leftLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("string_key", item.getCode());
                Intent mIntent = new Intent(mContext, MonitorActivity.class);
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });
        helper.setText(R.id.titleTxt, item.getParam().getName());
    }
}
