/*
 * Holds one building's indoor map data as a tree of plain objects: a Header, a BuildingInfo, the
 * outline as OffsetPoint values, separate per-floor lists of indexes, names and nona strings, the
 * Floor objects themselves, and a Model and Classfy from the v2 and v3 packages. Every field is
 * public and also reachable through getters and setters. These read and store references with no
 * copying or checks, so the code that fills a Building decides how its lists line up.
 */
package com.autonavi.indoor2d.sdk.binary;

import com.autonavi.indoor2d.sdk.binary.v2.Model;
import com.autonavi.indoor2d.sdk.binary.v3.Classfy;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内图源数据的顶层结构
 */
public class Building {

    public Header mHeader = null;                      //Building的头部信息
    public BuildingInfo mBuildingInfo = null;
    /**
     * Outline points are OffsetPoint ints, not GeoPoint doubles.
     */
    public List<OffsetPoint> mBuildingOutlineList = new ArrayList<OffsetPoint>();          //Building轮廓点
    /**
     * The index, name and nona lists are separate lists, and nothing here keeps their sizes equal
     * to mFloorList or to the header's floor count.
     */
    public List<Integer> mFloorIndexList = new ArrayList<Integer>();                         //楼层索引数组
    public List<String> mFloorNameList = new ArrayList<String>();                            //楼层名称数组
    public List<String> mFloorNonaList = new ArrayList<String>();
    public List<Floor> mFloorList = new ArrayList<Floor>();                            //Floor楼层结构
    public Model mModel = null;

    public Classfy mClassfy = null;
    
    /**
     * 20 equals five ints at four bytes each, the same count as Header's int fields.
     */
    public static final int HEAD_LENGTH = 20;
    /**
     * Fixed widths for each floor name and nona entry; Building itself neither reads nor writes
     * them.
     */
    public static final int FLOOR_NAME_LENGTH = 32; 
    public static final int FLOOR_NONA_LENGTH = 8;
    
    /**
     * Stores each argument as given, null lists included, so unlike the no-arg constructor this
     * one can leave the list getters returning null.
     */
    public Building(Header header, BuildingInfo buildingInfo, List<OffsetPoint> buildingOutlineList
            , List<Integer> floorIndexList, List<String> floorNameList, List<String> floorNonaList, List<Floor> floorList
            , Model model, Classfy classfy) {
       this.mHeader = header;
       this.mBuildingInfo = buildingInfo;
       this.mBuildingOutlineList = buildingOutlineList;
       this.mFloorIndexList = floorIndexList;
       this.mFloorNameList = floorNameList;
       this.mFloorNonaList = floorNonaList;
       this.mFloorList = floorList;
       this.mModel = model;
       this.mClassfy = classfy;
    }

    /**
     * Starts with empty, mutable lists but a null header, info, model and classfy, so code filling
     * a Building by hand can append to the lists at once but must null-check the single-object
     * parts.
     */
    public Building() {
        this.mHeader = null;
        this.mBuildingInfo = null;
        this.mBuildingOutlineList = new ArrayList<OffsetPoint>();
        this.mFloorIndexList = new ArrayList<Integer>();
        this.mFloorNameList = new ArrayList<String>();
        this.mFloorNonaList = new ArrayList<String>();
        this.mFloorList = new ArrayList<Floor>();
        this.mModel = null;

        this.mClassfy = null;
    }

    public BuildingInfo getBuildingInfo() {
        return mBuildingInfo;
    }

    public List<OffsetPoint> getBuildingOutlineList() {
        return mBuildingOutlineList;
    }

    public Classfy getClassfy() {
        return mClassfy;
    }

    public List<Integer> getFloorIndexList() {
        return mFloorIndexList;
    }

    public List<Floor> getFloorList() {
        return mFloorList;
    }

    public List<String> getFloorNameList() {
        return mFloorNameList;
    }

    public List<String> getFloorNonaList() {
        return mFloorNonaList;
    }

    public Header getHeader() {
        return mHeader;
    }

    public Model getModel() {
        return mModel;
    }

    public void setBuildingInfo(BuildingInfo buildingInfo) {
        this.mBuildingInfo = buildingInfo;
    }

    /**
     * Setters replace the reference and share the caller's list, so later edits to that list show
     * through this Building.
     */
    public void setBuildingOutlineList(List<OffsetPoint> buildingOutlineList) {
        this.mBuildingOutlineList = buildingOutlineList;
    }

    public void setClassfy(Classfy classfy) {
        this.mClassfy = classfy;
    }

    public void setFloorIndexList(List<Integer> floorIndexList) {
        this.mFloorIndexList = floorIndexList;
    }

    public void setFloorList(List<Floor> floorList) {
        this.mFloorList = floorList;
    }

    public void setFloorNameList(List<String> floorNameList) {
        this.mFloorNameList = floorNameList;
    }

    public void setFloorNonaList(List<String> floorNonaList) {
        this.mFloorNonaList = floorNonaList;
    }

    public void setHeader(Header header) {
        this.mHeader = header;
    }

    public void setModel(Model model) {
        this.mModel = model;
    }
    
}
