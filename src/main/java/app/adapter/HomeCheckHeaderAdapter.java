/*
 * Renders header tabs whose selected look comes from each item's own check flag. A checked item
 * gets the select background and #8A91FF text. An unchecked item gets the unselected background
 * and white text at alpha 0x88.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

public class HomeCheckHeaderAdapter extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {

    public HomeCheckHeaderAdapter(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        // Changing an item's flag shows only after the adapter rebinds that row.
        helper.setText(R.id.titleNameTxt, item.getName());
        ((TextView) helper.getView(R.id.titleNameTxt)).setBackgroundResource(item.isCheck()? R.drawable.shape_car_statistic_type_select_bg : R.drawable.shape_car_statistic_type_not_select_bg);

        ((TextView) helper.getView(R.id.titleNameTxt)).setTextColor(Color.parseColor(item.isCheck()? "#8A91FF" :"#88FFFFFF" ));

    }
}
