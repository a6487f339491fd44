/*
 * Holds a point as two int values named lat and lng, with value-based equals, hashCode and
 * toString; it is the element type of the Building and FloorParts outlines.
 */
package com.autonavi.indoor2d.sdk.binary;

public class OffsetPoint {

    public int mLat = 0;
    public int mLng = 0;

    public OffsetPoint(int lat, int lng) {
        this.mLat = lat;
        this.mLng = lng;
    }

    public OffsetPoint() {
        this.mLat = 0;
        this.mLng = 0;
    }

    /**
     * Requires an exact class match and then compares both ints, so a GeoPoint holding the same
     * numbers never equals an OffsetPoint.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (OffsetPoint.class != obj.getClass()) {
            return false;
        }
        OffsetPoint other = (OffsetPoint) obj;
        if (mLat != other.mLat) {
            return false;
        }
        if (mLng != other.mLng) {
            return false;
        }
        return true;
    }

    public int getLat() {
        return mLat;
    }

    public int getLng() {
        return mLng;
    }

    /**
     * Computes 31 * (31 + lat) + lng, so (1, 2) gives 31 * 32 + 2 = 994; int overflow simply
     * wraps.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mLat;
        result = prime * result + mLng;
        return result;
    }

    public void setLat(int lat) {
        this.mLat = lat;
    }

    public void setLng(int lng) {
        this.mLng = lng;
    }

    @Override
    public String toString() {
        return "OffsetPoint [mLat=" + mLat + ", mLng=" + mLng + "]";
    }

}
