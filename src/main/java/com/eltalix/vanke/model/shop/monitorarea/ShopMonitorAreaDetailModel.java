/*
 * Empty model that adds no fields or methods to BaseModel.
 */
package com.eltalix.vanke.model.shop.monitorarea;

import net.gtr.framework.rx.model.BaseModel;

public class ShopMonitorAreaDetailModel extends BaseModel{

}
