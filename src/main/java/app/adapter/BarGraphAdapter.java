/*
 * Binds each shop income entry to one bar widget: the model's ratio goes to the bar, its date
 * becomes the caption and its number is shown as text, then a slide-in animation plays.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.shop.ShopIncomeDetailsBeanModel;
import com.eltalix.vanke.widget.BarGraphItem;

import app.map.geo.HomeUtils;

import java.util.List;

public class BarGraphAdapter extends BaseQuickAdapter<ShopIncomeDetailsBeanModel, BaseViewHolder> {



    public BarGraphAdapter(int layoutResId, List<ShopIncomeDetailsBeanModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopIncomeDetailsBeanModel item) {

        BarGraphItem bargraph = helper.getView(R.id.bgi_bar_graph);

        //设置比例值
        bargraph.setRatio(item.getRatio());

        //设置标题
        helper.setText(R.id.tv_time_bar_graph, item.getDate());

        //设置金额
        bargraph.setTextNum(item.getNumber()+"");

        //设置动画
        HomeUtils.playAnimation(mContext, bargraph, R.anim.swipe_down_in);
    }



}
