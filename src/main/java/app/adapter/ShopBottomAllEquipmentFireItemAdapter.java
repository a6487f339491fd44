/*
 * convert binds nothing, so each item gets a row inflated from the given layout that shows only
 * what that layout holds on its own.
 */
package app.adapter;

import com.eltalix.vanke.model.shop.bottomall.ShopBottomAllEquipmentFireItemDetailModel;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopBottomAllEquipmentFireItemAdapter extends BaseQuickAdapter<ShopBottomAllEquipmentFireItemDetailModel, BaseViewHolder> {

    public ShopBottomAllEquipmentFireItemAdapter(int layoutResId, List<ShopBottomAllEquipmentFireItemDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopBottomAllEquipmentFireItemDetailModel item) {

    }
}
