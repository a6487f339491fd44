package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.alarm.AlarmTypeDetailModel;

import java.util.List;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

/**
 * 描述:报警类型
 */
public class AlarmTypeAdapter extends b_2<AlarmTypeDetailModel, c_2> {
    public AlarmTypeAdapter(int layoutResId, List<AlarmTypeDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, AlarmTypeDetailModel item) {
        // Checked types get the selected background and brighter text (alpha 0x88 against 0x4d).
        // The icon stays the same whether or not the type is selected.
        helper.M(R.id.layout).setBackgroundResource(item.isChecked() ? R.drawable.shape_alarm_type_select_xml : R.drawable.shape_alarm_type_xml);
        ((ImageView) helper.M(R.id.iconImg)).setImageResource(item.getBg());
        ((TextView) helper.M(R.id.nameTxt)).setTextColor(Color.parseColor(item.isChecked() ? "#88FFFFFF" : "#4dFFFFFF"));
        helper.O(R.id.nameTxt, item.getName());
    }
}
