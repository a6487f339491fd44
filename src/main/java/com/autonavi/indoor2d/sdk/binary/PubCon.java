package com.autonavi.indoor2d.sdk.binary;

/**
 * 公共设施 POI
 */
public class PubCon {
	
	/** 配套ID 长度 */
	public static final int CPID_LENGTH = 24;
	
	/** POI名称长度 */
	public static final int NAME_LENGTH = 24;
	
	/** POI PID 长度 */
	public static final int PID_LENGTH = 12;
	
	/** POI 特征信息 长度 */
	public static final int FEATURE_TYPE_LENGTH = 8;
	
	/** POI 高德标准类型 长度 */
	public static final int AMAP_TYPE_LENGTH = 8;
	
	/** 配套ID */
	public String mCpId = null;
	
	/** POI名称 */
	public String mName = null;
	
	/** POI PID */
	public String mPId = null;
	
	/** POI 特征信息 */
	public String mFeatureType = null;
	
	/** POI 高德标准类型 */
	public String mAmapType = null;
	
	/** POI坐标 */
	public OffsetPoint mPubConGeo = null;

	public String getCpId() {
		return mCpId;
	}

	public void setCpId(String cpId) {
		this.mCpId = cpId;
	}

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

	public String getFeatureType() {
		return mFeatureType;
	}

	public void setFeatureType(String featureType) {
		this.mFeatureType = featureType;
	}

	public String getAmapType() {
		return mAmapType;
	}

	public void setAmapType(String amapType) {
		this.mAmapType = amapType;
	}

	/**
	 * This returns the stored point itself, so changes to it show in this POI.
	 */
	public OffsetPoint getPubConGeo() {
		return mPubConGeo;
	}

	public void setPubConGeo(OffsetPoint pubConGeo) {
		this.mPubConGeo = pubConGeo;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param cpId 配套ID
	 * @param name POI名称 
	 * @param pId POI PID
	 * @param featureType  POI 特征类型
	 * @param pubConGeo  POI 坐标
	 * @param amapType POI 高德标准类型
	 */
	public PubCon(String cpId, String name, String pId, 
			String featureType, OffsetPoint pubConGeo, String amapType) {
		// The parameter order puts the geometry before the standard type, unlike the field order.
		// Strings are stored as given, and the length constants above are not checked here.
		mCpId = cpId;
		mName = name;
		mPId = pId;
		mFeatureType = featureType;
		mPubConGeo = pubConGeo;
		mAmapType = amapType;
	}
	
	/**
	 * Every field stays null until set.
	 */
	public PubCon() {
	}
	
}
