/*
 * Wraps a list of MonitorLeftShopDetailModel entries in a single BaseModel. The list is null until
 * set, and the getter returns that same reference, so changes through it alter the model.
 */
package com.eltalix.vanke.model.camera;

import com.eltalix.vanke.model.monitor.MonitorLeftShopDetailModel;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class TakePhotoArithmeticModel extends BaseModel {

    public List<MonitorLeftShopDetailModel> leftShopDetailModels;

    public List<MonitorLeftShopDetailModel> getLeftShopDetailModels() {
        return leftShopDetailModels;
    }

    public void setLeftShopDetailModels(List<MonitorLeftShopDetailModel> leftShopDetailModels) {
        this.leftShopDetailModels = leftShopDetailModels;
    }
}
