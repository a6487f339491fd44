/*
 * Renders header tabs and marks as selected the item whose code equals the static selectedCode,
 * with the select background and #8A91FF text. Every other item gets the unselected background and
 * semi-transparent white text.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

public class HomeCodeHeaderAdapter extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {
    // Code of the selected header item, shared by all instances.
    public static int selectedCode;

    public HomeCodeHeaderAdapter(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        // Because selectedCode is static, setting it affects every instance. Rows update only
        // after the adapter rebinds them. Until it is set it holds 0, so an item with code 0 is
        // drawn as selected.
        helper.setText(R.id.titleNameTxt, item.getName());
        ((TextView) helper.getView(R.id.titleNameTxt)).setBackgroundResource(selectedCode == item.getCode()? R.drawable.shape_car_statistic_type_select_bg : R.drawable.shape_car_statistic_type_not_select_bg);

        ((TextView) helper.getView(R.id.titleNameTxt)).setTextColor(Color.parseColor(selectedCode == item.getCode()? "#8A91FF" :"#88FFFFFF" ));

    }
}
