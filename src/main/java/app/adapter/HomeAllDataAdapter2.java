/*
 * Binds each home detail model to a row with its number, address, name and an alarm count badge,
 * and wires two click areas. The right area opens the call dialog for the manager phone. The left
 * area starts MonitorActivity with the model's code.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import java.util.List;

public class HomeAllDataAdapter2 extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeAllDataAdapter2(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeAllDataDetailModel item) {
        // model and item are the same object, so this cast changes nothing.
        HomeAllDataDetailModel model = (HomeAllDataDetailModel) item;
        // A null or empty number falls back to the unknown string resource.
        helper.setText(R.id.carNoTxt, TextUtils.isEmpty(item.getParam().getNumber())?mContext.getResources().getString(R.string.unknown):item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        // A zero count hides the badge; any other count, for example 3, is passed as the argument
        // of the alarm_number string and the badge is made visible.
        if (model.getParam().getAlarmCount() == 0) {
            helper.getView(R.id.alarmNumTxt).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.alarmNumTxt, mContext.getResources().getString(R.string.alarm_number, model.getParam().getAlarmCount()));
            helper.getView(R.id.alarmNumTxt).setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on each bind and capture this bind's model, so a recycled row
        // always acts on its current item.
        helper.getView(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(model.getParam().getManagerPhone());
            }
        });

        helper.getView(R.id.leftLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("string_key", model.getCode());
                Intent intent = new Intent(mContext, MonitorActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setText(R.id.titleTxt, item.getParam().getName());
    }
}
