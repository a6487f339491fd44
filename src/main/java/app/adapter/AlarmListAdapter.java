/*
 * Backs a paged alarm list with two row layouts. View type 0 shows an alarm still to be handled,
 * with buttons to handle it, call the manager or watch the device. View type 1 shows a handled
 * alarm with its status. convert picks the binder from the holder's view type and casts each item
 * to AlarmListDetailModel.ResultBean, so every item put into the list must be one. Rows come in
 * through add, which replaces the whole list, and end, which appends a page; both then notify the
 * optional OnDataChangedListener. Clicks call BaseActivity methods, so the adapter's context must
 * be a BaseActivity.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.eltalix.vanke.BaseActivity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.activity.alarm.AlarmDealSubmitActivity;
import com.eltalix.vanke.activity.monitor.MonitorActivity;
import com.eltalix.vanke.model.alarm.AlarmDetailTotalModel;
import com.eltalix.vanke.model.alarm.AlarmListDetailModel;

import java.util.List;

import app.map.geo.DateFormatUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import common.util.Logger;
import kit.base.core.ui.list.ListDataView;
import kit.base.core.ui.list.ListDataViewDefaults;
import core.common.rx.mvp.adapter.PageAdapter;

/**
 * 报警列表适配器
 */
public class AlarmListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements PageAdapter<MultiItemEntity>, ListDataView<AlarmListDetailModel.ResultBean> {

    /**
     * Optional; add and end call it after changing rows, and a null value just skips the callback.
     */
    public OnDataChangedListener listener;

    public AlarmListAdapter(List<MultiItemEntity> data) {
        super(data);

        // Types 0 and 1 must match the item type each item reports, because the base adapter picks
        // the layout from that number and convert picks the binder from the same number.
        addItemType(0, R.layout.item_alarm_slack_water_not_deal_layout);
        addItemType(1, R.layout.item_alarm_deal_layout);
    }

    /**
     * 未处理警报布局绑定
     *
     * @param helper helper
     * @param item   item
     */
    public final void bindNotDealItem(BaseViewHolder helper, final AlarmListDetailModel.ResultBean item) {
        ImageView iconImg = helper.getView(R.id.iconImg);
        iconImg.setImageResource(item.getZwoVo().getEquipmentTypeBgId());
        helper.setText(R.id.equipmentTxt, item.getZwoVo().getParam().getName());
        helper.setText(R.id.contentTxt, item.getAlarmName());
        // Number and location are set inside a try, so an exception there is printed and the time,
        // icon and click handlers below are still bound.
        try {
            helper.setText(R.id.idNoTxt, item.getZwoVo().getParam().getNumber());
            helper.setText(R.id.locationTxt, item.getZwoVo().getParam().getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.timeTxt, DateFormatUtils.format(item.getAlarmStartTime(), DateFormatUtils.SOURCE_FORMAT, DateFormatUtils.TARGET_FORMAT));
        helper.getView(R.id.goDealLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handle screen receives the alarm as a Serializable AlarmDetailTotalModel
                // under serial_key. It is started for a result, so its answer returns to the
                // hosting activity's onActivityResult with request code 10003.
                AlarmDetailTotalModel alarmDetailTotalModel = AlarmDetailTotalModel.intentAlarmDetailTotalModel(item);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serial_key", alarmDetailTotalModel);
                Intent mIntent = new Intent(mContext, AlarmDealSubmitActivity.class);
                mIntent.putExtras(bundle);
                ((BaseActivity) mContext).startActivityForResult(mIntent, 10003);

            }
        });
        helper.getView(R.id.callBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).showCallDialog(item.getZwoVo().getParam().getManagerPhone());
            }
        });

        helper.getView(R.id.lookWatchLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the monitor screen for this alarm's device, passing the device code under
                // string_key.
                Intent mIntent = new Intent(mContext, MonitorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_key", item.getZwoVo().getCode());
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * 已处理警报布局绑定
     *
     * @param helper helper
     * @param result result
     */
    public final void bindDealItem(BaseViewHolder helper, AlarmListDetailModel.ResultBean result) {
        helper.setText(R.id.equipmentTxt, result.getZwoVo().getParam().getName());
        // In handled rows the time comes from the timeline detail. The time is cleared first, so a
        // failure anywhere in this block leaves number and location as they were and time empty.
        helper.setText(R.id.timeTxt, "");
        try {
            helper.setText(R.id.idNoTxt, result.getZwoVo().getParam().getNumber());
            helper.setText(R.id.locationTxt, result.getZwoVo().getParam().getAddress());
            helper.setText(R.id.timeTxt, DateFormatUtils.format(result.getAlarmHistoryTimeLineDetail().getOccurTime(), DateFormatUtils.SOURCE_FORMAT, DateFormatUtils.TARGET_FORMAT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView iconImg = helper.getView(R.id.iconImg);
        iconImg.setImageResource(result.getZwoVo().getEquipmentTypeBgId());
        helper.setText(R.id.contentTxt, result.getAlarmName());
        // Any status other than 4 reads as done and only status 4 shows the not-handled text; for
        // example, status 2 gives has_done.
        helper.setText(R.id.statusTxt, result.getCheckStatus() != 4 ? mContext.getResources().getString(R.string.has_done) : mContext.getResources().getString(R.string.not_deal));
    }

    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces rather than appends: the current rows are cleared before the new list is added, so
     * an empty list empties the adapter. newData must not be null, because its size is logged
     * first.
     */
    @Override
    public void add(List<AlarmListDetailModel.ResultBean> newData) {
        Logger.log("append == " + newData.size());
        getData().clear();
        getData().addAll(newData);
        notifyDataSetChanged();
        if (null != listener) {
            listener.onDataChanged();
        }
    }

    @Override
    public void onPage(int loadMoreStatus) {

    }

    /**
     * Appends a further page through the base adapter's addData; a null page adds nothing, but the
     * listener is still notified.
     */
    @Override
    public void end(List<AlarmListDetailModel.ResultBean> append) {
        if (null != append) {
            Logger.log("append == " + append.size());
            addData(append);
        }
        if (null != listener) {
            listener.onDataChanged();
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        Logger.log("items " + getData().size());
        // Any view type other than 0 or 1 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 0:
                bindNotDealItem(helper, (AlarmListDetailModel.ResultBean) item);
                break;
            case 1:
                bindDealItem(helper, (AlarmListDetailModel.ResultBean) item);
                break;
            default:
                break;
        }
    }

    /**
     * onItem and hasMore both hand off to ListDataViewDefaults, passing this adapter.
     */
    @Override
    public void onItem(Object obj) {
        ListDataViewDefaults.onItem(this, obj);
    }

    @Override
    public boolean hasMore() {
        return ListDataViewDefaults.hasMore(this);
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
