/*
 * Renders each device row with the same bindings as the card layout: the number, or a fallback
 * string when it is empty, the address, the name and an alarm badge hidden at zero. A tap on the
 * left area opens the monitor screen with the item's code. A tap on the right area opens the host
 * activity's call dialog for the manager's phone.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页全部数据适配器
 */
public class DeviceListAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public DeviceListAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeAllDataDetailModel item) {
        helper.setText(R.id.carNoTxt, TextUtils.isEmpty(item.getParam().getNumber()) ? mContext.getResources().getString(R.string.unknown) : item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        // Visibility is set on both paths so that a recycled row does not carry a badge state left
        // over from a previous item.
        if (item.getParam().getAlarmCount() == 0) {
            helper.getView(R.id.alarmNumTxt).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.alarmNumTxt, mContext.getResources().getString(R.string.alarm_number, item.getParam().getAlarmCount()));
            helper.getView(R.id.alarmNumTxt).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.rightLayout).setOnClickListener(v -> {
            // This click throws ClassCastException unless the adapter's context is a BaseActivity.
            BaseActivity context = (BaseActivity) mContext;
            context.showCallDialog(item.getParam().getManagerPhone());
        });

        helper.getView(R.id.leftLayout).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("string_key", item.getCode());
            Intent intent = new Intent(mContext, MonitorActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

        helper.setText(R.id.titleTxt, item.getParam().getName());

    }
}
