/*
 * Holds the result view of a close-shop check: the same shop fields as the submit model, without
 * check status or input text. intentCloseShopApply copies them from a CloseShopApplyDetailModel.
 * getImgUrl builds the image address from the picture value when one is present and falls back to
 * imgUrl otherwise.
 */
package com.eltalix.vanke.model.closeshop;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

public class CloseShopCheckSubmitResultDetailModel extends BaseModel implements MultiItemEntity {

    public int id;
    public String name;
    public String imgUrl = "https://seopic.699pic.com/photo/40165/0237.jpg_wh1200.jpg";
    public String addr;
    public String status;
    public String closeTime;
    public String remark;
    public String valveSwitch;
    public int picId;
    public String picture;

    public static CloseShopCheckSubmitResultDetailModel intentCloseShopApply(CloseShopApplyDetailModel model) {
        CloseShopCheckSubmitResultDetailModel model1 = new CloseShopCheckSubmitResultDetailModel();
        model1.setImgUrl(model.getImgUrl());
        model1.setAddr(model.getAddr());
        model1.setCloseTime(model.getCloseTime());
        model1.setId(model.getId());
        model1.setName(model.getName());
        model1.setPicId(model.getPicId());
        model1.setRemark(model.getRemark());
        model1.setStatus(model.getStatus());
        model1.setValveSwitch(model.getValveSwitch());
        // Picture becomes the decimal text of picId; for example, picId 42 gives "42". An int
        // always yields non-empty text, even 0 becoming "0", so a model made here always takes the
        // picture branch of getImgUrl.
        model1.setPicture(model.getPicId() + "");
        return model1;
    }

    public String getAddr() {
        return addr;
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

    public String getImgUrl() {
        // Picture takes precedence over imgUrl. The base comes from a system property with a
        // built-in fallback, and the picture text is appended unchanged, so picture "42" gives the
        // base followed by 42.
        if (!TextUtils.isEmpty(picture)) {
            return System.getProperty("vanke.file.base", "https://files.example/api/oss/v1.0/file/") + picture;
        } else {
            return imgUrl;
        }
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

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
