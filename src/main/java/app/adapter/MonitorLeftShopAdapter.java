/*
 * Binds each shop detail entry to a chip: its name goes to warnTitleTxt, its value goes to
 * titleTxt, and the drawable from its bg resource id is placed to the left of the value text.
 * Every bind logs the item as JSON.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.model.monitor.MonitorLeftShopDetailModel;

import java.util.List;

import common.util.Logger;

public class MonitorLeftShopAdapter extends BaseQuickAdapter<MonitorLeftShopDetailModel, BaseViewHolder> {

    public MonitorLeftShopAdapter(int layoutResId, List<MonitorLeftShopDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MonitorLeftShopDetailModel item) {
        Gson gson = new Gson();
        Logger.log("titleTxt ===" + gson.toJson(item));
        helper.setText(R.id.warnTitleTxt, item.getName());
        helper.setText(R.id.titleTxt, item.getValue());
        TextView titleTxt = helper.getView(R.id.titleTxt);
        Drawable drawable = mContext.getResources().getDrawable(item.getBg());
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws at the drawable's current bounds rather than its intrinsic
        // size, which is why the bounds are set to its minimum width and height just before.
        titleTxt.setCompoundDrawables(drawable, null, null, null);
    }
}
