/*
 * Carries one per-day row with a count, a date string, a ratio, an income string and a hight flag.
 * MangerFirePreventDetailModel.getMangerList fills in only number and date, so there ratio stays
 * 0.0, income null and hight false.
 */
package com.eltalix.vanke.model.manager;

import net.gtr.framework.rx.model.BaseModel;

public class ManagerFirePreventDetailsItemModel extends BaseModel {


    public int number;
    public String date;
    public double ratio;
    public String income;
    public boolean hight;

    public boolean isHight() {
        return hight;
    }

    public void setHight(boolean hight) {
        this.hight = hight;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

}
