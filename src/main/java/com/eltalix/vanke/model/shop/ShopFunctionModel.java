/*
 * Wraps one HomeAllProjectDetail.ResultBean so project detail data can sit in the multi-type shop
 * list as item type 5.
 */
package com.eltalix.vanke.model.shop;

import com.eltalix.vanke.model.home.HomeAllProjectDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 关店方式
 */
public class ShopFunctionModel extends BaseModel implements MultiItemEntity {

    /**
     * Null until the setter runs; the getter returns this same reference.
     */
    public HomeAllProjectDetail.ResultBean allDataDetailModel;

    public void setAllDataDetailModel(HomeAllProjectDetail.ResultBean allDataDetailModel) {
        this.allDataDetailModel = allDataDetailModel;
    }

    public HomeAllProjectDetail.ResultBean getAllDataDetailModel() {
        return allDataDetailModel;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
