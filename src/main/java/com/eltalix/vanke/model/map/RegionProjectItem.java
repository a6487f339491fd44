/*
 * Carries the same marker data as RegionItem for map clustering, plus an isReal flag supplied at
 * construction and returned by isReal. As a Parcelable it writes its fields to a Parcel and
 * rebuilds them in the same order, with both booleans encoded as single bytes.
 */
package com.eltalix.vanke.model.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.enums.ClusterType;

import app.map.cluster.ClusterItem;

import net.gtr.framework.rx.model.BaseModel;

public class RegionProjectItem extends BaseModel implements ClusterItem, Parcelable {

    public LatLng mLatLng;
    public String mTitle;
    public int index;
    public ClusterType clusterType = ClusterType.DEVOPS;
    public boolean isAlarm;//报警状态
    /**
     * Set through the constructor or the parcel; there is no setter method for it.
     */
    public boolean isReal;
    public String picUrl;
    public int subjectCatalogId;


    /**
     * Unlike RegionItem this takes isReal as the last argument; isAlarm still starts false until
     * setAlarm is called.
     */
    public RegionProjectItem(LatLng latLng, String title, int index, ClusterType clusterType, String picUrl, int subjectCatalogId, boolean isReal) {
        mLatLng = latLng;
        mTitle = title;
        this.index = index;
        this.clusterType = clusterType;
        this.picUrl = picUrl;
        this.subjectCatalogId = subjectCatalogId;
        this.isReal = isReal;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public int getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public ClusterType getType() {
        return clusterType;
    }

    @Override
    public boolean isAlarm() {
        return isAlarm;
    }


    public boolean isReal() {
        return isReal;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSubjectCatalogId(int subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mLatLng, flags);
        dest.writeString(this.mTitle);
        dest.writeInt(this.index);
        dest.writeByte(this.isAlarm ? (byte) 1 : (byte) 0);
        // isReal is written right after isAlarm; the reader must consume the two bytes in the same
        // order, or the two flags swap.
        dest.writeByte(this.isReal ? (byte) 1 : (byte) 0);
        dest.writeString(this.picUrl);
        dest.writeInt(this.subjectCatalogId);
    }

    /**
     * Mirrors writeToParcel step for step: LatLng, title, index, alarm byte, real byte, picture
     * URL, catalog id.
     */
    public RegionProjectItem(Parcel in) {
        this.mLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.mTitle = in.readString();
        this.index = in.readInt();
        this.isAlarm = in.readByte() == 1;
        // Byte 1 yields true; 0 or any other value yields false.
        this.isReal = in.readByte() == 1;
        this.picUrl = in.readString();
        this.subjectCatalogId = in.readInt();
    }

    /**
     * Lets Android recreate a single item from a Parcel or allocate a typed array of the given
     * size.
     */
    public static final Parcelable.Creator<RegionProjectItem> CREATOR = new Parcelable.Creator<RegionProjectItem>() {
        @Override
        public RegionProjectItem createFromParcel(Parcel source) {
            return new RegionProjectItem(source);
        }

        @Override
        public RegionProjectItem[] newArray(int size) {
            return new RegionProjectItem[size];
        }
    };
}
