/*
 * Binds each store entry to a list row in the same way as the equipment rows, except that every
 * row shows one fixed store icon instead of a type-chosen image. Name, number and address come
 * from the entry's param, and the alarm label shows only when its alarm count is above zero. The
 * call button opens the host activity's call dialog for the manager's phone. The monitor button
 * starts MonitorActivity with the entry's code under "string_key".
 */
package app.adapter;

import android.content.Context;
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

public class HomeStoreAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeStoreAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    /**
     * Returns mContext, as do the two getters below. The call handler casts it to BaseActivity, so
     * an adapter used with any other kind of context fails when the call button is tapped.
     */
    private Context getCallContext() {
        return mContext;
    }

    private Context getMonitorContext() {
        return mContext;
    }

    private Context getStartContext() {
        return mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllDataDetailModel model) {
        MyGlideApp.loadEquipmentImage(mContext, R.mipmap.icon_shop_bottom_all_equipment_store_item, (ImageView) helper.getView(R.id.iconImg));
        helper.setText(R.id.carNameTxt, model.getParam().getName());
        helper.setText(R.id.carNoTxt, model.getParam().getNumber());
        helper.setText(R.id.locationTxt, model.getParam().getAddress());
        // Visibility is set both ways on every bind, so a recycled row that once showed an alarm
        // loses the label again.
        helper.getView(R.id.alarmTxt).setVisibility(model.getParam().getAlarmCount() > 0 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getCallContext()).showCallDialog(model.getParam()
                        .getManagerPhone());
            }
        });
        helper.getView(R.id.monitorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMonitorContext(), MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", model.getCode());
                intent.putExtras(bundle);
                getStartContext().startActivity(intent);
            }
        });
    }
}
