/*
 * Wraps a HomeBottomPeopleFlowModel so shop traffic data can sit in the multi-type shop list as
 * item type 0.
 */
package com.eltalix.vanke.model.shop;

import com.eltalix.vanke.model.chart.HomeBottomPeopleFlowModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 商铺流量model
 */
public class ShopInducedAbortionModel extends BaseModel implements MultiItemEntity {

    /**
     * Null until setBottomPeopleFlowModel runs; the getter returns the same reference.
     */
    public  HomeBottomPeopleFlowModel bottomPeopleFlowModel;

    public HomeBottomPeopleFlowModel getBottomPeopleFlowModel() {
        return bottomPeopleFlowModel;
    }

    public void setBottomPeopleFlowModel(HomeBottomPeopleFlowModel bottomPeopleFlowModel) {
        this.bottomPeopleFlowModel = bottomPeopleFlowModel;
    }


    /**
     * 0 is this model's layout key among the shop item types.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
