/*
 * Holds a header entry with a name, an integer code, an optional floorIndex string and a selection
 * flag, exposed both as public fields and through getters and setters.
 */
package com.eltalix.vanke.model.home;

import net.gtr.framework.rx.model.BaseModel;

public class HomeVanKeHeaderModel extends BaseModel {
    public String name;
    public String floorIndex;
    public int code;
    public boolean isCheck;

    /**
     * Only name and code are set here; floorIndex stays null and isCheck stays false until their
     * setters run.
     */
    public HomeVanKeHeaderModel(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
