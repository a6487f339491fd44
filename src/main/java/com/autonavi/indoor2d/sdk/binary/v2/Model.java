/*
 * Top-level data block: a ModelInfo header, a list of model names and a list of FloorModel
 * entries. mModelInfo stays null until setModelInfo is called, and both lists start empty and are
 * returned by reference.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * ********************************************
 * <p/>
 * @ClassName: Model
 * @Description: data block
 *               (model info, model names, floor level models)
 *               <p/>
 *               ********************************************
 */
public class Model {
	
	/**
	 * Width of one model name entry; it is not applied to the strings in mModelNameList here.
	 */
	public static final int MODEL_NAME_LENGTH = 8;

	public ModelInfo mModelInfo = null;
    
	public List<String> mModelNameList = new ArrayList<String>();  
	
	public List<FloorModel> mModelFloorList = new ArrayList<FloorModel>();  

	public List<FloorModel> getModelFloorList() {
		return mModelFloorList;
	}

	public ModelInfo getModelInfo() {
		return mModelInfo;
	}

	public List<String> getModelNameList() {
		return mModelNameList;
	}

	public void setModelInfo(ModelInfo modelInfo) {
		mModelInfo = modelInfo;
	}

}
