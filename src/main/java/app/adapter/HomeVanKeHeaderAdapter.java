/*
 * Renders the scrolling header of business entries and shows the underline and full white text
 * only for the entry whose code equals the static selectedCode.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:业务点入口顶部列表滚动
 */
public class HomeVanKeHeaderAdapter extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {
    /**
     * Shared by all instances and starting at 0, so the entry with code 0 stays highlighted until
     * a caller changes the value and the rows rebind.
     */
    public static int selectedCode = 0;

    public HomeVanKeHeaderAdapter(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        helper.setText(R.id.titleNameTxt, item.getName());
        common.util.Logger.log("HomeVanHeaderAdapter" + getData().size());
        helper.getView(R.id.lineTxt).setVisibility(item.getCode() == selectedCode ? View.VISIBLE : View.GONE);
        ((TextView) helper.getView(R.id.titleNameTxt)).setTextColor(Color.parseColor(selectedCode == item.getCode() ? "#FFFFFFFF" : "#88FFFFFF"));

    }
}
