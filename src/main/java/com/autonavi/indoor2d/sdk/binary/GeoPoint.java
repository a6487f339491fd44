/*
 * Stores a latitude and longitude as doubles, with value-based equals and hashCode so points can
 * serve as map or set keys.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * 地理经纬度的表示方式
 */
public class GeoPoint {
    
    public double mLat = 0;
    public double mLng = 0;
    
    /**
     * 8 is the byte size of a Java double.
     */
    public static final int LAT_LENGTH = 8;
    public static final int LNG_LENGTH = 8;

    public GeoPoint(double lat, double lng) {
        this.mLat = lat;
        this.mLng = lng;
    }

    public GeoPoint() {
        this.mLat = 0;
        this.mLng = 0;
    }

    /**
     * Compares bit patterns rather than using ==, so NaN equals NaN and 0.0 does not equal -0.0,
     * which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (GeoPoint.class != obj.getClass()) {
            return false;
        }
        GeoPoint other = (GeoPoint) obj;
        if (Double.doubleToLongBits(mLat) != Double.doubleToLongBits(other.mLat)) {
            return false;
        }
        if (Double.doubleToLongBits(mLng) != Double.doubleToLongBits(other.mLng)) {
            return false;
        }
        return true;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    /**
     * Folds each 64-bit pattern into 32 bits by XORing its two halves. For the default point both
     * patterns are 0, giving 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(mLat);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mLng);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public void setLat(double lat) {
        this.mLat = lat;
    }

    public void setLng(double lng) {
        this.mLng = lng;
    }

    @Override
    public String toString() {
        return "GeoPoint [mLat=" + mLat + ", mLng=" + mLng + "]";
    }
    
}
