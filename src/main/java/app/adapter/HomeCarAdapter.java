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
 * 描述:车辆
 */
public class HomeCarAdapter extends b_2<HomeAllDataDetailModel, c_2> {
    public HomeCarAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, final HomeAllDataDetailModel item) {
        // The icon comes from the equipment type's image resource, not from a URL.
        MyGlideApp.a(x, item.getEquipmentTypeBgId(), (ImageView) helper.M(R.id.iconImg));
        helper.O(R.id.carNameTxt, item.getParam().getName());
        helper.O(R.id.carNoTxt, item.getParam().getNumber());
        helper.O(R.id.locationTxt, item.getParam().getAddress());
        // The alarm label shows only for a positive count.
        helper.M(R.id.alarmTxt).setVisibility(item.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);
        // Calls go to the manager phone; the monitor button opens MonitorActivity with the item
        // code under "string_key".
        helper.M(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) x).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        helper.M(R.id.monitorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(x, MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", item.getCode());
                mIntent.putExtras(bundle);
                x.startActivity(mIntent);
            }
        });
    }
}
