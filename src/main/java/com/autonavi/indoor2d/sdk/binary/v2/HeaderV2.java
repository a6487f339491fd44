package com.autonavi.indoor2d.sdk.binary.v2;

/**
 * ********************************************'
 * <p/>
 * @ClassName: HeaderV2
 * @Description: file header (data length, reserve length)
 * <p/>
 * ********************************************
 */
public class HeaderV2 {

	/**
	 * Plain ints with no range check. Negative values pass through unchanged.
	 */
	public int mDataLength; // data length
	public int mReserveLength; // reserve data length

	/**
	 * Both lengths stay 0 until set.
	 */
	public HeaderV2() {
		super();
	}

	public HeaderV2(int mDataLength, int mReserveLength) {
		super();
		this.mDataLength = mDataLength;
		this.mReserveLength = mReserveLength;
	}

	public int getDataLength() {
		return mDataLength;
	}

	public int getReserveLength() {
		return mReserveLength;
	}

	public void setDataLength(int dataLength) {
		mDataLength = dataLength;
	}

	public void setReserveLength(int reserveLength) {
		mReserveLength = reserveLength;
	}

}
