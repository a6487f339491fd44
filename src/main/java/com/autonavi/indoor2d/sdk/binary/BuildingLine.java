/*
 * Plain record for an inter-building line: ids, a type byte, a point count and one GeoPoint.
 */
package com.autonavi.indoor2d.sdk.binary;

public class BuildingLine {
    
    public String mPId = null; //楼间线PID
    public String mCpId = null;    //楼间线CPID
    public byte mLineType = 0;   // 线类型

    public int mGeoPointsNum = 0;            //面Geometry点数目
    public GeoPoint mLineGeo;        // 面状面Geometry

}
