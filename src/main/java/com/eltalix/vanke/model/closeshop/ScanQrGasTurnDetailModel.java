/*
 * Plain string holder for a project id, subject catalog code, image address, valve switch value
 * and close time. It has getters and setters but no checks, defaults or conversions.
 */
package com.eltalix.vanke.model.closeshop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

public class ScanQrGasTurnDetailModel extends BaseModel implements MultiItemEntity {

    public String projectId;
    public String subjectCatalogCode;

    public String imgUrl;
    public String valveSwitch;
    public String closeTime;

    public String getCloseTime() {
        return closeTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Always 0, so every instance reports the same view type in a multi-type list.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSubjectCatalogCode() {
        return subjectCatalogCode;
    }

    public String getValveSwitch() {
        return valveSwitch;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSubjectCatalogCode(String subjectCatalogCode) {
        this.subjectCatalogCode = subjectCatalogCode;
    }

    public void setValveSwitch(String valveSwitch) {
        this.valveSwitch = valveSwitch;
    }

}
