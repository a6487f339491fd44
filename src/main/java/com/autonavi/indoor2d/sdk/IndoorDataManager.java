/*
 * Holds the process-wide state of the indoor building being shown: its poi id, current floor
 * number, version, the loaded building and floor objects, and an optional floor list. Callers
 * share one lazily created instance, including the search database helper, which reads the cache
 * folder, floor list and floor ids from it. Load and save calls go through IndoorCache keyed by
 * mPoiId, so the poi id must be set before caching. Lookups by floor use the building's parallel
 * lists of floor ids, names and nonas. getNearestFloorId walks outward from the current floor to
 * find the closest floor that has a search result.
 */
package com.autonavi.indoor2d.sdk;

import android.text.TextUtils;

import com.autonavi.indoor2d.sdk.model.IndoorBuilding;
import com.autonavi.indoor2d.sdk.model.IndoorFloor;
import com.autonavi.indoor2d.sdk.model.IndoorSearchResult;
import com.autonavi.indoor2d.sdk.util.IndoorCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 室内数据缓存管理类
 * 
 */
public class IndoorDataManager {
	/**
	 * 建筑物Poi ID
	 */
	public String mPoiId = null;

	/**
	 * 当前楼层 ID
	 */
	public int mFloorId = 1;

	/**
	 * 建筑物版本号
	 */
	public String mVersion = "0";

	/**
	 * Kept until it is replaced or the instance is dropped; getBuildingFromCache returns it
	 * without checking which poi id it belongs to.
	 */
	public IndoorBuilding mCurrentBuilding = null;

	/**
	 * Reused by getFloorFromCache while its mFloorNo matches the requested floor;
	 * getNearestFloorId reads its floor number as the starting point.
	 */
	public IndoorFloor mCurrentFloor = null;

	/**
	 * When set and non-empty, the search helper indexes these floors instead of loading each one
	 * from the cache.
	 */
	public ArrayList<IndoorFloor> mFloorList = null;

	public static IndoorDataManager dataManagerInstance = null;

	/**
	 * 得到IndoorDataManager对象.
	 */
	public static IndoorDataManager getInstance() {
		if (dataManagerInstance == null) {
			dataManagerInstance = new IndoorDataManager();
		}
		return dataManagerInstance;
	}

	/**
	 * 将dataManagerInstance设置为null.
	 */
	public static void setNullDataManager() {
		// The next getInstance call builds a fresh instance, so every field returns to its
		// default: no poi id, floor 1 and version "0".
		dataManagerInstance = null;
	}

	/**
	 * 保存室内建筑物对象到缓存中
	 * 
	 * @param building
	 *            IndoorBuilding对象
	 */
	public void saveBuildingToCache(IndoorBuilding building) {
		// Without a poi id there is no cache key, so the save is skipped without any error.
		if (!TextUtils.isEmpty(mPoiId)) {
			IndoorCache.saveBuilding(mPoiId, building);
		}
	}

	/**
	 * 保存室内楼层对象到缓存中
	 * 
	 * @param floor
	 *            IndoorFloor对象
	 */
	public void saveFloorToCache(IndoorFloor floor) {
		if (!TextUtils.isEmpty(mPoiId)) {
			IndoorCache.saveFloor(mPoiId, floor);
		}
	}

	/**
	 * 获取室内建筑物对象，如果当前已有建筑物对象未被清除，则返回当前已有对象，如果已被清除，则从缓存中读取对象并返回
	 */
	public IndoorBuilding getBuildingFromCache(String poiId) {
		// The poiId argument is used only when no building is held; a building already held is
		// returned even if it belongs to another poi id.
		if (mCurrentBuilding == null)
			mCurrentBuilding = IndoorCache.loadBuilding(poiId);
		return mCurrentBuilding;
	}

	/**
	 * 获取室内楼层对象,根据楼层ID进行
	 * 
	 * @param floorNo
	 *            floor的ID
	 */
	public IndoorFloor getFloorFromCache(int floorNo) {
		// Reloads from the cache of mPoiId only when no floor is held or a different floor number
		// is asked for; the loaded floor then replaces the held one.
		if (mCurrentFloor == null || floorNo != mCurrentFloor.mFloorNo) {
			mCurrentFloor = IndoorCache.loadFloor(mPoiId, floorNo);
		}
		return mCurrentFloor;
	}

	/**
	 * 清除当前建筑物对象的缓存
	 */
	public void clearCurrentCache() {
		if (!TextUtils.isEmpty(mPoiId)) {
			IndoorCache.clearBuildingCache(mPoiId);
		}
	}

