/*
 * Represents a public-facility feature whose constructor fixes render type 3, geometry type 0 and
 * style -1. Its cache format appends mStrSNDTType after all base IndoorObject fields.
 */
package com.autonavi.indoor2d.sdk.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 公共
 */
public class IndoorPub extends IndoorObject implements Serializable {
	public static final long serialVersionUID = 1L;

	public String mStrSNDTType = "";

	public IndoorPub() {
		super();

		mRenderType = 3;
		mGeoType = 0;
		mStyleType = -1;
	}

	public void fromCacheFile(DataInputStream in) throws IOException {
		super.fromCacheFile(in);
		mStrSNDTType = in.readUTF();
	}
	
	public void toCacheFile(DataOutputStream out) throws IOException {
		super.toCacheFile(out);
		out.writeUTF(mStrSNDTType);
	}
}
