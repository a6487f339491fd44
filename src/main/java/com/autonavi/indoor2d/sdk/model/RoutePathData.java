/*
 * Serializable holder for one building's route result. mFullPath starts as an empty list, never
 * null.
 */
package com.autonavi.indoor2d.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoutePathData implements Serializable {
    public static final long serialVersionUID = 1L;
    public String mBuildingId;
    public String mBuildingName;
    public String mResponseStatus;
    public int mDistance;
    public ArrayList<RoutePathFloor> mFullPath = new ArrayList<RoutePathFloor>();
}
