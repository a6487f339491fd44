package com.eltalix.vanke.model.closeshop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

/**
 * A close-shop application as its gas-valve row shows it: the valve photo, the valve value (status)
 * and remark of the check, and the row type (1 on the checked application's page).
 */
public class CloseShopApplyModel extends BaseModel implements MultiItemEntity {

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
    public int type;

    /** The application's detail as a row of the gas-valve list. */
    public static CloseShopApplyModel intentCloseShopApply(CloseShopApplyDetailModel model) {
        CloseShopApplyModel apply = new CloseShopApplyModel();
        apply.id = model.getId();
        apply.name = model.getName();
        apply.addr = model.getAddr();
        apply.closeTime = model.getCloseTime();
        apply.picId = model.getPicId();
        apply.picture = model.getPicture();
        apply.imgUrl = model.getImgUrl();
        apply.valveSwitch = model.getValveSwitch();
        // The row's status is its valve value ("0" closed), which GasTurnApplyAdapter ticks by.
        apply.status = model.getValveSwitch();
        apply.remark = model.getRemark();
        return apply;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getPicId() {
        return picId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
