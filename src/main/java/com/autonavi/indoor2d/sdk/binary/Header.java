/*
 * Carries five integer header values: data version, struct version, floor count, data length and
 * reserved length, plus three struct-version constants. Fields are public and are set without
 * checks.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * 数据的头部信息
 */
public class Header {

    public int mVersion = 0;                   //数据版本号
    public int mStructVersion = 0;            //结构版本号
    /**
     * Floor count as recorded here; Building keeps its own floor lists and BuildingInfo its own
     * mFloorNum, and nothing here keeps the three in step.
     */
    public int mFloorNum = 0;                  //楼层个数
    public int mLength = 0;                    //数据长度
    public int mReserveLength = 0;             //预留长度
    
    /**
     * Struct versions 1 to 3 as int constants for comparison with mStructVersion; the no-arg
     * constructor leaves mStructVersion at 0, which matches none of them.
     */
    public final static int DATA_STRUCT_VERSION_1 = 0x01;
    public final static int DATA_STRUCT_VERSION_2 = 0x02;
    public final static int DATA_STRUCT_VERSION_3 = 0x03;
    
    public Header(int version, int structVersion, int floorNum, int length,
            int reserveLength) {
        this.mVersion = version;
        this.mStructVersion = structVersion;
        this.mFloorNum = floorNum;
        this.mLength = length;
        this.mReserveLength = reserveLength;
    }

    public Header() {
        this.mVersion = 0;
        this.mStructVersion = 0;
        this.mFloorNum = 0;
        this.mLength = 0;
        this.mReserveLength = 0;
    }

    public int getFloorNum() {
        return mFloorNum;
    }

    public int getLength() {
        return mLength;
    }

    public int getReserveLength() {
        return mReserveLength;
    }

    public int getStructVersion() {
        return mStructVersion;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setFloorNum(int floorNum) {
        this.mFloorNum = floorNum;
    }

    public void setLength(int length) {
        this.mLength = length;
    }

    public void setReserveLength(int reserveLength) {
        this.mReserveLength = reserveLength;
    }

    public void setStructVersion(int structVersion) {
        this.mStructVersion = structVersion;
    }

    public void setVersion(int version) {
        this.mVersion = version;
    }
    
}
