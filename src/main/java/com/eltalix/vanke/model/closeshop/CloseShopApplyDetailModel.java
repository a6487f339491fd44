package com.eltalix.vanke.model.closeshop;

import android.text.TextUtils;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One close-shop application: the shop, when it closes, the photo, the gas valve state, and the
 * review status ("0" waiting, "1" passed, "2" refused) with its remark.
 */
public class CloseShopApplyDetailModel extends BaseModel {

    public int id;
    public String name;
    public String addr;
    public String closeTime;
    public int picId;
    public String picture;
    public String imgUrl;
    public String valveSwitch;
    public String status;
    public String remark;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public int getPicId() {
        return picId;
    }

    public String getPicture() {
        return picture;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getValveSwitch() {
        return valveSwitch;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The review status as text: "0" 未处理, "1" 已通过, "2" 已拒绝, anything else "".
     */
    public String dealStatus() {
        if (TextUtils.equals("0", status)) {
            return "未处理";
        } else if (TextUtils.equals("1", status)) {
            return "已通过";
        } else if (TextUtils.equals("2", status)) {
            return "已拒绝";
        }
        return "";
    }
}
