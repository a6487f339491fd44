/*
 * Wraps an IndoorObject with what drawing needs: a Path built from its rings, fill and stroke
 * colors, label text and bounds, and a label center in canvas and screen coordinates. The
 * constructor looks up colors by the object's style type. For render types 2, 5 and 6 it casts the
 * element to the matching subclass to seed the label center and create mPointList.
 * generatePathWithXmetersPerDeg6 then scales the rings, fills the path, writes the bounds back
 * into the IndoorObject and, except for render type 2, replaces the center.
 * refreshCenterPtInScreen should run after that, and again whenever the matrix changes.
 */
package com.autonavi.indoor2d.sdk.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.autonavi.indoor2d.sdk.model.IndoorFunc;
import com.autonavi.indoor2d.sdk.model.IndoorLonlat;
import com.autonavi.indoor2d.sdk.model.IndoorModelLine;
import com.autonavi.indoor2d.sdk.model.IndoorModelPoint;
import com.autonavi.indoor2d.sdk.model.IndoorObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 室内渲染对象
 */
public class IndoorRenderObj implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * 高德基础渲染对象，逻辑层，计算例如center点、路径点集等，
     */
    public IndoorObject mIndoorObj;
    /**
     * 包围矩形
     */
    public RectF mBoundRect;
    /**
     * 渲染的图形路径
     */
    public Path mTheshapePath;

    /**
     * 填充颜色
     */
    public int mFillColor;
    /**
     * 边框颜色
     */
    public int mStrokeColor;
    /**
     * 名称文字边界
     */
    public Rect mNameBoundSize;
    /**
     * 名称
     */
    public String mStrName_zh;
    /**
     * 英文名称
     */
    public String mStrName_en;
    /**
     * 字体大小
     */
    public float mTextSize;
    /**
     * 文字角度,负数为逆时针，正数为顺时针,0为不旋转
     */
    public int mTextAngle;

    /**
     * lable允许的最大宽度和高度
     */
    public float mMaxTextWidthRatio;
    public float mMaxTextHeightRatio;
    /**
     * label的初始半径  用于屏幕显示参考
     */
    public float mMaxRadius;
    /*
     * 渲染图标信息
     */
    public Bitmap mRenderBitmap;

    /**
     * 路径点集，渲染类型为2、5、6时创建
     */
    public ArrayList<IndoorLonlat> mPointList = null;
    //canvas坐标下的中心点
    public float[] mCenterInCanvas = new float[2];

    //屏幕坐标下的中心点
    public float[] mCenterInScreen = new float[2];

    /**
     * This constructor leaves mIndoorObj null. In that state isPoint and the getIndoor... methods
     * throw, and generatePathWithXmetersPerDeg6 returns false.
     */
    public IndoorRenderObj() {

    }

    /**
     * Returns the field's own array, so a caller that writes into it changes this object's center.
     */
    public float[] getCenterPointInCanvas() {
        return mCenterInCanvas;
    }

    public float[] getCenterPointInScreen() {
        return mCenterInScreen;
    }

    /**
     * 是否是点
     *
     * @return true为点,false为面、线
     */
    public boolean isPoint() {
        return 3 == mIndoorObj.mRenderType || 5 == mIndoorObj.mRenderType
                || 6 == mIndoorObj.mRenderType;
    }

    /**
     * This sets the caller's paint to the TEXT style's size as a side effect. It needs a TEXT
     * entry in the stylesheet; without one getTextStyle returns null and this line throws.
     */
    private Rect getTextRect(String labelString, Paint tmoTextPaint) {
        Rect nameBoundRect = new Rect();
        IndoorStyle tempStyle = IndoorStylesheet.getTextStyle();
        tmoTextPaint.setTextSize(tempStyle.mTextSize);
        tmoTextPaint.getTextBounds(labelString, 0, labelString.length(), nameBoundRect);
        return nameBoundRect;
    }

    private void attachIndoorObj(IndoorObject element) {
        mIndoorObj = element;
    }

    public IndoorRenderObj(IndoorObject element, IndoorStylesheet styleSheet) {

        attachIndoorObj(element);

        mTheshapePath = new Path();

        // When no style exists for the type, both colors stay at the int default 0.
        IndoorStyle tempStyle = styleSheet.getIndoorStyle(element.mStyleType);
        if (tempStyle != null) {
            mFillColor = tempStyle.mSurfaceColor;
            mStrokeColor = tempStyle.mSurfaceBorderColor;
        }
        // Each cast needs the element's class to match its render type, or a ClassCastException
        // follows. The label limits are cut to 80 percent, so a max width of 100 becomes 80.
        if (2 == mIndoorObj.mRenderType) {
            mPointList = new ArrayList<IndoorLonlat>();
            IndoorFunc func = (IndoorFunc) element;
            mTextAngle = func.mLabelAngle;
            mMaxTextWidthRatio = func.mLabelMaxWidth * 0.8f;
            mMaxTextHeightRatio = func.mLabelMaxHeight * 0.8f;
            mMaxRadius = func.mMaxRadius;

            // For render type 2 this label center survives path generation, because only other
            // render types get the box center written over it.
            mCenterInCanvas[0] = func.mLabelCenter.x;
            mCenterInCanvas[1] = func.mLabelCenter.y;

        } else if (4 == mIndoorObj.mRenderType) {

        } else if (5 == mIndoorObj.mRenderType) {
            //line
            mPointList = new ArrayList<IndoorLonlat>();
            IndoorModelLine tempObj = (IndoorModelLine) element;
            mCenterInCanvas[0] = tempObj.mLableCenter.x;
            mCenterInCanvas[1] = tempObj.mLableCenter.y;

        } else if (6 == mIndoorObj.mRenderType) {
            //模型点

            mPointList = new ArrayList<IndoorLonlat>();
            IndoorModelPoint tempObj = (IndoorModelPoint) element;
            //特殊处理 取多边形框的中心点，并没有是否多边形中心
            mCenterInCanvas[0] = tempObj.getGeoCenter().x;
            mCenterInCanvas[1] = tempObj.getGeoCenter().y;
        }

    }


    /**
     * The label falls back in order: the Chinese name, then the English name if the Chinese one is
     * empty, then the empty-shop text if both are empty and the type is the empty type. A null
     * Chinese name returns early and leaves mNameBoundSize unchanged.
     */
    public void setZhNameAndBoundsize(Paint paint) {
        mStrName_zh = mIndoorObj.mStrNameZn;
        if (mStrName_zh == null) {
            return;
        }
        String temp = mStrName_zh;

        if (temp.length() == 0) {
            temp = mIndoorObj.mStrNameEn;
        }

        if ("".equals(temp) && mIndoorObj.isEmptyType()) {
            temp = "空铺";
        }
        mNameBoundSize = getTextRect(temp, paint);

        IndoorStyle tempStyle = IndoorStylesheet.getTextStyle();
        mTextSize = tempStyle.mTextSize;
        mStrName_zh = temp;
    }

    public void setRenderBitmap(Bitmap mBitmap) {
        mRenderBitmap = mBitmap;
    }

    /**
     * 将canvas坐标下的中心点映射为屏幕坐标
     *
     * @param matrix 映射矩阵
     */
    public void refreshCenterPtInScreen(Matrix matrix) {
        // mapPoints(dst, src) transforms the single x,y pair in mCenterInCanvas into
        // mCenterInScreen.
        matrix.mapPoints(mCenterInScreen, mCenterInCanvas);
    }

    /**
     * 获取渲染类型
     *
     * @return 渲染类型
     */
    public int getIndoorRenderType() {
        return mIndoorObj.mRenderType;
    }

    /**
     * 获取室内对象的几何类型 点、面、线
     */
    public int getIndoorGeoType() {
        return mIndoorObj.mGeoType;
    }

    public int getIndoorStyleType() {
        return mIndoorObj.mStyleType;
    }

    public boolean isHighlighted = false;
    public boolean isBrandLogo = false;

    /**
     * x is scaled by xMeters and y by yMeters. Example: ring (1,1),(3,2) with 10 and 20 gives
     * points (10,20),(30,40) and bounds (10,20) to (30,40). It returns false when there is no
     * object or no ring, and an empty ring throws at get(0).
     */
    public boolean generatePathWithXmetersPerDeg6(float xMeters, float yMeters) {
        //产生几何路径
        if (mIndoorObj != null) {
            int nRingSize = mIndoorObj.mGeometryList.size();
            if (0 == nRingSize) {
                return false;
            }

            float minx, miny, maxx, maxy, ccx, ccy;
            minx = mIndoorObj.mGeometryList.get(0).get(0).x * xMeters;
            miny = mIndoorObj.mGeometryList.get(0).get(0).y * yMeters;
            maxx = minx;
            maxy = miny;
            ccx = minx;
            ccy = miny;

            // Each ring is built in this scratch path, then appended and reset, so every ring
            // becomes its own contour. mTheshapePath and mPointList are never cleared, so a second
            // call appends the geometry again.
            Path thePath = new Path();
            for (int i = 0; i < nRingSize; i++) {
                ccx = mIndoorObj.mGeometryList.get(i).get(0).x * xMeters;
                ccy = mIndoorObj.mGeometryList.get(i).get(0).y * yMeters;

                if (ccx < minx) {
                    minx = ccx;
                }
                if (ccx > maxx) {
                    maxx = ccx;
                }
                if (ccy < miny) {
                    miny = ccy;
                }
                if (ccy > maxy) {
                    maxy = ccy;
                }

                thePath.moveTo(ccx, ccy);

                if (mPointList != null) {
                    mPointList.add(new IndoorLonlat(ccx, ccy));
                }

                int point_size = mIndoorObj.mGeometryList.get(i).size();
                for (int j = 1; j < point_size; j++) {
                    float xi, yi;
                    xi = mIndoorObj.mGeometryList.get(i).get(j).x * xMeters;
                    yi = mIndoorObj.mGeometryList.get(i).get(j).y * yMeters;

                    ccx = xi;
                    ccy = yi;

                    //求几何中心
                    if (ccx < minx) {
                        minx = ccx;
                    }
                    if (ccx > maxx) {
                        maxx = ccx;
                    }
                    if (ccy < miny) {
                        miny = ccy;
                    }
                    if (ccy > maxy) {
                        maxy = ccy;
                    }

                    thePath.lineTo(ccx, ccy);

                    if (mPointList != null) {
                        mPointList.add(new IndoorLonlat(ccx, ccy));
                    }
                }

                // 面类型闭合路径
                if (2 == mIndoorObj.mGeoType) {
                    // Only geometry type 2 is closed back to its first point; other geometry stays
                    // an open polyline.
                    thePath.close();
                }
                mTheshapePath.addPath(thePath);
                thePath.reset();
            }

            // The scaled bounds are written into the shared IndoorObject, replacing whatever
            // mMinBoundRect held before.
            mIndoorObj.mMinBoundRect.xmin = minx;
            mIndoorObj.mMinBoundRect.ymin = miny;
            mIndoorObj.mMinBoundRect.xmax = maxx;
            mIndoorObj.mMinBoundRect.ymax = maxy;
            if (2 != mIndoorObj.mRenderType) {
                mCenterInCanvas[0] = minx + mIndoorObj.mMinBoundRect.width() * 0.5f;
                mCenterInCanvas[1] = miny + mIndoorObj.mMinBoundRect.height() * 0.5f;


            } else if (5 == mIndoorObj.mRenderType || 6 == mIndoorObj.mRenderType) {
                mCenterInCanvas[0] *= xMeters;
                mCenterInCanvas[1] *= yMeters;
            }
            return true;

        }

        return false;
    }

}
