package com.eltalix.vanke.model.shop;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 商铺监控 具体点位信息
 */
public class ShopMonitorDetailModel extends BaseModel {
}
