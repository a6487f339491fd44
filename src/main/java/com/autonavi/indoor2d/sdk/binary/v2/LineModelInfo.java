/*
 * Holds the descriptive fields of one line model: cpid, info and name strings, the model and floor
 * bytes, a style number, a center offset and a point count. Nothing here checks that mLinePointNum
 * matches any list of points.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

import com.autonavi.indoor2d.sdk.binary.OffsetPoint;

/**
 * 线模型信息
 */
public class LineModelInfo {

	/**
	 * Fixed byte widths for the name, cpid and info fields; the class stores strings of any length
	 * and does not apply these widths itself.
	 */
	public static final int LINE_NAME_LENGTH = 2;// 名称长度（字节）
	public static final int LINE_CPID_LENGTH = 24;// cpid长度（字节）
	public static final int LINE_INFO_LENGTH = 128;// 扩展信息长度（字节）

	public String mCpId = null; // model cpid
	public String mInfo = null; // model info
	public String mName = null; // model name
	/**
	 * Both bytes are signed in Java, so stored values 128 to 255 come back negative; for example
	 * (byte) 200 reads as -56.
	 */
	public byte mModelIndex; // belong to model type
	public byte mToFloor; // replace floor index
	public int mStyleType;    // line style
	public OffsetPoint mCenterPoint = null; // model center point to geometry origin point
	public int mLinePointNum; // number of line points

	public LineModelInfo() {
		super();
	}

	/**
	 * Stores each argument as given with no checks: nulls are kept and the OffsetPoint reference
	 * is shared, not copied.
	 */
	public LineModelInfo(String cpId, String info, String name,
			byte modelIndex, byte toFloor, int styleType,
			OffsetPoint centerPoint, int linePointNum) {
		super();
		this.mCpId = cpId;
		this.mInfo = info;
		this.mName = name;
		this.mModelIndex = modelIndex;
		this.mToFloor = toFloor;
		this.mStyleType = styleType;
		this.mCenterPoint = centerPoint;
		this.mLinePointNum = linePointNum;
	}

	public OffsetPoint getCenterPoint() {
		return mCenterPoint;
	}

	public String getCpId() {
		return mCpId;
	}

	public String getInfo() {
		return mInfo;
	}

	public int getLinePointNum() {
		return mLinePointNum;
	}

	public byte getModelIndex() {
		return mModelIndex;
	}

	public String getName() {
		return mName;
	}

	public int getStyleType() {
		return mStyleType;
	}

	public byte getToFloor() {
		return mToFloor;
	}

	public void setCenterPoint(OffsetPoint centerPoint) {
		mCenterPoint = centerPoint;
	}

	public void setCpId(String cpId) {
		mCpId = cpId;
	}

	public void setInfo(String info) {
		mInfo = info;
	}

	public void setLinePointNum(int linePointNum) {
		mLinePointNum = linePointNum;
	}

	public void setModelIndex(byte modelIndex) {
		mModelIndex = modelIndex;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setStyleType(int styleType) {
		mStyleType = styleType;
	}

	public void setToFloor(byte toFloor) {
		mToFloor = toFloor;
	}

}
