/*
 * One row of monthly income figures: a rate, a month label, a charge count, income as text and a
 * hight flag. Unlike the item-typed shop models, it does not implement MultiItemEntity.
 */
package com.eltalix.vanke.model.shop;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 排名
 */
public class ShopIncomeDetailsBeanModel extends BaseModel  {

    public double ratio;                    //费率
    public String date;                    //当月
    public int number;                     //缴费报警收费次数
    /**
     * income is a String, so any arithmetic needs parsing first, whereas ratio is already a
     * double.
     */
    public String income;                  //总收益
    /**
     * hight has no inline note; it is a plain flag that defaults to false and is read through
     * isHight.
     */
    public boolean hight;

    public boolean isHight() {
        return hight;
    }

    public void setHight(boolean hight) {
        this.hight = hight;
    }

    public double getRatio() {
        return ratio;
    }

    public String getDate() {
        return date;
    }

    public int getNumber() {
        return number;
    }

    public String getIncome() {
        return income;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
