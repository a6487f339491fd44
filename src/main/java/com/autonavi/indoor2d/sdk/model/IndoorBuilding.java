/*
 * Building-level record of the indoor map model. The constructor fixes the render, style and
 * geometry codes, and fromCacheFile and toCacheFile move the rest of the state through a binary
 * cache stream. The superclass fields come first, then fixed-width scalars, then six
 * count-prefixed lists in a fixed order. Both methods must change together, because a field moved
 * in one but not the other shifts every later read.
 */
package com.autonavi.indoor2d.sdk.model;

import com.autonavi.indoor2d.sdk.binary.v3.ClassfyInfo;
import com.autonavi.indoor2d.sdk.render.IndoorStylesheet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndoorBuilding extends IndoorObject implements Serializable{
	public static final long serialVersionUID = 1L;
    /**
     * The constructor sets this to 1, while mDefaultFloorIndex starts at 0.
     */
    public int mDefaultFloor ;
    public int mDefaultFloorIndex = 0 ;
    public int mVersion;
    public int mAutoNaviType;
    public double mLon;
    public double mLat;
    /**
     * mStrAdcode and mAddress, like mUnderFloors, mGroundFloors and the three deprecated strings,
     * are not part of the cache record, so fromCacheFile leaves whatever values they already hold.
     */
    public String mStrAdcode = "";
    public String mAddress = "";
    public boolean isCanPano;
    public boolean isCanRouting;
    public int mUnderFloors;
    public int mGroundFloors;
    public boolean isCanLocation;
    @Deprecated
    public String mStrFloorsId = "";
    @Deprecated
    public String mFloorsNona = "";
    @Deprecated
    public String mFloorsName = "";
    /**
     * Each of the three floor lists is written and read with its own count, and nothing here keeps
     * them the same length, so a valid index into one is not guaranteed valid in another.
     */
    public List<Integer> mFloorIndexList = new ArrayList<Integer>();
    public List<String> mFloorNonaList = new ArrayList<String>();
    public List<String> mFloorNameList = new ArrayList<String>();
    
    /**
     * Each ClassfyInfo travels as two UTF strings, type before name.
     */
    public List<ClassfyInfo> mShopCategory = new ArrayList<ClassfyInfo>();
    public List<ClassfyInfo> mPubCategory = new ArrayList<ClassfyInfo>();
    public List<String> mModeNameList = new ArrayList<String>();
    
    public IndoorBuilding() {
		super();
		// Render type 0 is the building's code; the other constructors set floors to 1, functional
		// areas to 2, model polygons to 4, lines to 5 and points to 6.
		mRenderType = 0 ;
		mStyleType = IndoorStylesheet.TYPE.BUILDING.ordinal();
		mGeoType = 2 ;
		mDefaultFloor = 1;
	}

	@Override
	public void fromCacheFile(DataInputStream is) throws IOException {
		super.fromCacheFile(is);
        mDefaultFloor = is.readInt();
        mDefaultFloorIndex = is.readInt();
        mVersion = is.readInt();
        mAutoNaviType = is.readInt();
        mLon = is.readDouble();
        mLat = is.readDouble();
        isCanPano = is.readBoolean();
        isCanRouting = is.readBoolean();
        isCanLocation = is.readBoolean();
        
        int iSize;
        
        // Each list is cleared before it is refilled, so reading into a reused object replaces its
        // entries rather than appending to them; an empty list is stored as a single count of 0.
        mFloorIndexList.clear();
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i)
        	mFloorIndexList.add(Integer.valueOf(is.readInt()));
        
        mFloorNonaList.clear();
        iSize = is.readInt();    
        for(int i = 0 ; i< iSize ; ++i)
        	mFloorNonaList.add(is.readUTF());
        
        mFloorNameList.clear();
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i)
        	mFloorNameList.add(is.readUTF());
        
        mShopCategory.clear();
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i){
        	ClassfyInfo info = new ClassfyInfo();
        	// Order must match toCacheFile: type is read first, then name.
        	info.setClassfyType(is.readUTF());
        	info.setClassfyName(is.readUTF());
        	mShopCategory.add(info);
        }
        
        mPubCategory.clear();
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i){
        	ClassfyInfo info = new ClassfyInfo();
        	info.setClassfyType(is.readUTF());
        	info.setClassfyName(is.readUTF());
        	mPubCategory.add(info);
        }
        
        mModeNameList.clear();
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i){
        	mModeNameList.add(is.readUTF());
        }
	}

	@Override
	public void toCacheFile(DataOutputStream os) throws IOException {
		super.toCacheFile(os);
        // Scalar block: four ints (16 bytes), two doubles (16 bytes) and three booleans (3 bytes),
        // 35 bytes after the superclass data.
        os.writeInt(mDefaultFloor);
        os.writeInt(mDefaultFloorIndex);
        os.writeInt(mVersion);
        os.writeInt(mAutoNaviType);
        os.writeDouble(mLon);
        os.writeDouble(mLat);
        os.writeBoolean(isCanPano);
        os.writeBoolean(isCanRouting);
        os.writeBoolean(isCanLocation);
        
        int iSize;
        
        // For example, floor indexes [-1, 1, 2] are written as count 3 followed by three ints, 16
        // bytes in all.
        iSize = mFloorIndexList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i< iSize ; ++i)
            os.writeInt(mFloorIndexList.get(i).intValue());
        
        // writeUTF throws NullPointerException on a null element and UTFDataFormatException when a
        // string encodes to more than 65535 bytes, so every list entry must be non-null and short
        // enough.
        iSize = mFloorNonaList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i< iSize ; ++i)
            os.writeUTF(mFloorNonaList.get(i));
        
        iSize = mFloorNameList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i< iSize ; ++i)
        	os.writeUTF(mFloorNameList.get(i));
        
        iSize = mShopCategory.size();
        os.writeInt(iSize);
        for(int i = 0 ; i< iSize ; ++i){
        	ClassfyInfo info = mShopCategory.get(i);
        	// Both getters must return non-null strings for writeUTF.
        	os.writeUTF(info.getClassfyType());
        	os.writeUTF(info.getClassfyName());
        }
        
        iSize = mPubCategory.size();
        os.writeInt(iSize);
        for(int i = 0 ; i< iSize ; ++i){
        	ClassfyInfo info = mPubCategory.get(i);
        	os.writeUTF(info.getClassfyType());
        	os.writeUTF(info.getClassfyName());
        }
        
        iSize = mModeNameList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i< iSize ; ++i){
        	os.writeUTF(mModeNameList.get(i));
        }
	}
}
