/*
 * Plain serializable list-item record for one indoor object, holding ids, names, contact fields,
 * type codes, latitude and longitude as floats, area, center point and render mode. Only the two
 * flags and mToFloorId get explicit defaults, and the object references start null.
 */
package com.autonavi.indoor2d.sdk.model;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * 列表项
 *
 */
public class TIndoorObject implements Serializable {
    public static final long serialVersionUID = 1L;

    public String mStrFID;
    public String mStrID;

    public String mNaviID;//高德id
    public String mName;
    public String mName_en;
    public String mAddress;
    public String mTel;
    public String mCid;
    public String mNumber;

    public int mType;

    public int mHigh;

    public float mLatitude;//纬度
    public float mLongitude;//经度

    public float mArea;

    public PointF mIndoorCenter;

    public int mLegendType;

    public boolean isFunc = false;
    public boolean isModelPoint = false;
    public int mToFloorId = 0;
    public RenderMode mRenderMode = null;

    public TIndoorObject() {
    }

}
