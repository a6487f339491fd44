/*
 * Holds one selectable tag for a bottom sheet header: a display name, an integer code and a
 * checked flag. The static factory builds the whole tag list from a string-array resource read
 * through the application instance, so App must be initialised before it is called.
 */
package com.eltalix.vanke.model.shop.bottomall;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class ShopBottomSheetHeaderModel extends BaseModel {

    public String name;
    public int code;
    public boolean isCheck;

    public ShopBottomSheetHeaderModel(String _name, int _code, boolean _isCheck) {
        name = _name;
        code = _code;
        isCheck = _isCheck;
    }


    /**
     * Returns a new list on each call, with one entry per array item in resource order; an empty
     * array gives an empty list.
     */
    public static List<ShopBottomSheetHeaderModel> getTagListData() {
        List<ShopBottomSheetHeaderModel> list = new ArrayList<>();
        String[] names = App.getInstance().getResources().getStringArray(R.array.shop_all_bottom_equipment_pump);
        for (int i = 0; i < names.length; i++) {
            // The code is the array index and only the first entry starts checked; for example,
            // three names give codes 0, 1, 2 with checks true, false, false.
            ShopBottomSheetHeaderModel model = new ShopBottomSheetHeaderModel(names[i], i, i == 0 ? true : false);
            list.add(model);
        }
        return list;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
