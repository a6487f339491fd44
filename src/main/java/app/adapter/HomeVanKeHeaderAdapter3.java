/*
 * Binds each header title row. The row whose position equals the shared selectedIndex gets a
 * visible underline and white text, while every other row hides the underline and uses a dimmer
 * text colour.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

import common.util.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeVanKeHeaderAdapter3 extends BaseQuickAdapter<HomeVanKeHeaderModel, BaseViewHolder> {
    /**
     * selectedIndex is static, so all instances share one selection. The underline and the
     * title colour both compare it with the row position.
     */
    public static int selectedIndex;

    public HomeVanKeHeaderAdapter3(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVanKeHeaderModel item) {
        TextView titleNameTxt = helper.getView(R.id.titleNameTxt);
        helper.setText(R.id.titleNameTxt, item.getName());
        Logger.log("selectIndex == " + helper.getAdapterPosition() + "," + selectedIndex);
        // The selection is read only when a row is bound. Code that changes selectedIndex must
        // have the rows rebound before the marking moves.
        helper.getView(R.id.lineTxt).setVisibility(helper.getAdapterPosition() == selectedIndex ? View.VISIBLE : View.GONE);
        titleNameTxt.setTextColor(helper.getAdapterPosition() == selectedIndex ? Color.WHITE : Color.parseColor("#88FFFFFF"));

    }
}
