package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

import java.util.List;

/**
 * 首页全部数据适配器
 */
public class DeviceListAdapter extends b_2<HomeAllDataDetailModel, c_2> {

    public DeviceListAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, HomeAllDataDetailModel item) {
        // A null or empty number shows the unknown string.
        helper.O(R.id.carNoTxt, TextUtils.isEmpty(item.getParam().getNumber()) ? x.getResources().getString(R.string.unknown) : item.getParam().getNumber());
        helper.O(R.id.locationTxt, item.getParam().getAddress());
        // Both branches set visibility so recycled rows do not keep a stale badge.
        if (item.getParam().getAlarmCount() == 0) {
            helper.M(R.id.alarmNumTxt).setVisibility(View.GONE);
        } else {
            helper.O(R.id.alarmNumTxt, x.getResources().getString(R.string.alarm_number, item.getParam().getAlarmCount()));
            helper.M(R.id.alarmNumTxt).setVisibility(View.VISIBLE);
        }
        // The cast requires x to be a BaseActivity.
        helper.M(R.id.rightLayout).setOnClickListener(v -> {
            BaseActivity context = (BaseActivity) x;
            context.showCallDialog(item.getParam().getManagerPhone());
        });

        // The device code travels under "string_key" to MonitorActivity.
        helper.M(R.id.leftLayout).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("string_key", item.getCode());
            Intent intent = new Intent(x, MonitorActivity.class);
            intent.putExtras(bundle);
            x.startActivity(intent);
        });

        helper.O(R.id.titleTxt, item.getParam().getName());

    }
}
