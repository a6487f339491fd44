/*
 * Binds home-page detail items to rows that show a number, an address, a name and an alarm count.
 * Each row has two tap targets. The right area asks the host activity to show a call dialog for
 * the manager's phone. The left area starts MonitorActivity with the item's code. Both listeners
 * are replaced on every bind and capture that bind's item.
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

public class HomeAllDataMonitorAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeAllDataMonitorAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllDataDetailModel item) {
        // An empty or null number is shown as the unknown string resource.
        helper
                .setText(R.id.carNoTxt , TextUtils.isEmpty(item.getParam().getNumber())? mContext.getResources().getString(R.string.unknown):item.getParam().getNumber())
                .setText(R.id.locationTxt , item.getParam().getAddress());

        // A count of 0 hides the badge. Any other count is formatted through alarm_number, so 3
        // fills the resource's placeholder with 3. VISIBLE is set again because a recycled row may
        // still be hidden from an earlier bind.
        if(item.getParam().getAlarmCount() == 0){
            helper.getView(R.id.alarmNumTxt).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.alarmNumTxt , mContext.getResources().getString(R.string.alarm_number,item.getParam().getAlarmCount()));

            helper.getView(R.id.alarmNumTxt).setVisibility(View.VISIBLE);

        }
        // The context is cast to BaseActivity, so this adapter only works when its host is one.
        helper.getView(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(item.getParam().getManagerPhone());
            }
        });
        helper.getView(R.id.leftLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The item's code travels to MonitorActivity as a Bundle extra under the key
                // "string_key".
                bundle.putString("string_key",item.getCode());
                Intent intent = new Intent(mContext,MonitorActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        helper.setText(R.id.titleTxt,item.getParam().getName());
    }

}
