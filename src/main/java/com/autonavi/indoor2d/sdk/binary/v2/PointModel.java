/*
 * Describes one point model: cpid and info strings, a model byte, a floor byte and an OffsetPoint
 * position. Values are stored as given; the no-argument constructor leaves the strings and the
 * point null and both bytes at 0.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

import com.autonavi.indoor2d.sdk.binary.OffsetPoint;

/**
 * ********************************************'
 * <p/>
 * @ClassName: PointModel
 * @Description: point model
 *               <p/>
 *               ********************************************
 */
public class PointModel {
	
	/**
	 * Byte widths of the cpid and info fields; strings set through this class are not trimmed or
	 * padded to them.
	 */
	public static final int POINT_CPID_LENGTH = 24; // point cpid length
	public static final int POINT_INFO_LENGTH = 128; // point info length

	public String mCpId = null; // cpid
	public String mInfo = null; // info

	/**
	 * Signed byte: a stored 255 reads back as -1, so any value above 127 turns into a negative
	 * number when used as a list index.
	 */
	public byte mModelIndex; // mModelNameList index
	public byte mToFloor; // replace floor index
	public OffsetPoint mPoint = null; // relative geometry origin point

	public PointModel() {
		super();
	}

	public PointModel(String cpId, String info, byte modelIndex, byte toFloor,
			OffsetPoint point) {
		super();
		this.mCpId = cpId;
		this.mInfo = info;
		this.mModelIndex = modelIndex;
		this.mToFloor = toFloor;
		this.mPoint = point;
	}

	public String getCpId() {
		return mCpId;
	}

	public String getInfo() {
		return mInfo;
	}

	public byte getModelIndex() {
		return mModelIndex;
	}

	public OffsetPoint getPoint() {
		return mPoint;
	}

	public byte getToFloor() {
		return mToFloor;
	}

	public void setCpId(String cpId) {
		mCpId = cpId;
	}

	public void setInfo(String info) {
		mInfo = info;
	}

	public void setModelIndex(byte modelIndex) {
		mModelIndex = modelIndex;
	}

	public void setPoint(OffsetPoint point) {
		mPoint = point;
	}

	public void setToFloor(byte toFloor) {
		mToFloor = toFloor;
	}

}
