package com.autonavi.indoor2d.sdk.model;

import java.io.Serializable;

/**
 * How a function area is drawn while a model is shown: the model's index, the style to use and
 * the model's text for the area.
 */
public class RenderMode implements Serializable {
	public static final long serialVersionUID = 1L;

	public int mModeIndex;
	public int mStyleType;
	public String mPriceInfo = "";
}
