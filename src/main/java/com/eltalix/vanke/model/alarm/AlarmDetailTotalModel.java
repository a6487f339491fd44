/*
 * Flattens one alarm and its linked device into a single object of public fields, so a detail
 * screen can read the address, coordinates, times, status and icon from one place. Static
 * factories build it from either an AlarmDealDetailModel or one list row
 * (AlarmListDetailModel.ResultBean). They copy the alarm fields directly and read the device
 * fields through getZwoVo() and its getParam(). Only the ResultBean factory fills checkStatus,
 * solution and alarmHistoryPic; the two AlarmDealDetailModel factories leave them at 0 and null.
 * Each factory returns a new instance, and the getters and setters only read and write the fields.
 */
package com.eltalix.vanke.model.alarm;

import common.util.Logger;

import com.eltalix.vanke.enums.ClusterType;

import com.google.gson.Gson;

import net.gtr.framework.rx.model.BaseModel;

/**
 * @Package com.eltalix.vanke.model.alarm
 * @Description: 封装了不同状态的设备信息
 */
public class AlarmDetailTotalModel extends BaseModel {
    public String address; //设备地址
    public int equipmentId;//设备类型图标资源id
    /**
     * Every factory overwrites this with the device param's name, so the empty default only
     * survives on an instance made with new and filled by hand.
     */
    public String equipmentName = ""; //设备名称
    public String alarmEndTime;//告警结束时间
    public int alarmHistoryId;//告警id
    public String alarmName;// 告警设备名称
    public String alarmStartTime;// 开始时间
    public String longitude;// 经度
    public String latitude;//纬度
    public ClusterType clusterType; //设备cluster枚举
    public String number;
    public String solution;
    public String alarmHistoryPic;
    /**
     * Kept as text: the factories turn the source's catalog id into its string form, so a numeric
     * id of 12 is stored as "12".
     */
    public String subjectCatalogId;//设备类型
    /**
     * Stays 0 when the model is built from an AlarmDealDetailModel; only the ResultBean factory
     * copies it.
     */
    public int checkStatus;//设备处理状态
    public String codePrefix;//代码前缀
    public String telephone;//负责人电话

    /**
     * Copies from an AlarmDealDetailModel. getZwoVo() and its getParam() are dereferenced without
     * checks, so if either returns null a NullPointerException is thrown. checkStatus, solution
     * and alarmHistoryPic are not set here.
     */
    public static AlarmDetailTotalModel intentAlarmDetailTotal(AlarmDealDetailModel temp) {
        AlarmDetailTotalModel alarmDetailTotal = new AlarmDetailTotalModel();
        AlarmDealDetailModel alarmDealDetailModel = temp;
        alarmDetailTotal.setAddress(alarmDealDetailModel.getZwoVo().getParam().getAddress());
        alarmDetailTotal.setEquipmentId(alarmDealDetailModel.getZwoVo().getEquipmentTypeBgId());
        alarmDetailTotal.setEquipmentName(alarmDealDetailModel.getZwoVo().getParam().getName());
        alarmDetailTotal.setAlarmEndTime(alarmDealDetailModel.getAlarmEndTime());
        alarmDetailTotal.setAlarmHistoryId(alarmDealDetailModel.getAlarmHistoryId());
        alarmDetailTotal.setAlarmName(alarmDealDetailModel.getAlarmName());
        alarmDetailTotal.setAlarmStartTime(alarmDealDetailModel.getAlarmStartTime());
        alarmDetailTotal.setLatitude(alarmDealDetailModel.getZwoVo().getParam().getLatitude());
        alarmDetailTotal.setLongitude(alarmDealDetailModel.getZwoVo().getParam().getLongitude());
        alarmDetailTotal.setClusterType(alarmDealDetailModel.getZwoVo().getClusterType());
        alarmDetailTotal.setNumber(alarmDealDetailModel.getZwoVo().getParam().getNumber());
        // Appending an empty string converts the catalog id to a String for the String field.
        alarmDetailTotal.setSubjectCatalogId(alarmDealDetailModel.getZwoVo().getSubjectCatalogId()+"");
        alarmDetailTotal.setCodePrefix(alarmDealDetailModel.getZwoVo().getCodePrefix());
        alarmDetailTotal.setTelephone(alarmDealDetailModel.getZwoVo().getParam().getManagerPhone());
        return alarmDetailTotal;
    }

