/*
 * Describes one shop: cpid and info strings, a model byte, a floor byte and an int style. The
 * constructor and setters store values unchecked; the no-argument constructor leaves the strings
 * null and the numbers at 0.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

/**
 * ********************************************'
 * <p/>
 * @Description: shop info data model
 *               <p/>
 *               ********************************************
 */
public class ShopModel {

	/**
	 * Byte widths for cpid and info; the String fields themselves accept any length.
	 */
	public static final int SHOP_CPID_LENGTH = 24;// cpid长度（字节）
	public static final int SHOP_INFO_LENGTH = 128;// 扩展信息长度（字节）

	public String mCpId = null; // shop cpid
	public String mInfo = null; // shop info
	/**
	 * Both bytes are signed, so values 128 to 255 read back as -128 to -1; for example 130 becomes
	 * -126.
	 */
	public byte mModelIndex; // mModelNameList index
	public byte mToFloor; // replace floor index
	public int mStyleType; // shop style id

	public ShopModel() {
		super();
	}

	public ShopModel(String cpId, String info, byte modelIndex, byte toFloor,
			int styleType) {
		super();
		this.mCpId = cpId;
		this.mInfo = info;
		this.mModelIndex = modelIndex;
		this.mToFloor = toFloor;
		this.mStyleType = styleType;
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

	public int getStyleType() {
		return mStyleType;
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

	public void setStyleType(int styleType) {
		mStyleType = styleType;
	}

	public void setToFloor(byte toFloor) {
		mToFloor = toFloor;
	}
}
