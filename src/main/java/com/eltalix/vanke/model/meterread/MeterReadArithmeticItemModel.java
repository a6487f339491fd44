/*
 * Holds one arithmetic entry's name, creator, creation time, linked catalog item id, version,
 * numeric id and two flags, with a getter and setter for each field.
 */
package com.eltalix.vanke.model.meterread;

import net.gtr.framework.rx.model.BaseModel;

public class MeterReadArithmeticItemModel extends BaseModel {

    public String name;
    public String createBy;
    public String createTime;
    public String subjectCatalogItemId;
    public String version;
    public int arithmeticId;
    /**
     * Both boolean flags default to false until set.
     */
    public boolean use;
    public boolean open;

    public int getArithmeticId() {
        return arithmeticId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast the result to
     * use it as text.
     */
    public Object getSubjectCatalogItemId() {
        return subjectCatalogItemId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isUse() {
        return use;
    }

    public void setArithmeticId(int arithmeticId) {
        this.arithmeticId = arithmeticId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setSubjectCatalogItemId(String subjectCatalogItemId) {
        this.subjectCatalogItemId = subjectCatalogItemId;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
