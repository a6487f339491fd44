/*
 * Builds and queries an on-device SQLite index of the named facilities on each floor of the
 * current building, stored as search.db in the building's cache folder. insertSearchData fills one
 * table from the floor objects inside a single transaction, then posts message 1000 to the handler
 * given to setHandler. The two select methods run LIKE queries on type or name and sort the rows
 * by floor. Each of these entry points opens the database when needed, and both queries write into
 * one shared result list that is cleared on every call.
 */
package com.autonavi.indoor2d.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.model.IndoorPub;
import com.autonavi.indoor2d.sdk.model.IndoorSearchResult;
import com.autonavi.indoor2d.sdk.util.IndoorCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 室内搜索SQLite
 * 
 * 
 */
public class IndoorSQLiteHelper {
	public static final String DATABASE_NAME = "search.db";
	
	public Handler mHandler;
	public String mDBPath = "";
	public SQLiteDatabase mIndoorDB = null;
	public static final String TABLE_NAME = "indoor_poi_table";

	/**
	 * Each select call clears and refills this list and returns the list itself, so a caller
	 * holding an earlier result sees it replaced by the next query.
	 */
	public ArrayList<IndoorSearchResult> resultList = new ArrayList<IndoorSearchResult>();
	public static final int VERSION = 1;

