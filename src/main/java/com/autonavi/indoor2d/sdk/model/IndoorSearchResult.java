/*
 * Plain data holder for one indoor search hit: identifiers, floor index, name, address and brand
 * id. isFromSearchPubBack marks whether the hit came from the public base-map search and starts
 * false.
 */
package com.autonavi.indoor2d.sdk.model;

import java.io.Serializable;

/**
 * 搜索结果
 *
 */
public class IndoorSearchResult implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     *  唯一标识
     */
    public String mFindId;

    /**
     * 公共地图的SNDTType type;
     */
    public String mSndtType;
    /**
     * 所在楼层索引
     */
    public int mFloor;

    /**
     * 高德PID
     */
    public String mNaviId;
    /**
     * 名称
     */
    public String mName;
    /**
     * 地址
     */
    public String mAddress;

    /**
     * 商家id
     */
    public String mBrandId;
    /**
     * 是否来着公共底图的结果
     */
    public boolean isFromSearchPubBack = false;
}
