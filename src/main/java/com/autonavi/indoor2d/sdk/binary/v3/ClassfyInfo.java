/*
 * Pairs a type string with a name string.
 */
package com.autonavi.indoor2d.sdk.binary.v3;

public class ClassfyInfo {
	
	/**
	 * These widths are static but not final, so an assignment anywhere changes them for every
	 * reader; for example, setting CLASSFY_NAME_LENGTH to 32 affects all later uses.
	 */
	public static int CLASSFY_TYPE_LENGTH = 8;
	public static int CLASSFY_NAME_LENGTH = 16;
	
	public String mClassfyType = null;
	
	public String mClassfyName = null;

	public ClassfyInfo(String mClassfyType, String mClassfyName) {
		super();
		this.mClassfyType = mClassfyType;
		this.mClassfyName = mClassfyName;
	}

	public ClassfyInfo() {
		super();
	}

	public String getClassfyName() {
		return mClassfyName;
	}

	public String getClassfyType() {
		return mClassfyType;
	}

	public void setClassfyName(String classfyName) {
		mClassfyName = classfyName;
	}

	public void setClassfyType(String classfyType) {
		mClassfyType = classfyType;
	}
	
	
}
