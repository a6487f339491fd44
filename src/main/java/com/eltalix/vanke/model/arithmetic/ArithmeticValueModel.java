/*
 * Holds one algorithm reading: the catalog item's id and name, its type and its value text. The
 * getter substitutes a placeholder whenever the value is missing.
 */
package com.eltalix.vanke.model.arithmetic;

import android.text.TextUtils;

import net.gtr.framework.rx.model.BaseModel;

public class ArithmeticValueModel extends BaseModel {

    //算法id
    public int subjectCatalogItemId;
    //算法名称
    public String subjectCatalogItemName;
    //算法值
    public String val = "未知";

    public String arithmeticType;

    public String getArithmeticType() {
        return arithmeticType;
    }

    public int getSubjectCatalogItemId() {
        return subjectCatalogItemId;
    }

    public String getSubjectCatalogItemName() {
        return subjectCatalogItemName;
    }

    public String getVal() {
        // TextUtils.isEmpty treats both null and "" as empty, so after setVal(null) or setVal("")
        // the getter returns the same placeholder the field starts with. Any other text, even
        // whitespace, is returned unchanged.
        if (TextUtils.isEmpty(val)){
            return  "未知";
        }
        return val;
    }

    public void setArithmeticType(String arithmeticType) {
        this.arithmeticType = arithmeticType;
    }

    public void setSubjectCatalogItemId(int subjectCatalogItemId) {
        this.subjectCatalogItemId = subjectCatalogItemId;
    }

    public void setSubjectCatalogItemName(String subjectCatalogItemName) {
        this.subjectCatalogItemName = subjectCatalogItemName;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
