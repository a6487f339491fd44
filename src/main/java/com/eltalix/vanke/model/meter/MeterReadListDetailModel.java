/*
 * Groups meter readings under a time and a section, each reading being a MeterRecordBean that also
 * serves as a row in a multi-type list. The outer model is a plain holder; the nested bean reports
 * its view type from its mutable type field, so a list adapter can choose a layout per row by that
 * number.
 */
package com.eltalix.vanke.model.meter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class MeterReadListDetailModel extends BaseModel {
    public String time;
    public String section;
    /**
     * May be null if never set; the getter returns the list itself, so changes made by callers
     * affect this model.
     */
    public List<MeterRecordBean> meterRecords;

    public List<MeterRecordBean> getMeterRecords() {
        return meterRecords;
    }

    public String getSection() {
        return section;
    }

    public String getTime() {
        return time;
    }

    public void setMeterRecords(List<MeterRecordBean> meterRecords) {
        this.meterRecords = meterRecords;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One reading row; it implements MultiItemEntity so an adapter from the
     * BaseRecyclerViewAdapterHelper library can pick its layout from getItemType.
     */
    public static class MeterRecordBean extends BaseModel implements MultiItemEntity {
        public String snNum;
        /**
         * Stored as a double, so readings keep their fractional part.
         */
        public double meterRecord;
        public String houseNum;
        public String subjectCatalogCode;
        public int subjectCatalogId;
        public String time;
        /**
         * Starts at 1; getItemType and getType both return it, so setType changes which layout the
         * row gets.
         */
        public int type = 1;
        public String headerTitle;

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public double getMeterRecord() {
            return meterRecord;
        }

        public String getSnNum() {
            return snNum;
        }

        public String getSubjectCatalogCode() {
            return subjectCatalogCode;
        }

        public int getSubjectCatalogId() {
            return subjectCatalogId;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public void setHouseNum(String houseNum) {
            this.houseNum = houseNum;
        }

        public void setMeterRecord(double meterRecord) {
            this.meterRecord = meterRecord;
        }

        public void setSnNum(String snNum) {
            this.snNum = snNum;
        }

        public void setSubjectCatalogCode(String subjectCatalogCode) {
            this.subjectCatalogCode = subjectCatalogCode;
        }

        public void setSubjectCatalogId(int subjectCatalogId) {
            this.subjectCatalogId = subjectCatalogId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * Reads the same field as getType, so the two never disagree.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
