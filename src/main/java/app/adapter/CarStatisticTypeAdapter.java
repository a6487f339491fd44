/*
 * Renders statistic type tabs and highlights the tab whose code equals selectedCode with the
 * selected background and text colour.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:统计类型
 */
public class CarStatisticTypeAdapter extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {

    /**
     * Static, so one selection is shared by every instance. The value -1 leaves every tab
     * unselected unless an item has code -1, and a change appears only when rows are bound again.
     */
    public static int selectedCode = -1;

    public CarStatisticTypeAdapter(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        helper.setText(R.id.titleNameTxt, item.getName());
        ((TextView) helper.getView(R.id.titleNameTxt)).setBackgroundResource(selectedCode == item.getCode() ? R.drawable.shape_car_statistic_type_select_bg : R.drawable.shape_car_statistic_type_not_select_bg);
        ((TextView) helper.getView(R.id.titleNameTxt)).setTextColor(Color.parseColor(selectedCode == item.getCode() ? "#8A91FF" : "#88FFFFFF"));
    }
}
