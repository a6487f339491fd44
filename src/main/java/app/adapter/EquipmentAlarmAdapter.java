package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.manager.MangerEquipmentDetailModel;

import java.util.List;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * Only the row whose helper.j() equals selectedPosition gets white text. The field is static,
 * shared by every instance, and starts at 0.
 */
public class EquipmentAlarmAdapter extends b_2<MangerEquipmentDetailModel.EquipmentAlarmsBean,
        c_2> {

    //选中了哪个
    public static int selectedPosition = 0;

    public EquipmentAlarmAdapter(int layoutResId, List<MangerEquipmentDetailModel.EquipmentAlarmsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, MangerEquipmentDetailModel.EquipmentAlarmsBean item) {

        TextView tv_title = (TextView) helper.M(R.id.tv_title);

        if (helper.j() == selectedPosition) {
            tv_title.setTextColor(Color.WHITE);
        } else {
            tv_title.setTextColor(Color.parseColor("#66FFFFFF"));
        }
        helper.O(R.id.tv_title, item.getEquipmentName());
    }
}
