/*
 * Holds two counts, the model count and the floor count, as plain ints with no validation. The
 * no-argument constructor leaves both at 0, and nothing ties them to the sizes of Model's lists.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

/**
 * ********************************************'
 * <p/>
 * @ClassName: ModelInfo
 * @Description: model info(model count, model floor count)
 *               <p/>
 *               ********************************************
 */
public class ModelInfo {

	public int mModelCount;
	public int mModelFLoorCount;

	public ModelInfo() {
		super();
	}

	public ModelInfo(int modelCount, int modelFLoorCount) {
		super();
		mModelCount = modelCount;
		mModelFLoorCount = modelFLoorCount;
	}

	public int getModelCount() {
		return mModelCount;
	}

	public int getModelFLoorCount() {
		return mModelFLoorCount;
	}

	public void setModelCount(int modelCount) {
		mModelCount = modelCount;
	}

	public void setModelFLoorCount(int modelFLoorCount) {
		mModelFLoorCount = modelFLoorCount;
	}

}
