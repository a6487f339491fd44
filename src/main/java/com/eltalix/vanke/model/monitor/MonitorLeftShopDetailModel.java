package com.eltalix.vanke.model.monitor;

import com.eltalix.vanke.model.arithmetic.ArithmeticListSubjectCatalogModel;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One algorithm's reading on a monitor: its name and type, and the value it gave.
 */
public class MonitorLeftShopDetailModel extends BaseModel {

    public String name;
    public String type;
    public String value;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The algorithm's icon, chosen by name as for the algorithm list.
     */
    public int getBg() {
        ArithmeticListSubjectCatalogModel catalog = new ArithmeticListSubjectCatalogModel();
        catalog.name = name;
        return catalog.getBg();
    }
}
