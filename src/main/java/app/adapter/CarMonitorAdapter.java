package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import java.util.List;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * 描述:车辆监控
 */
public class CarMonitorAdapter extends b_2<HomeAllDataDetailModel, c_2> {
    public CarMonitorAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(final c_2 helper, final HomeAllDataDetailModel item) {
        helper.O(R.id.carNameTxt, item.getParam().getName());
        helper.O(R.id.carNoTxt, item.getParam().getNumber());
        helper.O(R.id.locationTxt, item.getParam().getAddress());
        // The alarm label shows only for a positive count; zero or a negative count hides it.
        helper.M(R.id.alarmTxt).setVisibility(item.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);
        // This list dials getPhone(), while the other car adapters dial getManagerPhone().
        helper.M(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) x).showCallDialog(item.getParam().getPhone());
            }
        });
        helper.M(R.id.monitorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same hand-off as the other car lists: the item code goes under
                // "string_key" to MonitorActivity.
                Intent mIntent = new Intent(x, MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", item.getCode());
                mIntent.putExtras(bundle);
                x.startActivity(mIntent);
            }
        });
    }
}
