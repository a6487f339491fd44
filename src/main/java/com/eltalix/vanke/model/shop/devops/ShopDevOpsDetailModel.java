/*
 * Empty model that adds no fields or methods to BaseModel.
 */
package com.eltalix.vanke.model.shop.devops;

import net.gtr.framework.rx.model.BaseModel;

public class ShopDevOpsDetailModel extends BaseModel{

}
