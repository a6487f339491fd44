/*
 * Groups one floor's data: its FloorInfo plus lists of floor parts, shops, public facilities and
 * vertical-movement facilities. The last two lists share the PubCon element type, so only the list
 * an item sits in tells the two kinds apart. Accessors hand out and take the list references
 * directly.
 */
package com.autonavi.indoor2d.sdk.binary;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内楼层数据结构
 */
public class Floor {

    public FloorInfo mFloorInfo = null;                            //楼层基本信息
    public List<FloorParts> mFloorPartList = new ArrayList<FloorParts>();                               //FloorParts
    public List<Shop> mShopList = new ArrayList<Shop>();                                    //Shop
    public List<PubCon> mPubList = new ArrayList<PubCon>();                                     //公共设施
    public List<PubCon> mConList = new ArrayList<PubCon>();                                     //垂直移动设施

    /**
     * Keeps each list as passed, null included; FloorInfo's shop, pub and con counts are not
     * compared with these lists' sizes.
     */
    public Floor(FloorInfo floorInfo, List<FloorParts> floorPartList,
            List<Shop> shopList, List<PubCon> pubList,
            List<PubCon> conList) {
        this.mFloorInfo = floorInfo;
        this.mFloorPartList = floorPartList;
        this.mShopList = shopList;
        this.mPubList = pubList;
        this.mConList = conList;
    }

    /**
     * Gives empty lists so items can be appended at once; mFloorInfo stays null until set.
     */
    public Floor() {
        this.mFloorInfo = null;
        this.mFloorPartList = new ArrayList<FloorParts>();
        this.mShopList = new ArrayList<Shop>();
        this.mPubList = new ArrayList<PubCon>();
        this.mConList = new ArrayList<PubCon>();
    }

    public List<PubCon> getConList() {
        return mConList;
    }

    public FloorInfo getFloorInfo() {
        return mFloorInfo;
    }

    public List<FloorParts> getFloorPartList() {
        return mFloorPartList;
    }

    public List<PubCon> getPubList() {
        return mPubList;
    }

    public List<Shop> getShopList() {
        return mShopList;
    }

    public void setConList(List<PubCon> conList) {
        this.mConList = conList;
    }

    public void setFloorInfo(FloorInfo floorInfo) {
        this.mFloorInfo = floorInfo;
    }

    public void setFloorPartList(List<FloorParts> floorPartList) {
        this.mFloorPartList = floorPartList;
    }

    public void setPubList(List<PubCon> pubList) {
        this.mPubList = pubList;
    }

    public void setShopList(List<Shop> shopList) {
        this.mShopList = shopList;
    }
    
}
