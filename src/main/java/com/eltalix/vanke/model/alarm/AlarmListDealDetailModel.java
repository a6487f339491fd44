/*
 * List item with no fields of its own; getItemType always returns 1, the same type ResultBean
 * reports for checkStatus 1 to 3.
 */
package com.eltalix.vanke.model.alarm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * @Package com.eltalix.vanke.model.alarm
 * @Description: 已处理报警详情
 */
public class AlarmListDealDetailModel extends BaseModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }
}
