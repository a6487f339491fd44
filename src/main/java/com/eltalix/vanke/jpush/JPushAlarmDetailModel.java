/*
 * Holds the fields of an alarm push message, which Gson fills from the message body by matching
 * field names, and is carried to MainActivity as a serializable extra. Every field is a string, so
 * any key missing from the JSON stays null.
 */
package com.eltalix.vanke.jpush;

import net.gtr.framework.rx.model.BaseModel;

public class JPushAlarmDetailModel extends BaseModel {

    public String id;             //        告警id
    public String alarmAddr;         //       告警地址
    public String alarmInfo;        //        告警原因
    public String name;    //告警点位名称
    public String historyId;    //告警期间的履历id
    /**
     * The notification built from this model reads only alarmAddr and alarmInfo.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlarmAddr() {
        return alarmAddr;
    }

    public void setAlarmAddr(String alarmAddr) {
        this.alarmAddr = alarmAddr;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }
}
