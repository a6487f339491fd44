/*
 * Counts good and bad fire-control devices for one project and appears as item type 2 in a
 * multi-type list through MultiItemEntity.
 */
package com.eltalix.vanke.model.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 商铺-消防控制设备
 */
public class ShopFireControlModel extends BaseModel implements MultiItemEntity {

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
        // True only when the two counts match, for example 3 and 3, or both 0; no total is
        // involved.
        return goodNumber == badNumber;
    }

    /**
     * A multi-item adapter uses this value to pick the row layout. The shop models here use 0 to
     * 5, one each, so a shared value would give two models the same layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
