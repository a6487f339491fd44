package app.adapter;

import com.eltalix.vanke.model.shop.bottomall.ShopBottomAllEquipmentFireItemDetailModel;

import java.util.List;

import f.d.a.c.a.b_2;
import f.d.a.c.a.c_2;

public class ShopBottomAllEquipmentFireItemAdapter extends b_2<ShopBottomAllEquipmentFireItemDetailModel, c_2> {

    public ShopBottomAllEquipmentFireItemAdapter(int layoutResId, List<ShopBottomAllEquipmentFireItemDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void M(c_2 helper, ShopBottomAllEquipmentFireItemDetailModel item) {

    }
}
