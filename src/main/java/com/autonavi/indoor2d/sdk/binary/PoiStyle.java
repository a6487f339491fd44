/*
 * Holds the display settings for one POI label: a label byte, clickable and covered flags, a font
 * size and three int colors. Every field is public and mutable, set through the constructor and
 * changeable through setters or directly. equals and hashCode both read all seven fields, so two
 * styles with the same values count as equal and behave as one map or set key.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * POI 风格
 */
public class PoiStyle {  
    /** POI标记 */
    public byte mLabel;
    
    /** 可点击POI */
    public boolean mClick;
    
    /** POI覆盖 */
    public boolean mCovered;
    
    /** POI字标签大小 */
    public byte mLabelFontSize;
    
    /** POI字标签颜色 */
    public int mLabelColor;
    
    /** POI字标签边框颜色 */
    public int mLabelBorderColor;
    
    /** POI字标签背景色 */
    public int mLabelBackgroundColor;
    
    /**
     * 构造函数
     * 
     * @param label POI标记
     * @param click 可点击POI 
     * @param covered POI覆盖
     * @param labelFontSize POI字标签大小
     * @param labelColor POI字标签颜色
     * @param labelBorderColor POI字标签边框颜色
     * @param labelBackgroundColor POI字标签背景色
     */
    public PoiStyle(byte label, boolean click, boolean covered, byte labelFontSize, 
            int labelColor, int labelBorderColor, int labelBackgroundColor) {
        // Values are stored without checks, so a negative byte font size or any int color is kept
        // as given.
        mLabel = label;
        mClick = click;
        mCovered = covered;
        mLabelFontSize = labelFontSize;
        mLabelColor = labelColor;
        mLabelBorderColor = labelBorderColor;
        mLabelBackgroundColor = labelBackgroundColor;
    }

    public byte getLabel() {
        return mLabel;
    }

    public void setLabel(byte label) {
        this.mLabel = label;
    }

    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        this.mClick = click;
    }

    public boolean isCovered() {
        return mCovered;
    }

    public void setCovered(boolean covered) {
        this.mCovered = covered;
    }

    public byte getLabelFontSize() {
        return mLabelFontSize;
    }

    public void setLabelFontSize(byte labelFontSize) {
        this.mLabelFontSize = labelFontSize;
    }

    public int getLabelColor() {
        return mLabelColor;
    }

    public void setLabelColor(int labelColor) {
        this.mLabelColor = labelColor;
    }

    public int getLabelBorderColor() {
        return mLabelBorderColor;
    }

    public void setLabelBorderColor(int labelBorderColor) {
        this.mLabelBorderColor = labelBorderColor;
    }

    public int getLabelBackgroundColor() {
        return mLabelBackgroundColor;
    }

    public void setLabelBackgroundColor(int labelBackgroundColor) {
        this.mLabelBackgroundColor = labelBackgroundColor;
    }

    @Override
    public int hashCode() {
        // Folds the seven fields together with the multiply-by-31 rule. Booleans become 1231 or
        // 1237, as Boolean.hashCode does, and bytes are sign-extended, so a label of -1 adds -1.
        // Int overflow wraps silently. Every field is mutable, so changing one after the style is
        // used as a hash key changes its hash and the entry can no longer be found.
        final int prime = 31;
        int result = 1;
        // Example: with both flags false, the first step gives 31*1+1237 = 1268 and the next gives
        // 31*1268+1237 = 40545, before the byte and color fields are folded in.
        result = prime * result + (mClick ? 1231 : 1237);
        result = prime * result + (mCovered ? 1231 : 1237);
        result = prime * result + mLabel;
        result = prime * result + mLabelBackgroundColor;
        result = prime * result + mLabelBorderColor;
        result = prime * result + mLabelColor;
        result = prime * result + mLabelFontSize;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Checks identity first, then requires the exact same class, so a subclass instance never
        // equals a PoiStyle. The remaining checks compare every field by value and return false at
        // the first difference.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PoiStyle other = (PoiStyle) obj;
        if (mClick != other.mClick)
            return false;
        if (mCovered != other.mCovered)
            return false;
        if (mLabel != other.mLabel)
            return false;
        if (mLabelBackgroundColor != other.mLabelBackgroundColor)
            return false;
        if (mLabelBorderColor != other.mLabelBorderColor)
            return false;
        if (mLabelColor != other.mLabelColor)
            return false;
        if (mLabelFontSize != other.mLabelFontSize)
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Prints the raw values, with colors as signed decimal ints rather than hex.
        return "PoiStyle [mLabel=" + mLabel + ", mClick=" + mClick
                + ", mCovered=" + mCovered + ", mLabelFontSize="
                + mLabelFontSize + ", mLabelColor=" + mLabelColor
                + ", mLabelBorderColor=" + mLabelBorderColor
                + ", mLabelBackgroundColor=" + mLabelBackgroundColor + "]";
    }
    
}
