/*
 * Holds one indoor map feature: its ids, names, address, type and style codes, geometry rings and
 * render modes. toCacheFile and fromCacheFile write and read these fields in one fixed order, and
 * subclasses add their own fields after the base ones. setTypeCode parses a type code string and,
 * unless the render type is 0 or 1, maps it to a style type through setStyleType. getGeoCenter
 * returns the center of the bounding box around every ring point.
 */
package com.autonavi.indoor2d.sdk.model;

import android.text.TextUtils;

import com.autonavi.indoor2d.sdk.render.IndoorStylesheet;
import com.autonavi.indoor2d.sdk.rendergeodef.Point2dFloat;
import com.autonavi.indoor2d.sdk.rendergeodef.Rect2dFloat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndoorObject implements Serializable,IIndoorCacheStream {
	public static final long serialVersionUID = 1L;
	/**
	 * These are the values of mTypeCode that the is...Type methods and setStyleType test for;
	 * setStyleType also matches 500 as a bare literal.
	 */
	public static final int mFloorBoundType = 200;// 楼层边框
	public static final int mNullType = 100;// 空腔
	public static final int mClosedType = 300;// 歇业
	public static final int mHelpType = 900;//海报牌 help
	public static final int mEmptyType = 400;// 空铺
	/**
	 * 来源ID
	 */
	public String mStrSourceID = "";
	/**
	 * 搜索使用
	 */
	public String mStrFindID = "";
	/**
	 * 高德POI ID
	 */
	public String mStrAutonaviPID = "";
	/**
	 * 室内数据用于搜索的中文关键字
	 */
	public String mStrNameZn = "";
	/**
	 * 室内数据用于搜索的英文关键字
	 */
	public String mStrNameEn = "";
	/**
	 * 室内数据用于搜索的地址
	 */
	public String mAddressInfo = "";
	/**
	 * 点、面、线
	 */
	public int mGeoType;

	/** 最小包围矩形 */
	public Rect2dFloat mMinBoundRect = new Rect2dFloat();
	// 几何环列表，每个环为一组点
	public ArrayList<ArrayList<Point2dFloat>> mGeometryList = new ArrayList<ArrayList<Point2dFloat>>();
	/*
	 * 模型信息
	 */
	public List<RenderMode> mRenderModeList = new ArrayList<RenderMode>();
	/**
	 * 面积
	 */
	public float mArea;

	/**
	 * Layout is the ring count, then for each ring a point count followed by x,y float pairs. An
	 * IOException reaches the caller, so a failed write is not taken for a good one.
	 */
	private void coordinatesToFile(DataOutputStream out,
			ArrayList<ArrayList<Point2dFloat>> geoList) throws IOException {
		int ringSize = geoList.size();

		out.writeInt(ringSize);
		for (int i = 0; i < ringSize; i++) {
			ArrayList<Point2dFloat> ringList = geoList.get(i);
			int pointSize = ringList.size();
			out.writeInt(pointSize);
			for (int k = 0; k < pointSize; k++) {
				Point2dFloat point = ringList.get(k);
				out.writeFloat(point.x);
				out.writeFloat(point.y);
			}
		}
	}
	
	/**
	 * Reads the layout written by coordinatesToFile. An IOException reaches the caller, so a
	 * truncated stream gives an exception instead of partial geometry.
	 */
	private ArrayList<ArrayList<Point2dFloat>> coordinatesFromFile(DataInputStream in) throws IOException {
		ArrayList<ArrayList<Point2dFloat>> geoList ;
		geoList = new ArrayList<ArrayList<Point2dFloat>>();
		int ringSize = in.readInt();

		ArrayList<Point2dFloat> ringList;
		int pointSize;
		Point2dFloat point;
		// The ring and point counts come straight from the stream, so a negative count gives no
		// loop passes and an empty list.
		for (int i = 0; i < ringSize; i++) {
			ringList = new ArrayList<Point2dFloat>();

			pointSize = in.readInt();
			for (int k = 0; k < pointSize; k++) {
				point = new Point2dFloat();
				point.x = in.readFloat();
				point.y = in.readFloat();
				ringList.add(point);
			}
			geoList.add(ringList);
		}
		return geoList;
	}

	/**
	 * The read order must match toCacheFile field for field, because the stream carries no field
	 * names. Strings use readUTF, which is a two-byte length followed by modified UTF-8.
	 */
	public void fromCacheFile(DataInputStream in) throws IOException {
		mStrSourceID = in.readUTF();
		mStrFindID = in.readUTF();
		mAddressInfo = in.readUTF();
		mTypeCode = in.readInt();
		mStyleType = in.readInt();
		mStrNameZn = in.readUTF();
		mStrNameEn = in.readUTF();
		mStrAutonaviPID = in.readUTF();
		// This empties the previous list object before the field is pointed at the freshly read
		// list.
		if (mGeometryList.size() > 0) {
			mGeometryList.clear();
		}
		mGeometryList = coordinatesFromFile(in);
		mModelIndex = in.readInt();
		int num = in.readInt();
		RenderMode mMode;
		// Modes are appended to mRenderModeList without clearing it first, so reading into an
		// object that already holds modes keeps those entries ahead of the new ones.
		for (int i = 0; i < num; i++) {
		mMode = new RenderMode();
		mMode.mModeIndex=in.readInt();		
		mMode.mStyleType=in.readInt();
		mMode.mPriceInfo=in.readUTF();
		mRenderModeList.add(mMode);
		}
		
	}

	/**
	 * writeUTF throws on a null string or on one longer than 65535 encoded bytes, so every string
	 * field and each mode's mPriceInfo must be non-null before this is called.
	 */
	public void toCacheFile(DataOutputStream out) throws IOException {
		out.writeUTF(mStrSourceID);
		out.writeUTF(mStrFindID);
		out.writeUTF(mAddressInfo);
		out.writeInt(mTypeCode);
		out.writeInt(mStyleType);
		out.writeUTF(mStrNameZn);
		out.writeUTF(mStrNameEn);
		out.writeUTF(mStrAutonaviPID);
		coordinatesToFile(out,mGeometryList);
		out.writeInt(mModelIndex);
		int num =mRenderModeList.size();
		out.writeInt(num);
		for (int i=0;i<num;i++){
			out.writeInt(mRenderModeList.get(i).mModeIndex);
			out.writeInt(mRenderModeList.get(i).mStyleType);
			out.writeUTF(mRenderModeList.get(i).mPriceInfo);
		}
	}
	/**
	 * 几何中心，用于立体模型画poi字
	 */
	public Point2dFloat getGeoCenter(){
		// At least one ring with at least one point is required, or get(0) throws. Example: points
		// (0,0), (4,2) and (2,6) give min (0,0) and max (4,6), so the center is (2,3).
		Point2dFloat oReturnCenter =  new Point2dFloat();
		float xE,yE;
		xE =mGeometryList.get(0).get(0).x;
		yE =mGeometryList.get(0).get(0).y;
		
		float minX=xE,minY=yE,maxX=xE,maxY=yE;
		float xcur,ycur;
		// loop all rings
		int nRingSize = mGeometryList.size();
		for (int i=0;i<nRingSize;i++) {
			int point_size = mGeometryList.get(i).size();
			// 环的第一个点
			xcur = mGeometryList.get(i).get(0).x;
			ycur = mGeometryList.get(i).get(0).y;
			if (xcur<minX) {
				minX = xcur;
			}
			if (xcur > maxX) {
				maxX=xcur; 
			}
			if (ycur<minY) {
				minY = ycur;
			}
			if (ycur > maxY) {
				maxY=ycur; 
			}
			// loop count point
			for (int j=0;j<point_size;j++){ 
				float xi,yi;
				xi = mGeometryList.get(i).get(j).x;
				yi = mGeometryList.get(i).get(j).y;

				//求几何中心
				if (xi<minX) {
					minX = xi;
				}
				if (xi > maxX) {
					maxX=xi; 
				}
				if (yi<minY) {
					minY = yi;
				}
				if (yi > maxY) {
					maxY=yi; 
				}
			}
		}
		// This is the middle of the axis-aligned bounding box, not the area centroid.
		oReturnCenter.x = minX+(maxX-minX)*0.5f;
		oReturnCenter.y = minY+(maxY-minY)*0.5f;
		return oReturnCenter;
	}
	
	/** 类型码 */
	public int mTypeCode = -1;
	/** 模型索引 */
	public int mModelIndex = -1;
	/** 渲染类型 */
	public int mRenderType = -1;
	/** 樣式代碼 */
	public int mStyleType;

	/**
	 * 是否是楼层边框
	 */
	public boolean isFloorBoundType() {
		return mTypeCode == mFloorBoundType;
	}

	/**
	 * 是否是空铺类型
	 */
	public boolean isEmptyType() {
		return mTypeCode == mEmptyType;
	}

	/**
	 * 是否是歇业类型
	 */
	public boolean isClosedType() {
		return mTypeCode == mClosedType;
	}

	/**
	 * 是否是空腔类型
	 */
	public boolean isNullType() {
		return mTypeCode == mNullType;
	}
	
	/**
	 * 是否是帮助tips类型
	 */
	public boolean isHelpType() {
		return mTypeCode == mHelpType;
	}



	/**
	 * 根据类型码设置样式代码
	 * 
	 * @param id 类型码
	 */
	public void setStyleType(int id) {
		// Integer division picks the category. For example, 50103 / 10000 = 5, which gives style
		// 2, and 1234 gives 0, which gives style 0. Division truncates toward zero, so -5 gives
		// kind 0 and -20000 gives kind -2, which falls to style 8.
		int kind_id = id / 10000;
		switch (id) {
		case mNullType:// 空腔
			// Exact codes 100, 300, 400 and 500 are checked first and get the ordinal of a TYPE
			// constant. The numbers 0 to 8 in the default branch line up with the ordinals EMPTY
			// through OTHER.
			mStyleType = IndoorStylesheet.TYPE.CAVITY.ordinal();
			break;
		case mClosedType:// 歇业
			mStyleType = IndoorStylesheet.TYPE.NOOPEN.ordinal();
			break;
		case mEmptyType:// 空铺
			mStyleType = IndoorStylesheet.TYPE.EMPTY.ordinal();
			break;
		case 500:// 通道
			mStyleType = IndoorStylesheet.TYPE.TRAFFIC.ordinal();
			break;
		default:
			if (kind_id == 0) {
				mStyleType = 0;
			} else if ((kind_id > 0 && 5 > kind_id) || kind_id == 7
					|| kind_id == 16) {
				mStyleType = 1;
			} else if (kind_id == 5) {
				mStyleType = 2;
			} else if (kind_id == 6) {
				mStyleType = 3;
			} else if (kind_id == 8 || kind_id == 11 || kind_id == 13
					|| kind_id == 14 || kind_id == 17) {
				mStyleType = 4;
			} else if (kind_id == 9) {
				mStyleType = 5;
			} else if (kind_id == 10 || kind_id == 12) {
				mStyleType = 6;
			} else if (kind_id == 15) {
				mStyleType = 7;
			} else {
				mStyleType = 8;
			}
			break;
		}
	}

	/**
	 * Empty input and "None" leave every field unchanged. So does text that Integer.valueOf
	 * rejects, such as " 12", because the exception is thrown before the assignment.
	 */
	public void setTypeCode(String str) {
		if (TextUtils.isEmpty(str) || str.equals("None")) {
			return;
		}
		try {
			mTypeCode = Integer.valueOf(str);
		} catch (Exception e) {
			return;
		}
		// mRenderType has to be set before this call for the check to take effect; while it is
		// still -1, the style is always recomputed.
		if (mRenderType != 0 && mRenderType != 1) {//渲染类型不是0或1时按类型码设置样式
			setStyleType(mTypeCode);
		}

	}

}
