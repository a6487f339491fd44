/*
 * Holds the descriptive record of one shop: text identifiers (name, PID, CPID, logo, feature and
 * standard-type codes), three byte classifications, an outline point count and an optional
 * ShopFont. The static lengths give fixed sizes for these text fields, but nothing in this class
 * trims strings or checks them against those sizes. equals and hashCode both cover all eleven
 * instance fields, nulls included. The ShopFont is compared and hashed through its own methods, so
 * two records match only when their label placement matches too.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * 店铺List内容
 */
public class ShopInfo {
	
	/** poi,名称长度 */
	public static final int NAME_LENGTH = 64;
	
	/** poi,PID长度 */
	public static final int PID_LENGTH = 12;
	
	/** poi,CPID长度 */
	public static final int CPID_LENGTH = 24;
	
	/** poi,Logo长度 */
	public static final int LOGO_LENGTH = 12;
	
	/** poi,特征信息 */
	public static final int FEATURE_TYPE_LENGTH = 8;

	/** poi,高德标准分类 */
	public static final int FEATURE_AMAP_TYPE_LENGTH = 8;
	
	/** poi店铺名称 */
	public String mName = null;
	
	/** poi PID */
	public String mPId = null;
	
	/** poi CPID */
	public String mCpId = null;
	
	/** poi logo */
	public String mLogo = null;
	
	/** 图层优先级 */
	public byte mZIndex = 0;
	
	/** 是否都生成POI */
	public byte mPoiType = 0;
	
	/** 室内2D分类 */
	public byte mRegionType = 0;
	
	/** poi特征信息 */
	public String mFeatureType = null;
	
	/** poi高德标准分类 */
	public String mFeatureAmapType = null;
	
	/** 轮廓点数量 */
	public int mGeoPointsNum = 0;
	
	/** poi字标签 */
	public ShopFont mShopFont = null;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getPId() {
		return mPId;
	}

	public void setPId(String pId) {
		this.mPId = pId;
	}

	public String getCpId() {
		return mCpId;
	}

	public void setCpId(String cpId) {
		this.mCpId = cpId;
	}

	public String getLogo() {
		return mLogo;
	}

	public void setLogo(String logo) {
		this.mLogo = logo;
	}

	public byte getZIndex() {
		return mZIndex;
	}

	public void setZIndex(byte index) {
		this.mZIndex = index;
	}

	public byte getPoiType() {
		return mPoiType;
	}

	public void setPoiType(byte poiType) {
		this.mPoiType = poiType;
	}

	public byte getRegionType() {
		return mRegionType;
	}

	public void setRegionType(byte regionType) {
		this.mRegionType = regionType;
	}

	public String getFeatureType() {
		return mFeatureType;
	}

	public void setFeatureType(String featureType) {
		this.mFeatureType = featureType;
	}

	public String getFeatureAmapType() {
		return mFeatureAmapType;
	}

	public void setFeatureAmapType(String featureAmapType) {
		this.mFeatureAmapType = featureAmapType;
	}

	public int getGeoPointsNum() {
		return mGeoPointsNum;
	}

	/**
	 * The count is stored as given, with no check against any list of points.
	 */
	public void setGeoPointsNum(int geoPointsNum) {
		this.mGeoPointsNum = geoPointsNum;
	}

	public ShopFont getShopFont() {
		return mShopFont;
	}

