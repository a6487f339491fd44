/*
 * Pairs a list of LineModelInfo records with a list of OffsetPoint outline points; both start
 * empty and the getters hand back the lists themselves, not copies.
 */
package com.autonavi.indoor2d.sdk.binary.v2;

import com.autonavi.indoor2d.sdk.binary.OffsetPoint;

import java.util.ArrayList;
import java.util.List;

public class LineModel {

	public List<LineModelInfo> mLineModelInfoList = new ArrayList<LineModelInfo>();
	public List<OffsetPoint> mLineOutLineList = new ArrayList<OffsetPoint>();

	public List<LineModelInfo> getLineModelInfoList() {
		return mLineModelInfoList;
	}

	public List<OffsetPoint> getLineOutLineList() {
		return mLineOutLineList;
	}

}
