/*
 * Carries one EquipmentEnum value through a public field and a matching getter and setter; the
 * value stays null until it is set.
 */
package com.eltalix.vanke.model.shop.detail;

import com.eltalix.vanke.enums.EquipmentEnum;

import net.gtr.framework.rx.model.BaseModel;

public class ShopDetailTypeModel extends BaseModel {

    public EquipmentEnum typeEnum;

    public EquipmentEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(EquipmentEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

}
