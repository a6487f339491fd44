/*
 * Renders the header title chips. The chip whose code equals selectedCode gets the selected
 * background and colour, and every other chip gets the dimmed style.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页标题适配器
 */
public class HomeHeaderAdapter extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {

    /**
     * The field is static, so every instance of this adapter shares one selection, and -1 matches
     * no item unless some item's code is -1. It is read only during binding, so rows must be
     * rebound before a new value changes their look.
     */
    public static int selectedCode = -1;

    public HomeHeaderAdapter(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        helper.setText(R.id.titleNameTxt, item.getName());

        ((TextView)helper.getView(R.id.titleNameTxt)).setBackgroundResource(selectedCode == item.getCode() ?
                R.drawable.shape_car_statistic_type_select_bg : R.drawable.shape_car_statistic_type_not_select_bg);
        ((TextView)helper.getView(R.id.titleNameTxt)).
                setTextColor(Color.parseColor(selectedCode == item.getCode() ? "#8A91FF" : "#88FFFFFF"));
    }
}
