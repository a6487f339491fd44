/*
 * Holds one past pushed alarm record as public fields with matching getters and setters, so
 * callers can read it either directly or through the accessors. No method does more than read or
 * write a single field.
 */
package com.eltalix.vanke.model.push;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 历史推送消息
 */
public class HistoryPushContentModel extends BaseModel {

    public int id;                    //违规点id
    public String name;               //店铺名称
    public String code;               //编号
    public String alarmAddr;          //报警位置
    public String alarmInfo;          //报警类型
    /**
     * No inline note explains this identifier; it is stored separately from id and closeStoreId,
     * and like every int here it stays 0 until set.
     */
    public int historyId;
    /**
     * closeStoreId and closeStoreResult go together; the result is a String and stays null until
     * set, while the id defaults to 0.
     */
    public int closeStoreId;          //关店ID
    public String closeStoreResult;   //关店结果

    public String getAlarmAddr() {
        return alarmAddr;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getCloseStoreId() {
        return closeStoreId;
    }

    public String getCloseStoreResult() {
        return closeStoreResult;
    }

    public String getCode() {
        return code;
    }

    public int getHistoryId() {
        return historyId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAlarmAddr(String alarmAddr) {
        this.alarmAddr = alarmAddr;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setCloseStoreId(int closeStoreId) {
        this.closeStoreId = closeStoreId;
    }

    public void setCloseStoreResult(String closeStoreResult) {
        this.closeStoreResult = closeStoreResult;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
