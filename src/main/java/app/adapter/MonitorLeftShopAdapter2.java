/*
 * Fills each row of a monitor sidebar list with its value text and an icon, logging every item as
 * JSON before binding it.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.monitor.MonitorLeftShopDetailModel;

import common.util.Logger;

import java.util.List;

public class MonitorLeftShopAdapter2 extends BaseQuickAdapter<MonitorLeftShopDetailModel, BaseViewHolder> {
    public MonitorLeftShopAdapter2(int layoutResId, List<MonitorLeftShopDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MonitorLeftShopDetailModel item) {
        Logger.log("titleTxt ===" + new Gson().toJson(item));
        helper.setText(R.id.highTempTxt, item.getValue());
        ImageView shopLogoImg = helper.getView(R.id.iconImg);
        // getBg supplies a drawable resource id, which is set directly on the icon view.
        shopLogoImg.setImageResource(item.getBg());
    }
}
