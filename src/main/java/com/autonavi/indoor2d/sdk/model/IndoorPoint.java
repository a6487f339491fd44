/*
 * Holds one route point as plain x and y coordinates.
 */
package com.autonavi.indoor2d.sdk.model;

import java.io.Serializable;

/**
 * 路径点
 */
public class IndoorPoint implements Serializable {
	public static final long serialVersionUID = 1L;

	public double x;
	public double y;
}
