/*
 * Carries a TodayArithmeticModel and a list of ArithmeticListSubjectCatalogModel objects for one
 * list row. It reports item type 0 and span size 2, so a multi-type grid lays it out as wide as a
 * date title, across two data cells.
 */
package com.eltalix.vanke.model.monitor;

import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;
import com.eltalix.vanke.model.arithmetic.TodayArithmeticModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.module.core.list.SpanSizeProvider;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class MonitorHeaderModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    public TodayArithmeticModel todayArithmeticModel;
    /**
     * Returned by reference from the getter, and null until set.
     */
    public List<ArithmeticListSubjectCatalogModel> arithmeticListSubjectCatalogModels;

    public List<ArithmeticListSubjectCatalogModel> getArithmeticListSubjectCatalogModels() {
        return arithmeticListSubjectCatalogModels;
    }

    public TodayArithmeticModel getTodayArithmeticModel() {
        return todayArithmeticModel;
    }

    public void setArithmeticListSubjectCatalogModels(List<ArithmeticListSubjectCatalogModel> arithmeticListSubjectCatalogModels) {
        this.arithmeticListSubjectCatalogModels = arithmeticListSubjectCatalogModels;
    }

    public void setTodayArithmeticModel(TodayArithmeticModel todayArithmeticModel) {
        this.todayArithmeticModel = todayArithmeticModel;
    }

    /**
     * Types 0, 1 and 2 belong to this class, MonitorDateTitleModel and MonitorDataDetailModel, so
     * a new row class in the same list should use another number to get its own layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getSpanSize() {
        return 2;
    }
}
