/*
 * Lists equipment alarms by name and shows the row at selectedPosition in white, with every other
 * row in translucent white.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.manager.MangerEquipmentDetailModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Only the row whose helper.getAdapterPosition() equals selectedPosition gets white text. The field is static,
 * shared by every instance, and starts at 0.
 */
public class EquipmentAlarmAdapter extends BaseQuickAdapter<MangerEquipmentDetailModel.EquipmentAlarmsBean,
        BaseViewHolder> {

    //选中了哪个
    public static int selectedPosition = 0;

    public EquipmentAlarmAdapter(int layoutResId, List<MangerEquipmentDetailModel.EquipmentAlarmsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MangerEquipmentDetailModel.EquipmentAlarmsBean item) {

        TextView tv_title = helper.getView(R.id.tv_title);

        // The position is only compared at bind time, so after selectedPosition changes the rows
        // must be refreshed for the highlight to move.
        if (helper.getAdapterPosition() == selectedPosition) {
            tv_title.setTextColor(Color.WHITE);
        } else {
            // #66FFFFFF is white with alpha 0x66, about 40% opaque.
            tv_title.setTextColor(Color.parseColor("#66FFFFFF"));
        }
        helper.setText(R.id.tv_title, item.getEquipmentName());
    }
}