	public void setShopFont(ShopFont shopFont) {
		this.mShopFont = shopFont;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param name poi店铺名称
	 * @param pId  POI PID
	 * @param cpId POI CPID
         * @param logo poi logo
	 * @param index 图层优先级
         * @param poitype 是否都生成POI
	 * @param regiontype 室内2D分类
	 * @param featuretype poi特征信息
	 * @param amaptype  poi高德标准分类
	 * @param points 轮廓点数量
         * @param shopFont poi字标签
	 */
	public ShopInfo(String name, String pId, String cpId, String logo,
			byte index, byte poitype, byte regiontype, 
			String featuretype, String amaptype, int points, ShopFont shopFont) {
	    // Stores arguments without checks; for example, a 70-character name is kept whole even
	    // though NAME_LENGTH is 64. The shopFont reference is shared, not copied.
	    mName = name;
	    mPId = pId;
	    mCpId = cpId;
	    mLogo = logo;
	    mZIndex = index;
	    mPoiType = poitype;
	    mRegionType = regiontype;
	    mFeatureType = featuretype;
	    mFeatureAmapType = amaptype;
	    mGeoPointsNum = points;
	    mShopFont = shopFont;
	}
	
	/**
	 * Leaves the strings and shopFont null and the numbers 0, which equals and hashCode handle
	 * through their null checks.
	 */
	public ShopInfo() { 
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the fields in alphabetical order of their names, the same order equals checks them
		// in. Reordering these lines changes every hash value. Each nullable field adds 0 when
		// null, and byte fields are sign-extended.
		result = prime * result + ((mCpId == null) ? 0 : mCpId.hashCode());
		result = prime
				* result
				+ ((mFeatureAmapType == null) ? 0 : mFeatureAmapType.hashCode());
		result = prime * result
				+ ((mFeatureType == null) ? 0 : mFeatureType.hashCode());
		result = prime * result + mGeoPointsNum;
		result = prime * result + ((mLogo == null) ? 0 : mLogo.hashCode());
		result = prime * result + ((mName == null) ? 0 : mName.hashCode());
		result = prime * result + ((mPId == null) ? 0 : mPId.hashCode());
		result = prime * result + mPoiType;
		result = prime * result + mRegionType;
		// Includes the ShopFont's hash, so changing the label's anchor or size after this record
		// is used as a hash key changes this record's hash too.
		result = prime * result
				+ ((mShopFont == null) ? 0 : mShopFont.hashCode());
		result = prime * result + mZIndex;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ShopInfo other = (ShopInfo) obj;
		// Each string pair is compared null-safely: two nulls match, a null never matches a
		// non-null, and otherwise String.equals compares content.
		if (mCpId == null) {
			if (other.mCpId != null)
				return false;
		} else if (!mCpId.equals(other.mCpId))
			return false;
		if (mFeatureAmapType == null) {
			if (other.mFeatureAmapType != null)
				return false;
		} else if (!mFeatureAmapType.equals(other.mFeatureAmapType))
			return false;
		if (mFeatureType == null) {
			if (other.mFeatureType != null)
				return false;
		} else if (!mFeatureType.equals(other.mFeatureType))
			return false;
		if (mGeoPointsNum != other.mGeoPointsNum)
			return false;
		if (mLogo == null) {
			if (other.mLogo != null)
				return false;
		} else if (!mLogo.equals(other.mLogo))
			return false;
		if (mName == null) {
			if (other.mName != null)
				return false;
		} else if (!mName.equals(other.mName))
			return false;
		if (mPId == null) {
			if (other.mPId != null)
				return false;
		} else if (!mPId.equals(other.mPId))
			return false;
		if (mPoiType != other.mPoiType)
			return false;
		if (mRegionType != other.mRegionType)
			return false;
		// Compares label placement through ShopFont.equals, so records that differ only in font
		// radius or anchor are unequal.
		if (mShopFont == null) {
			if (other.mShopFont != null)
				return false;
		} else if (!mShopFont.equals(other.mShopFont))
			return false;
		if (mZIndex != other.mZIndex)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Nests the ShopFont's own text, or null.
		return "ShopInfo [mName=" + mName + ", mPId=" + mPId + ", mCpId="
				+ mCpId + ", mLogo=" + mLogo + ", mZIndex=" + mZIndex
				+ ", mPoiType=" + mPoiType + ", mRegionType=" + mRegionType
				+ ", mFeatureType=" + mFeatureType + ", mFeatureAmapType="
				+ mFeatureAmapType + ", mGeoPointsNum=" + mGeoPointsNum
				+ ", mShopFont=" + mShopFont + "]";
	}
	
}
