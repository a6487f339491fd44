/*
 * Describes how a line and its label are drawn: line type, width, border type and width, label
 * font size, and line, border, label and label-border colors. The class has only the full
 * constructor, so all nine values are supplied at once, and the setters then change them one by
 * one. equals, hashCode and toString each cover all nine fields, so styles with the same values
 * act as one key in a hash map or set.
 */
package com.autonavi.indoor2d.sdk.binary;

public class LineStyle {

    /**
     * The type, widths and font size are signed bytes: a value cast from 200 reads back as -56,
     * and masking with 0xFF restores 200.
     */
    public byte mLineType = 0;      // 线类型
    public byte mWidth = 0;
    public byte mLineBorderType = 0;    //线边框类型
    public byte mBorderWidth = 0;           //边框宽度
    public byte mLabelFontSize = 0;        //字体大小
    /**
     * Colors are plain ints; this class does not split them into channels.
     */
    public int mLineColor = 0;        //线颜色
    public int mLineBorderColor = 0;   //线边框颜色
    public int mLabelColor = 0;             //字体颜色
    public int mLabelBorderColor = 0;        //字体边框颜色
    
    /**
     * With no no-arg constructor, every style needs all nine values up front; the byte parameters
     * mean an int above 127 must be cast before it can be passed.
     */
    public LineStyle(byte lineType, byte width, byte lineBorderType,
            byte borderWidth, byte labelFontSize, int lineColor,
            int lineBorderColor, int labelColor, int labelBorderColor) {
        this.mLineType = lineType;
        this.mWidth = width;
        this.mLineBorderType = lineBorderType;
        this.mBorderWidth = borderWidth;
        this.mLabelFontSize = labelFontSize;
        this.mLineColor = lineColor;
        this.mLineBorderColor = lineBorderColor;
        this.mLabelColor = labelColor;
        this.mLabelBorderColor = labelBorderColor;
    }

    /**
     * Requires an exact class match, then compares field by field in a different order from the
     * constructor; the order affects only which mismatch returns first, not the result.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (LineStyle.class != obj.getClass()) {
            return false;
        }
        LineStyle other = (LineStyle) obj;
        if (mBorderWidth != other.mBorderWidth) {
            return false;
        }
        if (mLabelBorderColor != other.mLabelBorderColor) {
            return false;
        }
        if (mLabelColor != other.mLabelColor) {
            return false;
        }
        if (mLabelFontSize != other.mLabelFontSize) {
            return false;
        }
        if (mLineBorderColor != other.mLineBorderColor) {
            return false;
        }
        if (mLineBorderType != other.mLineBorderType) {
            return false;
        }
        if (mLineColor != other.mLineColor) {
            return false;
        }
        if (mLineType != other.mLineType) {
            return false;
        }
        if (mWidth != other.mWidth) {
            return false;
        }
        return true;
    }

    public byte getBorderWidth() {
        return mBorderWidth;
    }

    public int getLabelBorderColor() {
        return mLabelBorderColor;
    }

    public int getLabelColor() {
        return mLabelColor;
    }

    public byte getLabelFontSize() {
        return mLabelFontSize;
    }

    public int getLineBorderColor() {
        return mLineBorderColor;
    }

    public byte getLineBorderType() {
        return mLineBorderType;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public byte getLineType() {
        return mLineType;
    }

    public byte getWidth() {
        return mWidth;
    }

    /**
     * Combines the same nine fields with multiplier 31, so equal styles hash alike. Bytes enter
     * sign-extended, so a width of (byte) 200 adds -56. With every field 0 the result is 31 to the
     * ninth power, which wraps past int range to -196513505.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mBorderWidth;
        result = prime * result + mLabelBorderColor;
        result = prime * result + mLabelColor;
        result = prime * result + mLabelFontSize;
        result = prime * result + mLineBorderColor;
        result = prime * result + mLineBorderType;
        result = prime * result + mLineColor;
        result = prime * result + mLineType;
        result = prime * result + mWidth;
        return result;
    }

    public void setBorderWidth(byte borderWidth) {
        this.mBorderWidth = borderWidth;
    }

    public void setLabelBorderColor(int labelBorderColor) {
        this.mLabelBorderColor = labelBorderColor;
    }

    public void setLabelColor(int labelColor) {
        this.mLabelColor = labelColor;
    }

    public void setLabelFontSize(byte labelFontSize) {
        this.mLabelFontSize = labelFontSize;
    }

    public void setLineBorderColor(int lineBorderColor) {
        this.mLineBorderColor = lineBorderColor;
    }

    public void setLineBorderType(byte lineBorderType) {
        this.mLineBorderType = lineBorderType;
    }

    public void setLineColor(int lineColor) {
        this.mLineColor = lineColor;
    }

    public void setLineType(byte lineType) {
        this.mLineType = lineType;
    }

    public void setWidth(byte width) {
        this.mWidth = width;
    }

    @Override
    public String toString() {
        return "LineStyle [mLineType=" + mLineType + ", mWidth=" + mWidth
                + ", mLineBorderType=" + mLineBorderType + ", mBorderWidth="
                + mBorderWidth + ", mLabelFontSize=" + mLabelFontSize
                + ", mLineColor=" + mLineColor + ", mLineBorderColor="
                + mLineBorderColor + ", mLabelColor=" + mLabelColor
                + ", mLabelBorderColor=" + mLabelBorderColor + "]";
    }
    
}
