/*
 * Holds one alarm handling record as plain fields with matching getters and setters. Nothing is
 * computed, validated or copied, so each getter returns exactly what was last set or left at its
 * default.
 */
package com.eltalix.vanke.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSubmitDetailModel extends BaseModel {

    /**
     * The numeric ids default to 0 and the strings to null until set, so an unset id reads the
     * same as a real zero.
     */
    public int alarmHistoryId;
    public String createBy;
    public String createdDate;
    public String dealMsg;
    public int id;
    /**
     * Both imageUrl and url are kept exactly as given, with no base address prepended here.
     */
    public String imageUrl;
    public String solution;
    public String url;

    public int getAlarmHistoryId() {
        return alarmHistoryId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDealMsg() {
        return dealMsg;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSolution() {
        return solution;
    }

    public String getUrl() {
        return url;
    }

    public void setAlarmHistoryId(int alarmHistoryId) {
        this.alarmHistoryId = alarmHistoryId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDealMsg(String dealMsg) {
        this.dealMsg = dealMsg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
