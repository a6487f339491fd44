/*
 * Renders titled tabs and styles the one whose code equals the static selectedCode as selected,
 * with the select background and #8A91FF text. Every other tab gets the not-select background and
 * #88FFFFFF text, which is white at about 53% alpha.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeVanKeHeaderAdapter2 extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {

    //选中了哪个
    public static int selectedCode = -1;

    public HomeVanKeHeaderAdapter2(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        // While selectedCode is -1 no tab is highlighted unless an item's code is -1, and a new
        // value only shows once the rows are bound again.
        helper.setText(R.id.titleNameTxt, item.getName());

        ((TextView) helper.getView(R.id.titleNameTxt)).setBackgroundResource(
                selectedCode == item.getCode() ?
                        R.drawable.shape_car_statistic_type_select_bg
                        : R.drawable.shape_car_statistic_type_not_select_bg);

        ((TextView) helper.getView(R.id.titleNameTxt)).setTextColor
                (Color.parseColor(selectedCode == item.getCode() ? "#8A91FF" : "#88FFFFFF"));
    }
}
