/*
 * Binds HomeAllDataDetailModel cards with no icon: name, number and address text, plus an alarm
 * badge that shows only for an alarm count above zero. The call button opens the hosting
 * activity's call dialog with the manager phone. The monitor button launches MonitorActivity with
 * the item's code in the "string_key" extra.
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

public class HomeAllDataNoIconAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeAllDataNoIconAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllDataDetailModel item) {

        helper.setText(R.id.carNameTxt, item.getParam().getName());
        helper.setText(R.id.carNoTxt, item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        // Both outcomes are set explicitly, so a reused card view never shows a stale badge.
        helper.getView(R.id.alarmTxt).setVisibility(item.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);

        // The click casts mContext to BaseActivity, so the adapter must live in one. Listeners are
        // set on every bind to pick up this card's item.
        helper.getView(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                ((BaseActivity) mContext).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        helper.getView(R.id.monitorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转监控
                Intent intent = new Intent(mContext, MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", item.getCode());//编码
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
