/*
 * Holds one map marker's data for clustering: a position, title, index, cluster type, alarm flag,
 * picture URL and catalog id, exposed through ClusterItem getters. It can travel between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must agree on field
 * order.
 */
package com.eltalix.vanke.model.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.eltalix.vanke.enums.ClusterType;

import app.map.cluster.ClusterItem;

import net.gtr.framework.rx.model.BaseModel;

public class RegionItem extends BaseModel implements ClusterItem, Parcelable {

    public LatLng mLatLng;
    public String mTitle;
    public int index;
    /**
     * Defaults to DEVOPS, but the main constructor overwrites it with whatever is passed,
     * including null.
     */
    public ClusterType clusterType = ClusterType.DEVOPS;
    public boolean isAlarm;//报警状态
    public String picUrl;
    public int subjectCatalogId;


    /**
     * isAlarm is not a parameter, so it starts false until setAlarm is called.
     */
    public RegionItem(LatLng latLng, String title, int index, ClusterType clusterType, String picUrl, int subjectCatalogId) {
        mLatLng = latLng;
        mTitle = title;
        this.index = index;
        this.clusterType = clusterType;
        this.picUrl = picUrl;
        this.subjectCatalogId = subjectCatalogId;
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

    /**
     * Always false for this class, unlike RegionProjectItem, which stores the flag.
     */
    public boolean isReal() {
        return false;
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
        // The flag is written as byte 1 or 0 and decoded by comparing with 1 on the way back.
        dest.writeByte(this.isAlarm ? (byte) 1 : (byte) 0);
        dest.writeString(this.picUrl);
        dest.writeInt(this.subjectCatalogId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering one side without the
     * other makes every later read land on the wrong value.
     */
    public RegionItem(Parcel in) {
        this.mLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.mTitle = in.readString();
        this.index = in.readInt();
        // Any byte other than 1 reads back as false.
        this.isAlarm = in.readByte() == 1;
        this.picUrl = in.readString();
        this.subjectCatalogId = in.readInt();
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and typed arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<RegionItem> CREATOR = new Parcelable.Creator<RegionItem>() {
        @Override
        public RegionItem createFromParcel(Parcel source) {
            return new RegionItem(source);
        }

        @Override
        public RegionItem[] newArray(int size) {
            return new RegionItem[size];
        }
    };
}
