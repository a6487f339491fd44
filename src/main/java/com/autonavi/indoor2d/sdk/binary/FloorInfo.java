/*
 * Holds one floor's summary: a source id, a type string, a one-byte index and counts of shops,
 * public facilities, vertical-movement facilities and areas. equals and hashCode both use all
 * seven fields, so two FloorInfo objects with the same values act as one key in a hash map or set.
 * Every field is mutable, so changing one after insertion leaves the entry filed under its old
 * hash. toString prints all seven fields.
 */
package com.autonavi.indoor2d.sdk.binary;

/**
 * 每层楼的基本信息结构
 */
public class FloorInfo {
    
    public String mSourceId = null;                    //该层的source_id
    public String mFloorType = null;               //该层的类型
    public byte mIndex = 0;
    public int mShopNum = 0;                   //该层铺的个数
    public int mPubNum = 0;                    //该层公共设施的个数
    public int mConNum = 0;                    //该层垂直移动设施的个数
    public int mFloorAreaNum = 0;              //该层区域个数

    /**
     * Fixed widths for the source id and floor type strings; this class applies neither.
     */
    public final static int SOURCE_ID_LENGTH = 32;
    public final static int FLOOR_TYPE_LENGTH = 8;
    
    public FloorInfo(String sourceId, String floorType, byte index,
            int shopNum, int pubNum, int conNum, int floorAreaNum) {
        this.mSourceId = sourceId;
        this.mFloorType = floorType;
        this.mIndex = index;
        this.mShopNum = shopNum;
        this.mPubNum = pubNum;
        this.mConNum = conNum;
        this.mFloorAreaNum = floorAreaNum;
    }
    public FloorInfo() {
        this.mSourceId = null;
        this.mFloorType = null;
        this.mIndex = 0;
        this.mShopNum = 0;
        this.mPubNum = 0;
        this.mConNum = 0;
        this.mFloorAreaNum = 0;
    }
    /**
     * Requires an exact class match rather than instanceof, so a subclass instance never equals a
     * FloorInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (FloorInfo.class != obj.getClass()) {
            return false;
        }
        FloorInfo other = (FloorInfo) obj;
        if (mConNum != other.mConNum) {
            return false;
        }
        if (mFloorAreaNum != other.mFloorAreaNum) {
            return false;
        }
        // Strings are compared null-safely: two null types match, a null against any set value
        // does not, and mSourceId below follows the same rule.
        if (mFloorType == null) {
            if (other.mFloorType != null) {
                return false;
            }
        } else if (!mFloorType.equals(other.mFloorType)) {
            return false;
        }
        if (mIndex != other.mIndex) {
            return false;
        }
        if (mPubNum != other.mPubNum) {
            return false;
        }
        if (mShopNum != other.mShopNum) {
            return false;
        }
        if (mSourceId == null) {
            if (other.mSourceId != null) {
                return false;
            }
        } else if (!mSourceId.equals(other.mSourceId)) {
            return false;
        }
        return true;
    }

    public int getConNum() {
        return mConNum;
    }

    public int getFloorAreaNum() {
        return mFloorAreaNum;
    }

    public String getFloorType() {
        return mFloorType;
    }

    public byte getIndex() {
        return mIndex;
    }

    public int getPubNum() {
        return mPubNum;
    }

    public int getShopNum() {
        return mShopNum;
    }

    public String getSourceId() {
        return mSourceId;
    }

    /**
     * Combines the same seven fields with multiplier 31, consistent with equals; a null string
     * adds 0. For a default FloorInfo the steps run 1, 31, 961, 29791, 923521, 28629151,
     * 887503681, and the last step wraps past int range to 1742810335.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mConNum;
        result = prime * result + mFloorAreaNum;
        result = prime * result
                + ((mFloorType == null) ? 0 : mFloorType.hashCode());
        // mIndex is a byte widened with its sign, so an index of -1 adds -1, not 255.
        result = prime * result + mIndex;
        result = prime * result + mPubNum;
        result = prime * result + mShopNum;
        result = prime * result
                + ((mSourceId == null) ? 0 : mSourceId.hashCode());
        return result;
    }

    public void setConNum(int conNum) {
        this.mConNum = conNum;
    }

    public void setFloorAreaNum(int floorAreaNum) {
        this.mFloorAreaNum = floorAreaNum;
    }

    public void setFloorType(String floorType) {
        this.mFloorType = floorType;
    }

    public void setIndex(byte index) {
        this.mIndex = index;
    }

    public void setPubNum(int pubNum) {
        this.mPubNum = pubNum;
    }

    public void setShopNum(int shopNum) {
        this.mShopNum = shopNum;
    }

    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }
    @Override
    public String toString() {
        return "FloorInfo [mSourceId=" + mSourceId + ", mFloorType="
                + mFloorType + ", mIndex=" + mIndex + ", mShopNum="
                + mShopNum + ", mPubNum=" + mPubNum + ", mConNum="
                + mConNum + ", mFloorAreaNum=" + mFloorAreaNum + "]";
    }
    
}
