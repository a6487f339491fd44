/*
 * Holds the fields of a close-store push message, which Gson parses from the message body, and is
 * passed to MainActivity as a serializable extra. The int fields stay 0 when the JSON omits them,
 * and the strings stay null.
 */
package com.eltalix.vanke.jpush;

import net.gtr.framework.rx.model.BaseModel;

public class JPushCloseApplyDetailModel extends BaseModel {

    public int id;        //        消息主键id
    public int closeStoreId;   //        闭店申请id
    public String closeStoreResult;     //        闭店完成状态

    public String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCloseStoreId() {
        return closeStoreId;
    }

    public void setCloseStoreId(int closeStoreId) {
        this.closeStoreId = closeStoreId;
    }

    public String getCloseStoreResult() {
        return closeStoreResult;
    }

    public void setCloseStoreResult(String closeStoreResult) {
        this.closeStoreResult = closeStoreResult;
    }
}
