/*
 * Counts good and bad units for one project's oil-fume and wastewater equipment and appears as
 * item type 3 in a multi-type list through MultiItemEntity.
 */
package com.eltalix.vanke.model.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 商铺-油烟废水
 */
public class ShopPollutionControlModel extends BaseModel implements MultiItemEntity {

    public int badNumber;
    public int goodNumber;
    public int projectId;

    public int getBadNumber() {
        return badNumber;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setBadNumber(int badNumber) {
        this.badNumber = badNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    //判断 异常 与 正常 结果
    public boolean isNumberEqual(){
        // True only when both counts match, for example 2 and 2, or both 0; neither is compared
        // with a total.
        return goodNumber == badNumber;
    }

    /**
     * 3 is this model's layout key; the other shop models use 0, 1, 2, 4 and 5.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
