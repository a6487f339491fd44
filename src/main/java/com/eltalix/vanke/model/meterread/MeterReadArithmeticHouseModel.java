/*
 * Pairs a house id with its name, both set at construction and changeable through setters.
 */
package com.eltalix.vanke.model.meterread;

import net.gtr.framework.rx.model.BaseModel;

public class MeterReadArithmeticHouseModel extends BaseModel {

    public String houseId; //id
    public String houseNam; //名称

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public MeterReadArithmeticHouseModel(String houseId, String houseNam) {
        this.houseId = houseId;
        this.houseNam = houseNam;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseNam() {
        return houseNam;
    }

    public void setHouseNam(String houseNam) {
        this.houseNam = houseNam;
    }
}
