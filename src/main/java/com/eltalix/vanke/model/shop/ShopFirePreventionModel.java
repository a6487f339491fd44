/*
 * Holds detector counts for one project's fire-prevention monitors, split by whether people are
 * present and by state: normal, high temperature or fire. It appears as item type 4 in the
 * multi-type list. Every value is an int with plain accessors, and no method computes one count
 * from another, so any expected sums between the fields are never checked here.
 */
package com.eltalix.vanke.model.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 商铺-防火监测器报警器
 */
public class ShopFirePreventionModel extends BaseModel implements MultiItemEntity {

    /**
     * The six OnHavePersons and OnNoPersons fields cross presence with the three states.
     * havePersons, noPersons, normal and error are separate fields, not summed from those cells
     * here.
     */
    public int normalOnNoPersons;         //无人且正常的数量
    public int error;                     //异常量
    public int projectId;                 //项目ID
    public int noPersons;                 //无人量
    public int normal;                    //正常量
    public int fireOnHavePersons;         //有人并且起火
    public int fireOnNoPersons;           //无人并起火
    public int highTempOnNoPersons;       //无人并高温
    public int normalOnHavePersons;       //有人且正常的量
    /**
     * total is kept exactly as set and never recomputed from the other counts, so it stays 0 until
     * set.
     */
    public int total;                     //总数量
    public int highTempOnHavePersons;     //有人并高温
    public int havePersons;               //有人量

    public int getError() {
        return error;
    }

    public int getFireOnHavePersons() {
        return fireOnHavePersons;
    }

    public int getFireOnNoPersons() {
        return fireOnNoPersons;
    }

    public int getHavePersons() {
        return havePersons;
    }

    public int getHighTempOnHavePersons() {
        return highTempOnHavePersons;
    }

    public int getHighTempOnNoPersons() {
        return highTempOnNoPersons;
    }

    public int getNoPersons() {
        return noPersons;
    }

    public int getNormal() {
        return normal;
    }

    public int getNormalOnHavePersons() {
        return normalOnHavePersons;
    }

    public int getNormalOnNoPersons() {
        return normalOnNoPersons;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getTotal() {
        return total;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setFireOnHavePersons(int fireOnHavePersons) {
        this.fireOnHavePersons = fireOnHavePersons;
    }

    public void setFireOnNoPersons(int fireOnNoPersons) {
        this.fireOnNoPersons = fireOnNoPersons;
    }

    public void setHavePersons(int havePersons) {
        this.havePersons = havePersons;
    }

    public void setHighTempOnHavePersons(int highTempOnHavePersons) {
        this.highTempOnHavePersons = highTempOnHavePersons;
    }

    public void setHighTempOnNoPersons(int highTempOnNoPersons) {
        this.highTempOnNoPersons = highTempOnNoPersons;
    }

    public void setNoPersons(int noPersons) {
        this.noPersons = noPersons;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setNormalOnHavePersons(int normalOnHavePersons) {
        this.normalOnHavePersons = normalOnHavePersons;
    }

    public void setNormalOnNoPersons(int normalOnNoPersons) {
        this.normalOnNoPersons = normalOnNoPersons;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Item type 4 picks this model's row layout in the multi-item list and differs from the types
     * of the other shop models.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
