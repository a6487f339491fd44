/*
 * Functional-area record that extends the base cache record with a label placement block. After
 * the superclass data it writes two UTF strings, then the label angle, max radius, label width and
 * height, and the label center x and y, and it reads them back in the same order. mStrShopType is
 * not part of the record.
 */
package com.autonavi.indoor2d.sdk.model;

import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class IndoorFunc extends IndoorObject implements Serializable{
	public static final long serialVersionUID = 1L;
	
	public String mStrShopType = "";
	public String mStrBrandIconID = "";
	public String mStrSNDTType = "";
	public Point2dFloat mLabelCenter = new Point2dFloat();
	public int mLabelAngle ;
	public float mMaxRadius ;
	public float mLabelMaxWidth ;
	public float mLabelMaxHeight ;

	public IndoorFunc() {
		super();
		mRenderType = 2 ;
		mGeoType = 2 ;
		mStrSNDTType = "";
	}

	@Override
	public void fromCacheFile(DataInputStream is) throws IOException {
		super.fromCacheFile(is);
		// The strings come first, type before brand icon id, matching toCacheFile.
		mStrSNDTType = is.readUTF();
		mStrBrandIconID = is.readUTF();
		mLabelAngle = is.readInt();
		mMaxRadius = is.readFloat();
		mLabelMaxWidth = is.readFloat();
		mLabelMaxHeight = is.readFloat();
		mLabelCenter.x = is.readFloat();
		mLabelCenter.y = is.readFloat();
	}

	@Override
	public void toCacheFile(DataOutputStream os) throws IOException {
		super.toCacheFile(os);
		os.writeUTF(mStrSNDTType);
		os.writeUTF(mStrBrandIconID);
		os.writeInt(mLabelAngle);
		os.writeFloat(mMaxRadius);
		os.writeFloat(mLabelMaxWidth);
		os.writeFloat(mLabelMaxHeight);
		os.writeFloat(mLabelCenter.x);
		os.writeFloat(mLabelCenter.y);
	}
}
