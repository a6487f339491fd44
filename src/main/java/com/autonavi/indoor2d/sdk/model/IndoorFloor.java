/*
 * Floor record holding three child lists (functional areas, public facilities and models), with
 * linear lookups by id and serialization to the cache stream. toCacheFile writes the floor number,
 * then each list as a count followed by every child's own full record. fromCacheFile rebuilds the
 * lists in that same order, constructing a fresh child for each entry and letting it read itself.
 */
package com.autonavi.indoor2d.sdk.model;

import com.autonavi.indoor2d.sdk.render.IndoorStylesheet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class IndoorFloor extends IndoorObject implements Serializable{
	public static final long serialVersionUID = 1L;
	/**
	 * mFloorNo is part of the cache record; mFloorNona is not, so it keeps its current value
	 * across fromCacheFile.
	 */
	public int mFloorNo ;
	public String mFloorNona = "";
	public ArrayList<IndoorFunc> mIndoorfuncList;
	public ArrayList<IndoorPub> mIndoorPubList;
    public ArrayList<IndoorModel> mModelList;
	
	public IndoorFloor() {
		super();
        mIndoorfuncList = new ArrayList<IndoorFunc>();
        mIndoorPubList = new ArrayList<IndoorPub>();
        mModelList = new ArrayList<IndoorModel>();
		// Render type 1 marks floors; geometry type 2 matches the building and functional areas.
		mRenderType = 1 ;
		mStyleType = IndoorStylesheet.TYPE.FLOOR.ordinal();
		mGeoType = 2 ;
	}	
	
	// clears and drops the pub and func lists
	public void destroyResource(){
		if(mIndoorPubList != null){
			mIndoorPubList.clear();
			mIndoorPubList = null ;
		}
		if(mIndoorfuncList != null){
			mIndoorfuncList.clear();
			mIndoorfuncList = null ;
		}
	}
	
	@Override
	public void fromCacheFile(DataInputStream is) throws IOException {
		super.fromCacheFile(is);
		mFloorNo = is.readInt();
        // Clearing before each read makes fromCacheFile replace earlier children instead of
        // appending to them; the size check only skips clearing an already empty list.
        if (mIndoorfuncList.size() > 0) {
            mIndoorfuncList.clear();
        }
        int iSize;
        iSize = is.readInt();
        for(int i = 0 ; i < iSize ; ++i)
        {
        	IndoorFunc func = new IndoorFunc();
        	// The child consumes its whole record, so the next child or count is read right after
        	// it; a child that reads too few or too many bytes misaligns everything that follows.
        	func.fromCacheFile(is);
        	mIndoorfuncList.add(func);
        }
        if (mIndoorPubList.size() > 0) {
            mIndoorPubList.clear();
        }
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i)
        {
        	IndoorPub pub = new IndoorPub();
        	pub.fromCacheFile(is);
        	mIndoorPubList.add(pub);
        }
        
        if (mModelList.size() > 0) {
            mModelList.clear();
        }
        iSize = is.readInt();
        for(int i = 0 ; i< iSize ; ++i)
        {
        	IndoorModel model = new IndoorModel();
        	model.fromCacheFile(is);
        	mModelList.add(model);
        }
	}
	
	/**
	 * Linear scan that returns the first functional area whose mStrSourceID equals sourceId, or
	 * null if none does. Entries with a null id are skipped, and sourceId itself must be non-null
	 * whenever an entry has an id, since equals is called on it.
	 */
	public IndoorFunc getFuncById(String sourceId) {
		for (int i = 0; i < mIndoorfuncList.size(); i++) {
			IndoorFunc poi = mIndoorfuncList.get(i);
            String strSourceID = poi.mStrSourceID;
			if (strSourceID != null && sourceId.equals(strSourceID)) {
				return poi;
			}
		}
		return null;
	}
	
	/**
	 * Same scan keyed on mStrAutonaviPID; the first match wins.
	 */
	public IndoorFunc getFuncByPoiId(String poiId) {
		for (int i = 0; i < mIndoorfuncList.size(); i++) {
			IndoorFunc poi = mIndoorfuncList.get(i);
            String strAutoNaviPid = poi.mStrAutonaviPID;
			if (strAutoNaviPid != null && poiId.equals(strAutoNaviPid)) {
				return poi;
			}
		}
		return null;
	}
	
	public IndoorPub getPubById(String sourceId) {
		for (int i = 0; i < mIndoorPubList.size(); i++) {
			IndoorPub pub = mIndoorPubList.get(i);
            String strSourceID = pub.mStrSourceID;
			if (strSourceID != null && sourceId.equals(strSourceID)) {
				return pub;
			}
		}
		return null;
	}

	@Override
	public void toCacheFile(DataOutputStream os) throws IOException {
		// Field order here must mirror fromCacheFile: floor number, funcs, pubs, models. An empty
		// floor writes three zero counts after the number.
		super.toCacheFile(os);
		os.writeInt(mFloorNo);
        int iSize;
        iSize = mIndoorfuncList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i < iSize ; ++i)
        	mIndoorfuncList.get(i).toCacheFile(os);
        iSize = mIndoorPubList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i < iSize ; ++i)
        	mIndoorPubList.get(i).toCacheFile(os);
        iSize = mModelList.size();
        os.writeInt(iSize);
        for(int i = 0 ; i < iSize ; ++i)
        	mModelList.get(i).toCacheFile(os);
	}
}
