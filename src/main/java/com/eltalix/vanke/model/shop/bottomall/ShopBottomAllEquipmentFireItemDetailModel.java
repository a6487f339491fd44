/*
 * Empty model that adds no fields or methods to BaseModel.
 */
package com.eltalix.vanke.model.shop.bottomall;

import net.gtr.framework.rx.model.BaseModel;

public class ShopBottomAllEquipmentFireItemDetailModel extends BaseModel{
}
