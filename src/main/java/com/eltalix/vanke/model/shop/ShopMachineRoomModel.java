/*
 * Pairs a HomeBottomMachineMonitorModel with an error flag so machine room data appears as item
 * type 1 in the multi-type shop list.
 */
package com.eltalix.vanke.model.shop;

import com.eltalix.vanke.model.chart.HomeBottomMachineMonitorModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 商铺机房
 */
public class ShopMachineRoomModel extends BaseModel implements MultiItemEntity {

    /**
     * Despite the List in its accessor names, this holds a single HomeBottomMachineMonitorModel,
     * not a collection.
     */
    public HomeBottomMachineMonitorModel machineMonitorModelList; //温度
    /**
     * Starts false and changes only through setError.
     */
    public boolean isError = false;

    public HomeBottomMachineMonitorModel getMachineMonitorModelList() {
        return machineMonitorModelList;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setMachineMonitorModelList(HomeBottomMachineMonitorModel machineMonitorModelList) {
        this.machineMonitorModelList = machineMonitorModelList;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
