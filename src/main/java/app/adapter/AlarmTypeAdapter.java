/*
 * Draws alarm type chips, each with its icon and name, and marks checked ones with the selected
 * background and brighter text. The checked flag lives on each AlarmTypeDetailModel, so the
 * adapter keeps no selection of its own.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.alarm.AlarmTypeDetailModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:报警类型
 */
public class AlarmTypeAdapter extends BaseQuickAdapter<AlarmTypeDetailModel, BaseViewHolder> {
    public AlarmTypeAdapter(int layoutResId, List<AlarmTypeDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AlarmTypeDetailModel item) {
        helper.getView(R.id.layout).setBackgroundResource(item.isChecked() ? R.drawable.shape_alarm_type_select_xml : R.drawable.shape_alarm_type_xml);
        ((ImageView) helper.getView(R.id.iconImg)).setImageResource(item.getBg());
        ((TextView) helper.getView(R.id.nameTxt)).setTextColor(Color.parseColor(item.isChecked() ? "#88FFFFFF" : "#4dFFFFFF"));
        helper.setText(R.id.nameTxt, item.getName());
    }
}
