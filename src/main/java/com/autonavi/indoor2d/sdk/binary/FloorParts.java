/*
 * Holds one part of a floor: an outline as OffsetPoint values and a separately stored count of
 * those points.
 */
package com.autonavi.indoor2d.sdk.binary;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个层面的部分
 */
public class FloorParts {

    /**
     * Set independently of the list, so it can differ from mFloorOutlineList.size(); no method
     * here reconciles the two.
     */
    public int mFloorPartsGeoCounts = 0;           //该楼层片区的轮廓点个数
    public List<OffsetPoint> mFloorOutlineList = new ArrayList<OffsetPoint>();               //该楼层片区的轮廓点

    public FloorParts(int floorPartsGeoCounts, List<OffsetPoint> floorOutlineList) {
        this.mFloorPartsGeoCounts = floorPartsGeoCounts;
        this.mFloorOutlineList = floorOutlineList;
    }

    /**
     * Empty outline and zero count, a state where count and size agree.
     */
    public FloorParts() {
        this.mFloorPartsGeoCounts = 0;
        this.mFloorOutlineList = new ArrayList<OffsetPoint>();
    }

    public List<OffsetPoint> getFloorOutlineList() {
        return mFloorOutlineList;
    }

    public int getFloorPartsGeoCounts() {
        return mFloorPartsGeoCounts;
    }

    public void setFloorOutlineList(List<OffsetPoint> floorOutlineList) {
        this.mFloorOutlineList = floorOutlineList;
    }

    public void setFloorPartsGeoCounts(int floorPartsGeoCounts) {
        this.mFloorPartsGeoCounts = floorPartsGeoCounts;
    }
}
