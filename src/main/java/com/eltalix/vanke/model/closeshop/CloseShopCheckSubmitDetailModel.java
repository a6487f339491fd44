/*
 * Holds one close-shop check item for submission: shop id and name, address, status, close time,
 * remark, valve switch, picture id and picture, plus a check status and input text.
 * intentCloseShopApply builds one from a CloseShopApplyDetailModel, and the remaining fields are
 * filled through setters afterwards.
 */
package com.eltalix.vanke.model.closeshop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

public class CloseShopCheckSubmitDetailModel extends BaseModel implements MultiItemEntity {

    public int id;
    public String name;
    /**
     * Default image address. intentCloseShopApply overwrites it with the source's value even when
     * that value is null.
     */
    public String imgUrl = "https://seopic.699pic.com/photo/40165/0237.jpg_wh1200.jpg";
    public String addr;
    public String status;
    public String closeTime;
    public String remark;
    public String valveSwitch;
    /**
     * Not copied by intentCloseShopApply, so it stays 0 until setCheckStatus is called.
     */
    public int checkStatus;
    /**
     * Also left null by the factory until setInputStr is called.
     */
    public String inputStr;
    public int picId;
    public String picture;

    /**
     * Copies ten fields one by one into a new instance and never modifies the source. Picture is
     * copied as-is, unlike the result model below, which rebuilds picture from the picture id.
     */
    public static CloseShopCheckSubmitDetailModel intentCloseShopApply(CloseShopApplyDetailModel model) {
        CloseShopCheckSubmitDetailModel model1 = new CloseShopCheckSubmitDetailModel();
        model1.setImgUrl(model.getImgUrl());
        model1.setAddr(model.getAddr());
        model1.setCloseTime(model.getCloseTime());
        model1.setId(model.getId());
        model1.setName(model.getName());
        model1.setPicId(model.getPicId());
        model1.setRemark(model.getRemark());
        model1.setStatus(model.getStatus());
        model1.setValveSwitch(model.getValveSwitch());
        model1.setPicture(model.getPicture());
        return model1;
    }

    public String getAddr() {
        return addr;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCloseTime() {
        return closeTime;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored field directly; once the default is replaced there is no fallback to it.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getInputStr() {
        return inputStr;
    }

    public String getName() {
        return name;
    }

    public int getPicId() {
        return picId;
    }

    public String getPicture() {
        return picture;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getValveSwitch() {
        return valveSwitch;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValveSwitch(String valveSwitch) {
        this.valveSwitch = valveSwitch;
    }

}
