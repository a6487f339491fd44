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

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * 描述:车辆快捷报警
 */
public class CarAlarmAdapter extends b_2<HomeAllDataDetailModel, c_2> {
    public CarAlarmAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, final HomeAllDataDetailModel item) {
        // An empty or null plate number shows the "unknown" string instead of a blank field.
        helper.O(R.id.carNoTxt, TextUtils.isEmpty(item.getParam().getNumber()) ?
                x.getResources().getString(R.string.unknown) : item.getParam().getNumber());
        helper.O(R.id.locationTxt, item.getParam().getAddress());
        // Both branches set the badge visibility, so it always follows the current item's count;
        // zero hides it.
        if (item.getParam().getAlarmCount() == 0) {
            helper.M(R.id.alarmNumTxt).setVisibility(View.GONE);
        } else {
            helper.O(R.id.alarmNumTxt, x.getResources().getString(R.string.alarm_number, item.getParam().getAlarmCount()));
            helper.M(R.id.alarmNumTxt).setVisibility(View.VISIBLE);
        }
        // The right side dials the manager phone, and the left side opens monitoring for this
        // item.
        helper.M(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) x).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        helper.M(R.id.leftLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The code is passed under "string_key", the same key every adapter here uses when
                // opening MonitorActivity.
                bundle.putString("string_key", item.getCode());
                Intent mIntent = new Intent(x, MonitorActivity.class);
                mIntent.putExtras(bundle);
                x.startActivity(mIntent);
            }
        });
        helper.O(R.id.titleTxt, item.getParam().getName());
    }
}
