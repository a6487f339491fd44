/*
 * Binds each equipment entry to a list row. The row shows an image chosen by the entry's equipment
 * type, the name, number and address from its param, and an alarm label only when the alarm count
 * is above zero. The call button asks the hosting activity for a call dialog with the manager's
 * phone. The monitor button starts MonitorActivity with the entry's code in the extras under
 * "string_key".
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

public class HomeEquipmentAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeEquipmentAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    /**
     * All three context getters return the adapter's mContext. The call handler casts it to
     * BaseActivity, so the list must sit inside such an activity or the cast fails at the tap.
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
        MyGlideApp.loadEquipmentImage(mContext,model.getEquipmentTypeBgId(),(ImageView)helper.getView(R.id.iconImg));
        helper.setText(R.id.carNameTxt,model.getParam().getName());
        helper.setText(R.id.carNoTxt,model.getParam().getNumber());
        helper.setText(R.id.locationTxt,model.getParam().getAddress());
        // GONE rather than INVISIBLE, so a row without alarms takes no space for the label. It is
        // set both ways on every bind because rows are recycled.
        helper.getView(R.id.alarmTxt).setVisibility(model.getParam().getAlarmCount()>0?View.VISIBLE:View.GONE);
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
