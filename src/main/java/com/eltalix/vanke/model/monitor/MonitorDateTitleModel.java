/*
 * Marks a date title row: item type 1 and span size 2, twice the width of a MonitorDataDetailModel
 * cell.
 */
package com.eltalix.vanke.model.monitor;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.module.core.list.SpanSizeProvider;

import net.gtr.framework.rx.model.BaseModel;

public class MonitorDateTitleModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    public MonitorDateTitleModel() {
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
