/*
 * Carries the fields shown for a finished alarm: equipment, alarm name, location, who handled it
 * and when, a message and a picture. Most strings start as empty text, so a getter on an untouched
 * field yields "" rather than null. The static builder fills a new model by reading a deal-detail
 * model through chains of nested getters.
 */
package com.eltalix.vanke.model.alarm;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmSubmitResultDetailModel extends BaseModel {

    public String imageUrl = "";

    public String submitMsg = "";

    public String equipmentName = "";

    public String occurTime = "";

    public String alarmName = "";

    public String location = "";

    public String dealPerson = "";

    public String dealTime = "";

    /**
     * Unlike the string fields above, equipmentId and number have no initializer, so they read as
     * 0 and null when not filled.
     */
    public int equipmentId;

    public String number;

    /**
     * Builds a result model by walking nested getters on the source. A null anywhere along those
     * chains throws a NullPointerException, so the source must be fully populated. The chains run
     * through zwoVo, its param, the timeline detail, its users and the alarm picture.
     */
    public static AlarmSubmitResultDetailModel intentAlarmDetail(AlarmDealDetailModel alarmDealDetailModel){
        AlarmSubmitResultDetailModel detailModel = new AlarmSubmitResultDetailModel();
        detailModel.setImageUrl(alarmDealDetailModel.getZwoVo().getParam().getPicture());
        detailModel.setNumber(alarmDealDetailModel.getZwoVo().getParam().getNumber());
        // The deal time comes from the timeline's occurTime, while this model's own occurTime is
        // left as the empty string.
        detailModel.setDealTime(alarmDealDetailModel.getAlarmHistoryTimeLineDetail().getOccurTime());
        detailModel.setAlarmName(alarmDealDetailModel.getAlarmName());
        // dealPerson holds whatever the users object's toString() produces, not a formatted name.
        detailModel.setDealPerson(alarmDealDetailModel.getAlarmHistoryTimeLineDetail().getUsers().toString());
        detailModel.setEquipmentName(alarmDealDetailModel.getZwoVo().getParam().getName());
        // The equipment id is taken from the equipment-type background id on zwoVo, not from the
        // param block.
        detailModel.setEquipmentId(alarmDealDetailModel.getZwoVo().getEquipmentTypeBgId());
        detailModel.setLocation(alarmDealDetailModel.getZwoVo().getParam().getAddress());
        detailModel.setSubmitMsg(alarmDealDetailModel.getMsgDetail());
        // These two calls replace the picture and message set earlier, so the model ends with
        // these values. The picture is the configured base address (the system property, or the
        // built-in default when unset) joined by plain concatenation to the alarm picture URL. The
        // message is the timeline solution. No separator is added, and a null picture URL yields
        // the base followed by the text "null".
        detailModel.setImageUrl(System.getProperty("vanke.file.base", "https://www.platform.example/api/oss/v1.0/file/")+alarmDealDetailModel.getAlarmHistoryPic().getUrl());
        detailModel.setSubmitMsg(alarmDealDetailModel.getAlarmHistoryTimeLineDetail().getSolution());
        return detailModel;
    }

    public AlarmSubmitResultDetailModel intentAlarmResult(AlarmListDetailModel.ResultBean resultBean){
        AlarmSubmitResultDetailModel detailModel = new AlarmSubmitResultDetailModel();
        return detailModel;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getDealPerson() {
        return dealPerson;
    }

    public String getDealTime() {
        return dealTime;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getNumber() {
        return number;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getSubmitMsg() {
        return submitMsg;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setDealPerson(String dealPerson) {
        this.dealPerson = dealPerson;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setSubmitMsg(String submitMsg) {
        this.submitMsg = submitMsg;
    }
}
