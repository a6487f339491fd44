/*
 * Builds the my-project screen as one mixed list of a view-page row, a project-totals row, an
 * exception title row and alarm rows, each with its own layout registered by view type. convert
 * reads the row's view type and hands the row to the matching bind method, which pulls data from
 * the wrapper item and sets texts and click handlers. The exception row reads the project detail
 * held by the App singleton when it is tapped, and passes it to the alarm list screen.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmListActivity;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;
import com.eltalix.vanke.model.home.ProjectDetailModel;

import app.adapter.item.AlarmItem;
import app.adapter.item.CountItem;
import app.adapter.item.ProjectItem;
import app.map.geo.DateFormatUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.util.DensityUtils;
import common.util.Logger;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

/**
 * 我的项目多类型列表适配器
 */
public class MyProjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * The switch in convert casts rows by these keys: 1 to ProjectItem, 2 to CountItem, 3 to AlarmItem.
     * An item of another class under one of these keys throws ClassCastException. Key 0 binds
     * nothing.
     */
    public MyProjectAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 0 only inflates its layout, and convert binds nothing to it.
        addItemType(0, R.layout.item_my_project_view_page_layout);
        addItemType(1, R.layout.item_my_project_total_detail_layout);
        addItemType(2, R.layout.item_my_project_exception_title_layout);
        addItemType(3, R.layout.item_my_project_alarm_detail_layout);

    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case 0:
                break;
            case 1:
                bindProjectStats(holder, (ProjectItem) item);
                break;
            case 2:
                bindExceptionItem(holder, (CountItem) item);
                break;
            case 3:
                bindAlarmItem(holder, (AlarmItem) item);
                break;
        }


    }

    public final void bindProjectStats(BaseViewHolder helper, ProjectItem projectItem) {

        ProjectDetailModel projectDetailModel = projectItem.getProject();

        // The empty-string prefix turns each count into text. This makes setText use the
        // CharSequence overload instead of treating the int as a string resource id.
        helper.setText(R.id.allEquipmentNumTxt, "" + projectDetailModel.getDeviceCount());
        helper.setText(R.id.allMemberNumTxt, "" + projectDetailModel.getStaffCount());
        helper.setText(R.id.allLesseeNumTxt, "" + projectDetailModel.getStoreCount());
    }

    public final void bindExceptionItem(BaseViewHolder helper, CountItem countItem) {
        helper.getView(R.id.exceptionAllTxt).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AlarmListActivity.class);
            Bundle bundle = new Bundle();
            // The alarm list screen receives the count under "int_key" and the app-wide project
            // detail under "serial_key". The detail is read at tap time, so it reflects whatever
            // the App singleton holds at that moment.
            bundle.putInt("int_key", countItem.getCount());
            Logger.debug("App.getInstance().getHomeAllProjectDetail() "+new Gson().toJson(App.getInstance().getHomeAllProjectDetail()));
            bundle.putSerializable("serial_key", App.getInstance().getHomeAllProjectDetail());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    public final void bindAlarmItem(BaseViewHolder helper, AlarmItem alarmItem) {
        // The position is the row's adapter index at bind time. The else branch resets the margin
        // because recycled rows keep their old layout params: a view moved from position 4 to
        // position 1 would otherwise keep its 10dp gap.
        int position = helper.getAdapterPosition();
        ConstraintLayout layout = helper.getView(R.id.layout);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();

        // 从第四项起与上一项留出间距
        if (position >= 3) {
            params.topMargin = DensityUtils.dp2px(10.0F);
        } else {
            params.topMargin = DensityUtils.dp2px(0.0F);
        }
        layout.setLayoutParams(params);


        AlarmListDetailModel.ResultBean alarm = alarmItem.getAlarm();

        helper.setText(R.id.timeTxt, DateFormatUtils.format(alarm.getAlarmStartTime(), DateFormatUtils.PARSE_PATTERN, DateFormatUtils.DISPLAY_PATTERN));
        // The name, address and manager phone are all reached through getZwoVo().getParam(), so a
        // null at either step throws NullPointerException.
        helper.setText(R.id.carNameTxt, alarm.getZwoVo().getParam().getName());
        helper.setText(R.id.locationTxt, alarm.getZwoVo().getParam().getAddress());
        helper.setText(R.id.noticeMsgTxt, alarm.getAlarmName());
        // Tapping the call button requires the context to be a BaseActivity, whose showCallDialog
        // receives the manager phone of the alarm's device.
        helper.getView(R.id.callBtn).setOnClickListener(v -> {
            ((BaseActivity) mContext).showCallDialog(alarm.getZwoVo().getParam().getManagerPhone());
        });

    }
}