	/**
	 * 获取当前的楼层ID
	 * 
	 * @return 楼层ID。
	 */
	public int getFloorId() {
		return mFloorId;
	}

	/**
	 * 设置当前的楼层ID
	 */
	public void setFloorId(int id) {
		mFloorId = id;
	}

	/**
	 * 获取当前建筑物的poi ID
	 * 
	 * @return 建筑物的poi ID。
	 */
	public String getBuildingPoiId() {
		return mPoiId;
	}

	/**
	 * 设置当前建筑的poi ID
	 */
	public void setBuildingPoiId(String poiID) {
		mPoiId = poiID;
	}

	/**
	 * 获取当前建筑物版本号
	 * 
	 * @return 当前建筑物的版本号
	 */
	public String getVersion() {
		return mVersion;
	}

	/**
	 * 设置当前建筑物版本号
	 */
	public void setVersion(String version) {
		mVersion = version;
	}

	/**
	 * 获取当前建筑物缓存的文件夹
	 */
	public String getIndoorCacheDir() {
		if (!TextUtils.isEmpty(mPoiId)) {
			// Returns whatever folder IndoorCache reports as newest for this poi id, or null when
			// no poi id is set.
			return IndoorCache.getLatestCache(mPoiId);
		}
		return null;
	}

	/**
	 * 获取当前建筑物数据
	 * 
	 * @return IndoorBuilding类型
	 */
	public IndoorBuilding getCurrentBuilding() {
		return mCurrentBuilding;
	}

	/**
	 * 设置当前建筑物数据
	 */
	public void setCurrentBuilding(IndoorBuilding data) {
		mCurrentBuilding = data;
	}

	/**
	 * 获取当前楼层数据
	 * 
	 * @return IndoorFloor类型
	 */
	public IndoorFloor getCurrentFloor() {
		return mCurrentFloor;
	}

	/**
	 * 设置当前楼层数据
	 */
	public void setCurrentFloor(IndoorFloor data) {
		mCurrentFloor = data;
	}

	/**
	 * 获取指定楼层的简称
	 * 
	 * @param floor
	 *            楼层
	 */
	public String getFloorAliasByFloorId(int floor) {
		if (mCurrentBuilding == null) {
			return null;
		}
		// Floor ids and aliases are parallel lists; the alias at the index of the first matching
		// id is returned, or null if no id matches.
		List<Integer> flooIdsList = mCurrentBuilding.mFloorIndexList;
		List<String> floorAliasList = mCurrentBuilding.mFloorNameList;
		if (flooIdsList == null || floorAliasList == null) {
			return null;
		}
		for (int i = 0; i < flooIdsList.size(); i++) {
			if (flooIdsList.get(i) == floor) {
				return floorAliasList.get(i);

			}
		}
		return null;
	}

	/**
	 * 获取指定楼层的nona
	 * 
	 * @param floor
	 *            楼层
	 */
	public String getFloorNonaByFloorId(int floor) {
		if (mCurrentBuilding == null) {
			return null;
		}
		List<Integer> flooIdsList = mCurrentBuilding.mFloorIndexList;
		List<String> floorNonasList = mCurrentBuilding.mFloorNonaList;
		if (flooIdsList == null || floorNonasList == null) {
			return null;
		}
		for (int i = 0; i < flooIdsList.size(); i++) {
			if (flooIdsList.get(i) == floor) {
				return floorNonasList.get(i);

			}
		}
		return null;
	}

	/**
	 * 获取所有的楼层简称
	 */
	public List<String> getAllFloorNames() {
		if (mCurrentBuilding != null && mCurrentBuilding.mFloorNameList != null) {
			// Returns the building's own list rather than a copy, so any change the caller makes
			// alters the held building.
			return mCurrentBuilding.mFloorNameList;
		}
		return null;
	}

	/**
	 * 获取所有的楼层nonas
	 */
	public List<String> getAllFloorNonas() {
		if (mCurrentBuilding != null && mCurrentBuilding.mFloorNonaList != null) {
			return mCurrentBuilding.mFloorNonaList;
		}
		return null;
	}

	/**
	 * 把获取的楼层ID(Int型)转成楼层简称
	 */
	public String getFloorNameByFloorId(int floorId) {
		String floorName = "";
		// Positive ids become "F" plus the number, and all others become "B" plus the negated
		// number: 3 gives "F3", -2 gives "B2" and 0 gives "B0".
		if (floorId > 0) {
			floorName += "F" + floorId;
		} else {
			floorName += "B" + (-floorId);
		}
		return floorName;
	}

