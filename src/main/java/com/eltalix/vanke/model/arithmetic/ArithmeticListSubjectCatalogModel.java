/*
 * Holds one algorithm entry tied to a subject catalog item, with id, type, version, creator
 * details and open, in-use and error flags. Apart from plain accessors, it maps the entry's name
 * to an icon resource.
 */
package com.eltalix.vanke.model.arithmetic;

import com.eltalix.vanke.R;

import net.gtr.framework.rx.model.BaseModel;

public class ArithmeticListSubjectCatalogModel extends BaseModel {

    public int arithmeticId;
    public String subjectCatalogItemId;
    public String createBy;
    public String createTime;
    public String name;
    public boolean open;
    public boolean use;
    /**
     * The open, use and isError flags are independent booleans defaulting to false, and nothing
     * here ties an error to the other two.
     */
    public boolean isError;
    public String version;
    public String arithmeticType;


    public int getArithmeticId() {
        return arithmeticId;
    }

    public String getArithmeticType() {
        return arithmeticType;
    }

    /**
     * Picks the icon by exact string match on name against four fixed labels, checked in order.
     * The icon depends only on name, and arithmeticType plays no part. equals is called on the
     * literal, so a null name does not throw and falls through to the default branch. Any
     * unmatched name, including one that differs only in spacing, gets the same icon as the first
     * label.
     */
    public int getBg() {
        if ("高低温算法".equals(name)) {
            return R.mipmap.icon_arithmetic_high_temp;
        } else if ("漏水算法".equals(name)) {
            return R.mipmap.icon_arithmetic_leak;
        } else if ("人流算法".equals(name)) {
            return R.mipmap.icon_arithmetic_gas_meter;
        } else if ("抄表算法".equals(name)) {
            return R.mipmap.icon_arithmetic_water_meter;
        } else {
            return R.mipmap.icon_arithmetic_high_temp;
        }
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

    public boolean isError() {
        return isError;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isUse() {
        return use;
    }

    public Object getSubjectCatalogItemId() {
        return subjectCatalogItemId;
    }

    public String getVersion() {
        return version;
    }

    public void setArithmeticId(int arithmeticId) {
        this.arithmeticId = arithmeticId;
    }

    public void setArithmeticType(String arithmeticType) {
        this.arithmeticType = arithmeticType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setError(boolean error) {
        isError = error;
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
