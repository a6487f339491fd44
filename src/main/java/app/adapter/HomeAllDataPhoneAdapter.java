/*
 * Binds home-page detail items to rows that show the number, address, name and alarm count. A tap
 * on the right area asks the host activity to show a call dialog for the item's phone. Unlike the
 * monitor rows, there is no left-area action.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeAllDataDetailModel;

import java.util.List;

public class HomeAllDataPhoneAdapter extends BaseQuickAdapter<HomeAllDataDetailModel, BaseViewHolder> {

    public HomeAllDataPhoneAdapter(int layoutResId, List<HomeAllDataDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeAllDataDetailModel item) {
        helper
                .setText(R.id.carNoTxt , TextUtils.isEmpty(item.getParam().getNumber())? mContext.getResources().getString(R.string.unknown):item.getParam().getNumber())
                .setText(R.id.locationTxt , item.getParam().getAddress());

        // The badge is hidden for a count of 0. Otherwise it is set visible again, since recycled
        // rows can still be hidden from an earlier bind.
        if(item.getParam().getAlarmCount() == 0){
            helper.getView(R.id.alarmNumTxt).setVisibility(View.GONE);
        }else {
            helper.setText(R.id.alarmNumTxt , mContext.getResources().getString(R.string.alarm_number,item.getParam().getAlarmCount()));

            helper.getView(R.id.alarmNumTxt).setVisibility(View.VISIBLE);

        }
        // The host context must be a BaseActivity for this cast to succeed.
        helper.getView(R.id.rightLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(item.getParam().getPhone());
            }
        });
        helper.setText(R.id.titleTxt,item.getParam().getName());

    }

}