	/**
	 * 获取楼层ID
	 */
	public List<Integer> getAllFloorIds() {
		if (mCurrentBuilding != null && mCurrentBuilding.mFloorIndexList != null) {
			return mCurrentBuilding.mFloorIndexList;
		}
		return null;
	}

	/**
	 * 获取所有楼层名称
	 */
	public List<String> getFloorNames() {
		// Names are derived from the ids alone and keep the order of mFloorIndexList, e.g. [-1, 1,
		// 2] gives [B1, F1, F2].
		List<Integer> indoorAllFloorIds = getAllFloorIds();
		if (indoorAllFloorIds == null) {
			return null;
		}
		List<String> floorNames = new ArrayList<String>();
		for (Integer curId : indoorAllFloorIds) {
			floorNames.add(getFloorNameByFloorId(curId));
		}
		return floorNames;
	}

	public ArrayList<IndoorFloor> getFloorList() {
		return mFloorList;
	}

	public void setFloorList(ArrayList<IndoorFloor> mFloorList) {
		this.mFloorList = mFloorList;
	}

	/**
	 * 从当前楼层开始，获取最近的有结果的楼层ID，没有则返回0
	 */
	public int getNearestFloorId(List<IndoorSearchResult> poiInfoList) {
		// Returns 0 when there are no results or no floor ids, so 0 also means that nothing was
		// found.
		if (poiInfoList == null || poiInfoList.size() <= 0) {
			return 0;
		}
		List<Integer> floorIdList = getAllFloorIds();

		if (floorIdList == null) {
			return 0;
		}
		int nListSize = floorIdList.size();
		int nCurPosition = 0;
		// mCurrentFloor must be set here; if its floor number is not in the list, the search
		// starts from index 0.
		for (int i = 0; i < nListSize; i++) {
			if (floorIdList.get(i) == mCurrentFloor.mFloorNo) {
				nCurPosition = i;
				break;
			}
		}

		// nReversed counts the entries after the current index, and nMin is the distance to the
		// nearer end of the list, which decides how long the search alternates before going one
		// way only.
		int nReversed = nListSize - nCurPosition - 1;
		int nMin;
		if (nReversed < nCurPosition) {
			nMin = nReversed;
		} else {
			nMin = nCurPosition;
		}

		int nStartFloorFrom = mCurrentFloor.mFloorNo;
		int nCurFloorId = 0;
		boolean bSeekUp = false;// 是否已经向上搜索了
		int i = nCurPosition;
		int nFraction = 0;
		// With 5 floors and the current floor at index 1 (nMin 1), indexes are checked in the
		// order 1, 2, 0, 3, 4; each index is tested against every result's floor, and stepping out
		// of range ends the search.
		while (true) {
			if (i < 0 || i >= nListSize) {
				// 越界了
				break;
			}
			nCurFloorId = floorIdList.get(i);

			boolean bFound = false;
			for (IndoorSearchResult curPoi : poiInfoList) {
				if (curPoi.mFloor == nCurFloorId) {
					bFound = true;
					break;
				}
			}
			if (bFound) {
				break;
			}

			// Cleared so that running out of range returns 0 rather than the last floor checked.
			nCurFloorId = 0;
			if (nMin == 0) {
				// 当前楼层位于一端，按既定方向继续搜索
				nFraction++;
				// nMin equal to nReversed means the current floor is the last entry, so the walk
				// moves to lower indexes, otherwise to higher ones; a single-floor list steps out
				// of range at once.
				if (nMin == nReversed) {
					i = nCurPosition - nFraction;
				} else {
					i = nCurPosition + nFraction;
				}
				continue;
			}

			if (nFraction > nMin && !bSeekUp) {
				// 已经越过了平分线，只能沿剩余的方向继续搜索
				if (nMin == nReversed) {
					i = nCurPosition - nFraction;
				} else {
					i = nCurPosition + nFraction;
				}
				nFraction++;
				continue;
			}

			if (!bSeekUp) {
				// 未向上搜索过，正从平分线开始向上搜索
				nFraction++;
				i = nCurPosition + nFraction;
				bSeekUp = true;
			} else {
				// 一次完整的搜索已经走完，转向下方搜索
				i = nCurPosition - nFraction;
				// nFraction is bumped here only when the lower step has just reached distance
				// nMin, so the one-way branch above takes over on the next pass.
				if (nFraction == nMin) {
					nFraction++;
				}
				bSeekUp = false;
			}
		}
		return nCurFloorId;
	}
}
