/*
 * Carries one building's descriptive record: two ids, Chinese and English names, a default floor,
 * three more byte fields, a type string, a centre GeoPoint and two counts. The full constructor
 * and the setters store values without checks, and the no-arg constructor sets every field to null
 * or zero. The length constants give fixed string widths for the id, name and type fields, but
 * nothing in this class pads or truncates strings to them.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * Building 基本信息
 */
public class BuildingInfo {
    public String  mPId = null;    // 室内面状要素PID
    public String  mCpId = null; // 室内面状要素CPID
    public String  mNameCn = null; // CN-cn
    public String  mNameEn = null; // CN-en
    /**
     * A signed byte, so it holds -128 to 127; a value cast from an int above 127 comes back
     * negative, for example (byte) 200 is -56.
     */
    public byte  mDefualtFloor = 0; // 默认楼层
    public byte  mLocation = 0;
    public byte  mPano = 0;
    public byte  mRouting = 0;
    public String  mBuildingtype = null; // Building的类型
    public GeoPoint  mCenterPoint = null; // 面状面中心点
    /**
     * mFloorNum and mGeoPointsNum are plain counts; nothing here checks them against
     * Header.mFloorNum, Building's floor lists or any outline list.
     */
    public int  mFloorNum = 0; //所有楼层数
    public int  mGeoPointsNum = 0; // 面Geometry点数目

    /**
     * Width constants only; none is applied when a string field is set.
     */
    public final static int PID_LENGTH = 12;    //PID长度
    public final static int CPID_LENGTH = 12;     //CPID长度
    public final static int NAME_CN_LENGTH = 64;    //中文名称长度
    public final static int NAME_EN_LENGTH = 64;    //英文名称长度
    public final static int BUILDING_TYPE_LENGTH = 8;     //Building的类型长度
    
    /**
     * Assigns every argument as given; strings and the centre point may be null.
     */
    public BuildingInfo(String pId, String cpId,
            String nameCn, String nameEn, byte defualtFloor,
            byte location, byte pano,
            byte routing, String buildingtype,
            GeoPoint centerPoint, int floorNum,
            int geoPointsNum) {
        this.mPId = pId;
        this.mCpId = cpId;
        this.mNameCn = nameCn;
        this.mNameEn = nameEn;
        this.mDefualtFloor = defualtFloor;
        this.mLocation = location;
        this.mPano = pano;
        this.mRouting = routing;
        this.mBuildingtype = buildingtype;
        this.mCenterPoint = centerPoint;
        this.mFloorNum = floorNum;
        this.mGeoPointsNum = geoPointsNum;
    }

    public BuildingInfo() {
        this.mPId = null;
        this.mCpId = null;
        this.mNameCn = null;
        this.mNameEn = null;
        this.mDefualtFloor = 0;
        this.mLocation = 0;
        this.mPano = 0;
        this.mRouting = 0;
        this.mBuildingtype = null;
        this.mCenterPoint = null;
        this.mFloorNum = 0;
        this.mGeoPointsNum = 0;
    }

    public String getBuildingtype() {
        return mBuildingtype;
    }

    public GeoPoint getCenterPoint() {
        return mCenterPoint;
    }

    public String getCpId() {
        return mCpId;
    }

    /**
     * Returns the raw signed byte; to read it as unsigned, mask with 0xFF, so -56 & 0xFF gives
     * 200.
     */
    public byte getDefualtFloor() {
        return mDefualtFloor;
    }

    public int getFloorNum() {
        return mFloorNum;
    }

    public int getGeoPointsNum() {
        return mGeoPointsNum;
    }
    
    public byte getLocation() {
        return mLocation;
    }

    public String getNameCn() {
        return mNameCn;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public String getPId() {
        return mPId;
    }

    public byte getPano() {
        return mPano;
    }

    public byte getRouting() {
        return mRouting;
    }

    public void setBuildingtype(String buildingtype) {
        this.mBuildingtype = buildingtype;
    }

    public void setCenterPoint(GeoPoint centerPoint) {
        this.mCenterPoint = centerPoint;
    }

    public void setCpId(String cpId) {
        this.mCpId = cpId;
    }

    public void setDefualtFloor(byte defualtFloor) {
        this.mDefualtFloor = defualtFloor;
    }

    public void setFloorNum(int floorNum) {
        this.mFloorNum = floorNum;
    }

    public void setGeoPointsNum(int geoPointsNum) {
        this.mGeoPointsNum = geoPointsNum;
    }

    public void setLocation(byte location) {
        this.mLocation = location;
    }

    public void setNameCn(String nameCn) {
        this.mNameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.mNameEn = nameEn;
    }

    public void setPId(String pId) {
        this.mPId = pId;
    }

    public void setPano(byte pano) {
        this.mPano = pano;
    }

    public void setRouting(byte routing) {
        this.mRouting = routing;
    }


}
