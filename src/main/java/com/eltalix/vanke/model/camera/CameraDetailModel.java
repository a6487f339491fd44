/*
 * Describes one camera as plain fields: a serial, the hls and rtmp fields each with an Hd variant,
 * an online indicator, catalog code and id, guide fields and a list of control records. No
 * accessor converts or validates, so each getter returns exactly what was stored.
 */
package com.eltalix.vanke.model.camera;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class CameraDetailModel extends BaseModel {

    public String cameraSn;
    public String guideDeviceId;
    public String guideItemId;
    /**
     * getGuideRecords hands back this same list reference, so adding or removing entries through
     * it changes the model. The field is null until set.
     */
    public List<CameraControlRecordModel> guideRecords;
    public String guideValue;
    /**
     * Each of hls and rtmp is stored independently of its Hd counterpart, so one can be set while
     * the other stays null.
     */
    public String hls;
    public String hlsHd;
    /**
     * An int rather than a boolean; nothing here restricts it to particular values, and it
     * defaults to 0.
     */
    public int online;
    public String rtmp;
    public String rtmpHd;
    public String subjectCatalogCode;
    public String subjectCatalogId;

    public String getCameraSn() {
        return cameraSn;
    }

    public String getGuideDeviceId() {
        return guideDeviceId;
    }

    public String getGuideItemId() {
        return guideItemId;
    }

    public List<CameraControlRecordModel> getGuideRecords() {
        return guideRecords;
    }

    public String getGuideValue() {
        return guideValue;
    }

    public String getHls() {
        return hls;
    }

    public String getHlsHd() {
        return hlsHd;
    }

    public int getOnline() {
        return online;
    }

    public String getRtmp() {
        return rtmp;
    }

    public String getRtmpHd() {
        return rtmpHd;
    }

    public String getSubjectCatalogCode() {
        return subjectCatalogCode;
    }

    public String getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public void setGuideDeviceId(String guideDeviceId) {
        this.guideDeviceId = guideDeviceId;
    }

    public void setGuideItemId(String guideItemId) {
        this.guideItemId = guideItemId;
    }

    public void setGuideRecords(List<CameraControlRecordModel> guideRecords) {
        this.guideRecords = guideRecords;
    }

    public void setGuideValue(String guideValue) {
        this.guideValue = guideValue;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setHlsHd(String hlsHd) {
        this.hlsHd = hlsHd;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public void setSubjectCatalogCode(String subjectCatalogCode) {
        this.subjectCatalogCode = subjectCatalogCode;
    }

    public void setSubjectCatalogId(String subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }


}
