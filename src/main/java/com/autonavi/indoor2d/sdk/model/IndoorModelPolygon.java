/*
 * Model polygon record whose style type is read from the cache stream rather than set in the
 * constructor. After the base data come the style, label angle, max radius, label width and
 * height, label center, and finally the note. fromCacheFile and toCacheFile follow the same order.
 */
package com.autonavi.indoor2d.sdk.model;

import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IndoorModelPolygon extends IndoorObject{
	public static final long serialVersionUID = 1L;
	public String mStrNote;
	
	public Point2dFloat mLableCenter = new Point2dFloat();
	public int mLableAngel;
	public float mMaxRadius;
	public float mLableMaxWidth;
	public float mLableMaxHeight;
	
	public IndoorModelPolygon() {
		super();
		mRenderType = 4 ;
		mGeoType = 2 ;
	}

	@Override
	public void fromCacheFile(DataInputStream is) throws IOException {
		super.fromCacheFile(is);
		mStyleType = is.readInt();
		mLableAngel = is.readInt();
		mMaxRadius = is.readFloat();
		mLableMaxWidth = is.readFloat();
		mLableMaxHeight = is.readFloat();
		mLableCenter.x = is.readFloat();
		mLableCenter.y = is.readFloat();
		mStrNote = is.readUTF();
	}

	@Override
	public void toCacheFile(DataOutputStream os) throws IOException {
		super.toCacheFile(os);
		os.writeInt(mStyleType);
		os.writeInt(mLableAngel);
		os.writeFloat(mMaxRadius);
		os.writeFloat(mLableMaxWidth);
		os.writeFloat(mLableMaxHeight);
		os.writeFloat(mLableCenter.x);
		os.writeFloat(mLableCenter.y);
		// A null note is written as "", so it reads back as an empty string.
		os.writeUTF(mStrNote == null ? "" : mStrNote);
	}
}
