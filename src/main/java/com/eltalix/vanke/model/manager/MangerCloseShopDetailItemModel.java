/*
 * Holds store counts (total, applied, not applied, closed) and passed and unpassed figures with an
 * error flag, and reports item type 2 for a multi-item list adapter. Nothing checks that the
 * counts add up, for example that appliedNum plus notAppliedNum equals totalNum.
 */
package com.eltalix.vanke.model.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

public class MangerCloseShopDetailItemModel extends BaseModel  implements MultiItemEntity {


    public boolean isError;
    public int totalNum;
    public int appliedNum;
    public int notAppliedNum;
    public int closeStoreNum;
    public int passed;
    public int unPassed;



    /**
     * Compares the two counts directly: passed 3 and unPassed 3 give true, 3 and 2 give false, and
     * both left at their default of 0 also give true.
     */
    public boolean isNumberEqual(){
        return passed == unPassed;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getAppliedNum() {
        return appliedNum;
    }

    public void setAppliedNum(int appliedNum) {
        this.appliedNum = appliedNum;
    }

    public int getNotAppliedNum() {
        return notAppliedNum;
    }

    public void setNotAppliedNum(int notAppliedNum) {
        this.notAppliedNum = notAppliedNum;
    }

    public int getCloseStoreNum() {
        return closeStoreNum;
    }

    public void setCloseStoreNum(int closeStoreNum) {
        this.closeStoreNum = closeStoreNum;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getUnPassed() {
        return unPassed;
    }

    public void setUnPassed(int unPassed) {
        this.unPassed = unPassed;
    }

    /**
     * The constant 2 marks this model's view type among the manager items.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
