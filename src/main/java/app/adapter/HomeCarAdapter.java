/*
 * Binds the vehicle rows on the home screen: an equipment image loaded through MyGlideApp, the
 * name, number and address, and an alarm marker shown only for a count above zero. The call button
 * opens the hosting BaseActivity's call dialog with the manager's phone. The monitor button opens
 * MonitorActivity with the item's code under string_key.
 */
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:车辆
 */
public class HomeCarAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {
    public HomeCarAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllDataDetailModel item) {
        // The picture is chosen by the item's equipment type resource id rather than by a URL.
        MyGlideApp.loadEquipmentImage(mContext, item.getEquipmentTypeBgId(), (ImageView) helper.getView(R.id.iconImg));
        helper.setText(R.id.carNameTxt, item.getParam().getName());
        helper.setText(R.id.carNoTxt, item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        helper.getView(R.id.alarmTxt).setVisibility(item.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        // Listeners are set on every bind, so a recycled row always acts on the item it currently
        // shows.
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
