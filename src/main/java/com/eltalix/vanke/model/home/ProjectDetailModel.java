/*
 * Holds one project record as plain fields: identifiers, catalog id, code and name, project name
 * and number, address and coordinates, several counts, three picture values, two integer flags and
 * creation and modification metadata. Every field is public and also has a matching getter and
 * setter, so callers and serialization code can use either path. Nothing here validates, converts
 * or links one field to another.
 */
package com.eltalix.vanke.model.home;

import net.gtr.framework.rx.model.BaseModel;

public class ProjectDetailModel extends BaseModel {

    /**
     * The int fields default to 0 and the String fields to null until set, so a 0 or null read
     * back cannot be told apart from a value that was never supplied.
     */
    public int id;
    public int subjectCatalogId;
    public String subjectCatalogCode;
    public String subjectCatalogName;
    public String projectName;
    public String number;
    public String address;
    /**
     * Coordinates are kept as Strings, so any numeric use means parsing them first and handling
     * null or non-numeric text at the call site.
     */
    public String longitude;
    public String latitude;
    /**
     * The count fields accept any int, including negatives; no setter here checks a range.
     */
    public int deviceCount;
    public int alarmCount;
    public int accessDay;
    public int staffCount;
    public int storeCount;
    /**
     * picture1 to picture3 are plain ints, and this class gives their values no meaning of its
     * own.
     */
    public int picture1;
    public int picture2;
    public int picture3;
    public String projectNo;
    /**
     * real and isSelf are ints rather than booleans, so callers compare them against specific
     * values; getIsSelf returns an int even though its name starts with "is".
     */
    public int real;
    public int isSelf;
    public String creator;
    /**
     * Dates are stored as raw Strings with no parsing or format check, so ordering or comparing
     * them depends entirely on the text the caller supplies.
     */
    public String createdDate;
    public String lastModifiedBy;
    public String lastModifiedDate;
    /**
     * createBy is a separate field from creator; each is read and written on its own.
     */
    public String createBy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public void setSubjectCatalogId(int subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }

    public String getSubjectCatalogCode() {
        return subjectCatalogCode;
    }

    public void setSubjectCatalogCode(String subjectCatalogCode) {
        this.subjectCatalogCode = subjectCatalogCode;
    }

    public String getSubjectCatalogName() {
        return subjectCatalogName;
    }

    public void setSubjectCatalogName(String subjectCatalogName) {
        this.subjectCatalogName = subjectCatalogName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getAccessDay() {
        return accessDay;
    }

    public void setAccessDay(int accessDay) {
        this.accessDay = accessDay;
    }

    public int getStaffCount() {
        return staffCount;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getPicture1() {
        return picture1;
    }

    public void setPicture1(int picture1) {
        this.picture1 = picture1;
    }

    public int getPicture2() {
        return picture2;
    }

    public void setPicture2(int picture2) {
        this.picture2 = picture2;
    }

    public int getPicture3() {
        return picture3;
    }

    public void setPicture3(int picture3) {
        this.picture3 = picture3;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public int getReal() {
        return real;
    }

    public void setReal(int real) {
        this.real = real;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }
}
