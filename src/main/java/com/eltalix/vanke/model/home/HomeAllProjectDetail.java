/*
 * Holds one page of project results plus paging counters, and filters that page by whether each
 * project belongs to the current user. Ownership comes only from ResultBean.isSelfProject, which
 * reads the isSelf text. Each list and lookup method iterates getResult(), so result must be set
 * before any of them is called or the for-each throws NullPointerException. None of them modifies
 * the stored list; getMySelectProject reorders only its own copy.
 */
package com.eltalix.vanke.model.home;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class HomeAllProjectDetail extends BaseModel {

    /**
     * The paging counters are stored as given and never checked against the size of result.
     */
    public int totalElements;
    public int totalPages;
    public int pageNumber;
    public int pageSize;
    public List<ResultBean> result;

    /**
     * Returns the first owned project in list order, or null when none is owned, including when
     * the list is empty.
     */
    public ResultBean getMyProject() {
        for (ResultBean resultBean : getResult()) {
            if (resultBean.isSelfProject()) return resultBean;
        }
        return null;
    }

    /**
     * Returns a new list every time, empty when nothing is owned. Entries keep their original
     * relative order.
     */
    public List<ResultBean> getMyProjectList() {
        List<ResultBean> result = new ArrayList<>();
        for (ResultBean resultBean : getResult()) {
            if (resultBean.isSelfProject()) result.add(resultBean);
        }
        return result;
    }

    /**
     * Returns the whole page with the matching owned project moved to the front: ids [3, 7, 9]
     * with 9 owned gives [9, 3, 7]. If no owned entry matches, the copy comes back in its original
     * order; a non-owned project with that id is not moved.
     */
    public List<ResultBean> getMySelectProject(int id) {
        List<ResultBean> myProject = new ArrayList<>();
        myProject.addAll(getResult());
        for (ResultBean resultBean : myProject) {
            if (resultBean.isSelfProject() && resultBean.getId() == id) {
                // remove(Object) drops the first element equal to resultBean. The break right
                // after it is required, because changing the list inside its own for-each would
                // make the next iteration throw ConcurrentModificationException.
                myProject.remove(resultBean);
                myProject.add(0, resultBean);
                break;
            }
        }
        return myProject;
    }

    /**
     * Works like getMySelectProject but returns the match itself instead of a reordered list.
     * Returns null when no owned project has that id.
     */
    public ResultBean getMySelectProjectById(int id) {
        List<ResultBean> myProject = new ArrayList<>();
        myProject.addAll(getResult());
        for (ResultBean resultBean : myProject) {
            if (resultBean.isSelfProject() && resultBean.getId() == id) {
                return resultBean;
            }
        }
        return null;
    }

    /**
     * Compares as text, turning the int into its decimal string, so 12 matches "12" but not "012"
     * or " 12". Non-owned entries are skipped before the comparison by short-circuit. An owned
     * entry with a null subjectCatalogId throws NullPointerException here.
     */
    public ResultBean getMySelectProjectBySujectCatalogId(int subjectCatalogId) {
        List<ResultBean> myProject = new ArrayList<>();
        myProject.addAll(getResult());
        for (ResultBean resultBean : myProject) {
            if (resultBean.isSelfProject() && resultBean.getSubjectCatalogId().equals("" + subjectCatalogId)) {
                return resultBean;
            }
        }
        return null;
    }

    /**
     * The complement of getMyProjectList: together the two split the page into disjoint lists that
     * cover every entry.
     */
    public List<ResultBean> getOtherProjectList() {
        List<ResultBean> result = new ArrayList<>();
        for (ResultBean resultBean : getResult()) {
            if (!resultBean.isSelfProject()) result.add(resultBean);
        }
        return result;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One project row. staffCount, deviceCount and storeCount arrive as text, while alarmCount,
     * accessDay and real are ints. subjectCatalogId is a String, which is why the catalog lookup
     * converts its int argument before comparing.
     */
    public static class ResultBean extends BaseModel {
        public String latitude;
        public String longitude;
        public String picture1;
        public String picture2;
        public String picture3;
        public String projectName;
        public int alarmCount;
        public String address;
        public String staffCount;
        public String subjectCatalogId;
        public int real;
        /**
         * Ownership marker, stored as text and read only through isSelfProject.
         */
        public String isSelf;
        public String lastModifiedDate;
        public String subjectCatalogCode;
        public String createdDate;
        public String creator;
        public String number;
        public String projectNo;
        public int accessDay;
        public String lastModifiedBy;
        public String subjectCatalogName;
        public String deviceCount;
        public int id;
        public String createBy;
        public String closeStore;
        public String storeCount;

        public int getAccessDay() {
            return accessDay;
        }

        public String getAddress() {
            return address;
        }

        public int getAlarmCount() {
            return alarmCount;
        }

        public String getCloseStore() {
            return closeStore;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreator() {
            return creator;
        }

        public String getDeviceCount() {
            return deviceCount;
        }

        public int getId() {
            return id;
        }

        public String getIsSelf() {
            return isSelf;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNumber() {
            return number;
        }

        public String getPicture1() {
            return picture1;
        }

        public String getPicture2() {
            return picture2;
        }

        public String getPicture3() {
            return picture3;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectNo() {
            return projectNo;
        }

        public int getReal() {
            return real;
        }

        public String getStaffCount() {
            return staffCount;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public String getSubjectCatalogCode() {
            return subjectCatalogCode;
        }

        public String getSubjectCatalogId() {
            return subjectCatalogId;
        }

        public String getSubjectCatalogName() {
            return subjectCatalogName;
        }

        /**
         * True for any non-empty value other than "0", such as "1" or "true"; null, "" and "0" all
         * give false. Only the exact string "0" is excluded, so "00" or " " counts as owned.
         */
        public boolean isSelfProject() {
            return !TextUtils.isEmpty(isSelf) && !"0".equals(isSelf);
        }

        public void setAccessDay(int accessDay) {
            this.accessDay = accessDay;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }

        public void setCloseStore(String closeStore) {
            this.closeStore = closeStore;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDeviceCount(String deviceCount) {
            this.deviceCount = deviceCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Writing "0", null or an empty string here makes the project count as not owned in every
         * filter above.
         */
        public void setIsSelf(String isSelf) {
            this.isSelf = isSelf;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPicture1(String picture1) {
            this.picture1 = picture1;
        }

        public void setPicture2(String picture2) {
            this.picture2 = picture2;
        }

        public void setPicture3(String picture3) {
            this.picture3 = picture3;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        public void setReal(int real) {
            this.real = real;
        }

        public void setStaffCount(String staffCount) {
            this.staffCount = staffCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public void setSubjectCatalogCode(String subjectCatalogCode) {
            this.subjectCatalogCode = subjectCatalogCode;
        }

        public void setSubjectCatalogId(String subjectCatalogId) {
            this.subjectCatalogId = subjectCatalogId;
        }

        public void setSubjectCatalogName(String subjectCatalogName) {
            this.subjectCatalogName = subjectCatalogName;
        }
    }
}