    /**
     * Builds the model from one row of an alarm list. Unlike the AlarmDealDetailModel overloads,
     * it also copies checkStatus and, when present, the timeline solution and the picture URL.
     * zwoVo and its param are read unchecked, so both must be non-null.
     */
    public static AlarmDetailTotalModel intentAlarmDetailTotalModel(AlarmListDetailModel.ResultBean temp) {
        AlarmDetailTotalModel alarmDetailTotal = new AlarmDetailTotalModel();
        AlarmListDetailModel.ResultBean alarmDealDetailModel = temp;
        alarmDetailTotal.setAddress(alarmDealDetailModel.getZwoVo().getParam().getAddress());
        // The id comes from the device's code prefix. For example, "ZWODP_01" stores the store
        // icon, and a null or unlisted prefix stores the default icon.
        alarmDetailTotal.setEquipmentId(alarmDealDetailModel.getZwoVo().getEquipmentTypeBgId());
        alarmDetailTotal.setEquipmentName(alarmDealDetailModel.getZwoVo().getParam().getName());
        alarmDetailTotal.setAlarmEndTime(alarmDealDetailModel.getAlarmEndTime());
        alarmDetailTotal.setAlarmHistoryId(alarmDealDetailModel.getAlarmHistoryId());
        alarmDetailTotal.setAlarmName(alarmDealDetailModel.getAlarmName());
        alarmDetailTotal.setAlarmStartTime(alarmDealDetailModel.getAlarmStartTime());
        alarmDetailTotal.setLatitude(alarmDealDetailModel.getZwoVo().getParam().getLatitude());
        alarmDetailTotal.setLongitude(alarmDealDetailModel.getZwoVo().getParam().getLongitude());
        // clusterType and equipmentId are derived from separate tables of prefixes, so they can
        // disagree: "ZWOSXT_01" gives CAMERA here but the monitor-area icon above.
        alarmDetailTotal.setClusterType(alarmDealDetailModel.getZwoVo().getClusterType());
        alarmDetailTotal.setNumber(alarmDealDetailModel.getZwoVo().getParam().getNumber());
        // On ZwoVoBean this id is an int, so an unset value is 0 and is stored as "0".
        alarmDetailTotal.setSubjectCatalogId(""+alarmDealDetailModel.getZwoVo().getSubjectCatalogId());
        alarmDetailTotal.setCodePrefix(alarmDealDetailModel.getZwoVo().getCodePrefix());
        alarmDetailTotal.setTelephone(alarmDealDetailModel.getZwoVo().getParam().getManagerPhone());
        alarmDetailTotal.setCheckStatus(alarmDealDetailModel.getCheckStatus());
        // Serialises the whole source row, including zwoVo and param, with Gson on every call,
        // before the optional parts are read.
        Logger.log("D366712F541D4EC3B7489EF32891A190 = " + new Gson().toJson(temp));
        // The timeline detail is optional; when it is absent, solution stays null.
        if (alarmDealDetailModel.getAlarmHistoryTimeLineDetail()!= null){
            Logger.log("D366712F541D4EC3B7489EF32891A190 ");
            alarmDetailTotal.setSolution(alarmDealDetailModel.getAlarmHistoryTimeLineDetail().getSolution());
        }
        // The picture path is appended straight after a base taken from the vanke.file.base system
        // property, or after the built-in default when that property is unset. No separator is
        // inserted, so the base must end with one: a base ending in "file/" and a url of "a.jpg"
        // give ".../file/a.jpg". Without a picture bean the field stays null.
        if (alarmDealDetailModel.getAlarmHistoryPic() != null ){
            alarmDetailTotal.setAlarmHistoryPic(System.getProperty("vanke.file.base", "https://www.alarm-files.example/api/oss/v1.0/file/")+alarmDealDetailModel.getAlarmHistoryPic().getUrl());
        }
        return alarmDetailTotal;
    }

    public String getAddress() {
        return address;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public int getAlarmHistoryId() {
        return alarmHistoryId;
    }

    public String getAlarmHistoryPic() {
        return alarmHistoryPic;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public ClusterType getClusterType() {
        return clusterType;
    }

    public String getCodePrefix() {
        return codePrefix;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNumber() {
        return number;
    }

    public String getSolution() {
        return solution;
    }

    public String getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public void setAlarmHistoryId(int alarmHistoryId) {
        this.alarmHistoryId = alarmHistoryId;
    }

    public void setAlarmHistoryPic(String alarmHistoryPic) {
        this.alarmHistoryPic = alarmHistoryPic;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setClusterType(ClusterType clusterType) {
        this.clusterType = clusterType;
    }

    public void setCodePrefix(String codePrefix) {
        this.codePrefix = codePrefix;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setSubjectCatalogId(String subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Does the same copying as intentAlarmDetailTotal. Java picks between the two
     * intentAlarmDetailTotalModel overloads by the static type of the argument. checkStatus,
     * solution and alarmHistoryPic are left unset, and zwoVo and param must be non-null.
     */
    public static AlarmDetailTotalModel intentAlarmDetailTotalModel(AlarmDealDetailModel alarmDealDetailModel) {
        AlarmDetailTotalModel alarmDetailTotal = new AlarmDetailTotalModel();
        alarmDetailTotal.setAddress(alarmDealDetailModel.getZwoVo().getParam().getAddress());
        alarmDetailTotal.setEquipmentId(alarmDealDetailModel.getZwoVo().getEquipmentTypeBgId());
        alarmDetailTotal.setEquipmentName(alarmDealDetailModel.getZwoVo().getParam().getName());
        alarmDetailTotal.setAlarmEndTime(alarmDealDetailModel.getAlarmEndTime());
        alarmDetailTotal.setAlarmHistoryId(alarmDealDetailModel.getAlarmHistoryId());
        alarmDetailTotal.setAlarmName(alarmDealDetailModel.getAlarmName());
        alarmDetailTotal.setAlarmStartTime(alarmDealDetailModel.getAlarmStartTime());
        alarmDetailTotal.setLatitude(alarmDealDetailModel.getZwoVo().getParam().getLatitude());
        alarmDetailTotal.setLongitude(alarmDealDetailModel.getZwoVo().getParam().getLongitude());
        alarmDetailTotal.setClusterType(alarmDealDetailModel.getZwoVo().getClusterType());
        alarmDetailTotal.setNumber(alarmDealDetailModel.getZwoVo().getParam().getNumber());
        alarmDetailTotal.setSubjectCatalogId(""+alarmDealDetailModel.getZwoVo().getSubjectCatalogId());
        alarmDetailTotal.setCodePrefix(alarmDealDetailModel.getZwoVo().getCodePrefix());
        alarmDetailTotal.setTelephone(alarmDealDetailModel.getZwoVo().getParam().getManagerPhone());
        return alarmDetailTotal;
    }

}
