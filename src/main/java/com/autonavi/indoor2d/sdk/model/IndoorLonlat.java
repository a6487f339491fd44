package com.autonavi.indoor2d.sdk.model;

import java.io.Serializable;

/**
 * A point in map coordinates: longitude is x, latitude is y.
 */
public class IndoorLonlat implements Serializable {
	public static final long serialVersionUID = 1L;

	public double mLongitude;
	public double mLatitude;

	public IndoorLonlat(double longitude, double latitude) {
		mLongitude = longitude;
		mLatitude = latitude;
	}
}
