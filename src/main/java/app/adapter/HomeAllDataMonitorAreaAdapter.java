package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;
import com.eltalix.vanke.uitls.MyGlideApp;

import java.util.List;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * Monitor-area rows show a fixed monitor icon, name, number, address, an alarm badge, and call and
 * monitor buttons. getParam() must be non-null for every item.
 */
public class HomeAllDataMonitorAreaAdapter extends b_2<HomeAllDataDetailModel, c_2> {

    public HomeAllDataMonitorAreaAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, final HomeAllDataDetailModel item) {

        MyGlideApp.loadEquipmentImage(x, R.mipmap.icon_shop_all_equipment_monitor_area_little,
                (ImageView) helper.M(R.id.iconImg));

        helper.O(R.id.carNameTxt, item.getParam().getName());
        helper.O(R.id.carNoTxt, item.getParam().getNumber());
        helper.O(R.id.locationTxt, item.getParam().getAddress());
        // The badge shows only when the alarm count is above 0. A count of zero or below hides it.
        helper.M(R.id.alarmTxt).setVisibility(item.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);

        helper.M(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            // The cast throws ClassCastException unless x is a BaseActivity.
            @Override
            public void onClick(View v) {
                //拨打电话
                ((BaseActivity) x).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        helper.M(R.id.monitorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转监控
                Intent intent = new Intent(x, MonitorActivity.class);
                Bundle bundle = new Bundle();
                // Only the item's code is passed on, under "string_key".
                bundle.putString("string_key", item.getCode());//编码
                intent.putExtras(bundle);
                x.startActivity(intent);
            }
        });
    }
}
