/*
 * Shows a home detail model as a row with its number, address, name and alarm badge, binding the
 * same fields and clicks as HomeAllDataAdapter2. The right area asks the host BaseActivity to show
 * a call dialog for the manager phone. The left area opens MonitorActivity with the model's code
 * in the extras.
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

public class HomeAllDataDetailAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeAllDataDetailAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeAllDataDetailModel item) {
        // model and item refer to one object; the cast has no effect.
        HomeAllDataDetailModel model = (HomeAllDataDetailModel) item;
        helper.setText(R.id.carNoTxt, TextUtils.isEmpty(item.getParam().getNumber())?mContext.getResources().getString(R.string.unknown):item.getParam().getNumber());
        helper.setText(R.id.locationTxt, item.getParam().getAddress());
        // The badge appears only for a nonzero alarm count, which fills the alarm_number format
        // argument.
        if (model.getParam().getAlarmCount() == 0) {
            helper.getView(R.id.alarmNumTxt).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.alarmNumTxt, mContext.getResources().getString(R.string.alarm_number, model.getParam().getAlarmCount()));
            helper.getView(R.id.alarmNumTxt).setVisibility(View.VISIBLE);
        }

        // Both listeners are set again on each bind, so a reused row never keeps a previous item's
        // phone or code.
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
                // The code travels under the key "string_key", so the started screen must read it
                // with the same key.
                bundle.putString("string_key", model.getCode());
                Intent intent = new Intent(mContext, MonitorActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        helper.setText(R.id.titleTxt, item.getParam().getName());
    }
}
