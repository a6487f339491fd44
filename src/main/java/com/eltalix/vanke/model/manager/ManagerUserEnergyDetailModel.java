/*
 * Wraps a list of per-energy-type usage rows plus an error flag, and reports item type 4 so a
 * multi-item list adapter can give it its own view type. Each row holds a type string, this
 * month's and last month's usage and a chain ratio.
 */
package com.eltalix.vanke.model.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class ManagerUserEnergyDetailModel extends BaseModel implements MultiItemEntity {


    public boolean isError;
    /**
     * Null until set; the setter stores the caller's list reference as it is.
     */
    public List<EnergyUsagesBean> energyUsages;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public List<EnergyUsagesBean> getEnergyUsages() {
        return energyUsages;
    }

    public void setEnergyUsages(List<EnergyUsagesBean> energyUsages) {
        this.energyUsages = energyUsages;
    }

    public static class EnergyUsagesBean extends BaseModel {

        public String energyType;
        /**
         * Usage values are boxed Doubles and may be null, so unboxing one into a double throws
         * NullPointerException; chainRatio is primitive and defaults to 0.0.
         */
        public Double thisMonthUsage;
        public Double lastMonthUsage;
        public double chainRatio;

        public String getEnergyType() {
            return energyType;
        }

        public void setEnergyType(String energyType) {
            this.energyType = energyType;
        }

        public Double getThisMonthUsage() {
            return thisMonthUsage;
        }

        public void setThisMonthUsage(Double thisMonthUsage) {
            this.thisMonthUsage = thisMonthUsage;
        }

        public Double getLastMonthUsage() {
            return lastMonthUsage;
        }

        public void setLastMonthUsage(Double lastMonthUsage) {
            this.lastMonthUsage = lastMonthUsage;
        }

        public double getChainRatio() {
            return chainRatio;
        }

        public void setChainRatio(double chainRatio) {
            this.chainRatio = chainRatio;
        }
    }

    /**
     * Returns the constant 4; the other manager models here return 0, 1, 2 and 3.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
