package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.model.home.HomeVanKeHeaderModel;

import java.util.List;

import common.util.Logger;
import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

public class HomeVanKeHeaderAdapter3 extends b_2<HomeVanKeHeaderModel, c_2> {
    /**
     * selectedIndex is static, so all instances share one selection. The underline compares it
     * with the row position, while the title colour compares it with the item's code.
     */
    public static int selectedIndex;

    public HomeVanKeHeaderAdapter3(int layoutResId, List<HomeVanKeHeaderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, HomeVanKeHeaderModel item) {
        TextView titleNameTxt = helper.M(R.id.titleNameTxt);
        helper.O(R.id.titleNameTxt, item.getName());
        Logger.log("selectIndex == " + helper.j() + "," + selectedIndex);
        helper.M(R.id.lineTxt).setVisibility(helper.j() == selectedIndex ? View.VISIBLE : View.GONE);
        titleNameTxt.setTextColor(item.getCode() == selectedIndex ? Color.WHITE : Color.parseColor("#88FFFFFF"));

    }
}