	public IndoorSQLiteHelper() {
		// The path is fixed when the helper is created, using whatever poi id IndoorDataManager
		// holds at that moment; a later change of building needs a new helper.
		mDBPath = IndoorDataManager.getInstance().getIndoorCacheDir() + "/" + DATABASE_NAME;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	/**
	 * 创建表的方法
	 */
	public void createTable() {
		// mIndoorDB must already be open; IF NOT EXISTS makes repeated calls harmless. Every
		// column is text except floorid, which the queries sort on.
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(");
		sql.append("findid").append(" TEXT,");
		sql.append("naviid").append(" TEXT,");
		sql.append("brandid").append(" TEXT,");
		sql.append("sndttype").append(" TEXT,");
		sql.append("name").append(" TEXT,");
		sql.append("address").append(" TEXT,");
		sql.append("floorid").append(" INTEGER);");
		mIndoorDB.execSQL(sql.toString());
	}

	/**
	 * 将一个楼层中有名称的设施和公共设施插入数据库
	 */
	private void insertFloorData(IndoorFloor indoorFloor) {
		if (indoorFloor == null) {
			return;
		}
		try {

			int nSize = indoorFloor.mIndoorfuncList.size();
			for (int i = 0; i < nSize; i++) {
				IndoorFunc indoorfunId = indoorFloor.mIndoorfuncList.get(i);
				// Entries with an empty mStrNameZn are not indexed, so unnamed facilities never
				// appear in search results.
				if (indoorfunId.mStrNameZn.length() == 0) {
					continue;
				}
				ContentValues values = new ContentValues();
                values.put("findid", indoorfunId.mStrFindID);
                values.put("naviid", indoorfunId.mStrSourceID);
                values.put("brandid", indoorfunId.mStrBrandIconID);
                values.put("sndttype", indoorfunId.mStrSNDTType);
                values.put("name", indoorfunId.mStrNameZn);
                values.put("address", indoorfunId.mAddressInfo);
                values.put("floorid", indoorFloor.mFloorNo);
                mIndoorDB.insert(TABLE_NAME, null, values);
			}

			int nPubSize = indoorFloor.mIndoorPubList.size();
			for (int i = 0; i < nPubSize; i++) {
				IndoorPub indoorPub = indoorFloor.mIndoorPubList.get(i);
				if (indoorPub.mStrNameZn.length() == 0) {
					continue;
				}

				ContentValues values = new ContentValues();
                values.put("findid", indoorPub.mStrFindID);
                values.put("naviid", indoorPub.mStrSourceID);
                // Public facilities carry no brand icon id, so "0" is stored in its place.
                values.put("brandid", "0");
                values.put("sndttype", indoorPub.mStrSNDTType);
                values.put("name", indoorPub.mStrNameZn);
                values.put("address", indoorPub.mAddressInfo);
                values.put("floorid", indoorFloor.mFloorNo);
                mIndoorDB.insert(TABLE_NAME, null, values);
			}

		} catch (Exception e) {
			// On any failure the rest of this floor is skipped. Outside a transaction the database
			// is also closed, and the next openOrCreateDatabase reopens it.
			e.printStackTrace();
			if (!mIndoorDB.inTransaction()) {
				closeDB();
			}
		}
	}

	/**
	 * 将所有楼层的数据插入搜索数据库，完成后通知Handler
	 */
	public void insertSearchData() {
		openOrCreateDatabase();

		// Floors come from the manager's in-memory list when it has any; otherwise each floor id
		// of the current building is loaded from the cache, which needs the building to be set.
		ArrayList<IndoorFloor> floorList = IndoorDataManager.getInstance().getFloorList();
		// One transaction covers all floors, and endTransaction commits only if
		// setTransactionSuccessful was reached. Because insertFloorData runs inside it, a failure
		// in that method leaves the database open. Rows are appended on each call, so running this
		// twice stores duplicates, which the distinct queries fold together.
		mIndoorDB.beginTransaction();
		try {
			if (floorList != null && floorList.size() > 0) {
				for (IndoorFloor floor : floorList) {
					insertFloorData(floor);
				}
			} else {
				List<Integer> floorIds = IndoorDataManager.getInstance().getAllFloorIds();
				String poiId = IndoorDataManager.getInstance().getBuildingPoiId();
				for (Integer floorId : floorIds) {
					IndoorFloor floor = IndoorCache.loadFloor(poiId, floorId);
					insertFloorData(floor);
				}
			}
			mIndoorDB.setTransactionSuccessful();
		} finally {
			mIndoorDB.endTransaction();
		}
		
		// Sent only after the transaction ends; mHandler must have been set beforehand.
		mHandler.sendEmptyMessage(1000);
	}

	/**
	 * 按sndttype查询，多个类型用"|"分隔
	 */
	public ArrayList<IndoorSearchResult> selectBySNDTType(String szID) {
		openOrCreateDatabase();

		resultList.clear();

		// Null or empty input returns the cleared list without running a query.
		if (szID == null || szID.length() <= 0) {
			return resultList;
		}

		String sql = "";
		String[] args;
		// Each "|"-separated part becomes a substring match joined by OR: "a|b" gives "(sndttype
		// like ?) or (sndttype like ?)" with the args "%a%" and "%b%". A leading "|" yields an
		// empty part, whose "%%" matches every row.
		if (szID.contains("|")) {
			String[] szIDs = szID.split("\\|");
			args = new String[szIDs.length];
			StringBuffer szTempSqlWhere = new StringBuffer();
			for (int i = 0; i < szIDs.length; i++) {
				args[i] = "%" + szIDs[i] + "%";
				if (i == szIDs.length - 1) {
					szTempSqlWhere.append("(sndttype like ?)");
				} else {
					szTempSqlWhere.append("(sndttype like ?) or ");
				}
			}
			sql = "select distinct * from " + TABLE_NAME + " where " + szTempSqlWhere.toString() + " order by floorid";
		} else {
			args = new String[] { "%" + szID + "%" };
			sql = "select distinct * from " + TABLE_NAME + " where sndttype like ? order by floorid";
		}
		// Values are bound as arguments rather than pasted into the SQL; on a read error the rows
		// gathered so far are still returned.
		Cursor cursor = mIndoorDB.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				IndoorSearchResult dict = new IndoorSearchResult();
				dict.mFindId = cursor.getString(cursor.getColumnIndex("findid"));
				dict.mNaviId = cursor.getString(cursor.getColumnIndex("naviid"));
				dict.mBrandId = cursor.getString(cursor.getColumnIndex("brandid"));
				dict.mSndtType = cursor.getString(cursor.getColumnIndex("sndttype"));
				dict.mName = cursor.getString(cursor.getColumnIndex("name"));
				dict.mAddress = cursor.getString(cursor.getColumnIndex("address"));
				dict.mFloor = cursor.getInt(cursor.getColumnIndex("floorid"));
				resultList.add(dict);
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}

		return resultList;
	}

	/**
	 * 根据关键字对名称进行模糊搜索，返回结果
	 */
	public ArrayList<IndoorSearchResult> selectByKeywords(String szKeyword) {
		openOrCreateDatabase();

		resultList.clear();

		if (szKeyword == null || szKeyword.length() <= 0) {
			return resultList;
		}

		// Substring match on the name column: the keyword "cafe" is bound as "%cafe%", and rows
		// come back ordered by floorid.
		String sql = "select distinct * from " + TABLE_NAME + " where " + "name" + " like ? order by floorid";

		Cursor cursor = null;
		try {
			cursor = mIndoorDB.rawQuery(sql, new String[] { "%" + szKeyword + "%" });
			while (cursor.moveToNext()) {
				IndoorSearchResult dict = new IndoorSearchResult();
				dict.mFindId = cursor.getString(cursor.getColumnIndex("findid"));
				dict.mNaviId = cursor.getString(cursor.getColumnIndex("naviid"));
				dict.mBrandId = cursor.getString(cursor.getColumnIndex("brandid"));
				dict.mSndtType = cursor.getString(cursor.getColumnIndex("sndttype"));
				dict.mName = cursor.getString(cursor.getColumnIndex("name"));
				dict.mAddress = cursor.getString(cursor.getColumnIndex("address"));
				dict.mFloor = cursor.getInt(cursor.getColumnIndex("floorid"));
				resultList.add(dict);
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
		}

		return resultList;
	}

	/*
	 * 打开或者创建数据库
	 */
	public void openOrCreateDatabase() {
		// Reopens when the handle was never made or has been closed, for example by closeDB after
		// an insert failure; the file is created if it does not exist.
		if (mIndoorDB == null || !mIndoorDB.isOpen()) {
			mIndoorDB = SQLiteDatabase.openOrCreateDatabase(mDBPath, null);
		}
	}

	public boolean isOpenDB() {
		return mIndoorDB != null && mIndoorDB.isOpen();
	}

	/*
	 * 关闭数据库
	 */
	public void closeDB() {
		if (mIndoorDB != null && mIndoorDB.isOpen()) {
			mIndoorDB.close();
		}
	}

	/**
	 * 判断数据库文件是否存在
	 * 
	 * @return boolean
	 * */
	public boolean isExistDBFile() {
		// Reports only whether the file exists, not whether the table holds any rows; an error
		// while checking counts as absent.
		boolean result = false;
		File file;
		try {
			file = new File(mDBPath);
			result = file.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
