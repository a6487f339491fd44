/*
 * Holds one page of close-shop list data: page number, size, totals and a list of ResultBean
 * groups, each a key with a list of ValueBean rows. ValueBean supplies the item type, status label
 * and group header that a multi-type list reads. The outer model also keeps its own section and
 * pass flag.
 */
package com.eltalix.vanke.model.closeshop;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class CloseShopListDetailModel extends BaseModel implements MultiItemEntity {

    public String section;
    public boolean isPass;
    public int pageNumber;
    public int pageSize;
    public int totalElements;
    public int totalPages;
    public List<ResultBean> result;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Always 0 for the page model itself; only ValueBean varies its type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getSection() {
        return section;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public static class ResultBean extends BaseModel {

        /**
         * Group key paired with its rows. Nothing here ties the key to the header text of those
         * rows.
         */
        public String key;
        public List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        public static class ValueBean extends BaseModel implements MultiItemEntity {

            public String header;
            public String closeTime;
            public int id;
            public String name;
            public String status;// 0 未处理 1 通过 2.拒绝
            /**
             * Defaults to 1 and is what getItemType returns, so setType changes the view type this
             * row reports.
             */
            public int type = 1;

            /**
             * TextUtils.equals handles null, so a null or unknown status gives an empty label
             * rather than an exception.
             */
            public String dealStatus() {
                if(TextUtils.equals("0", status)) {
                    return "未处理";
                } else if(TextUtils.equals("1", status)) {
                    return "已通过";
                } else if(TextUtils.equals("2", status)) {
                    return "已拒绝";
                } else {
                    return "";
                }
            }

            public String getCloseTime() {
                return closeTime;
            }

            /**
             * An explicit header wins. Otherwise the text before the first space in closeTime is
             * used, so a date-time string yields its date part and a string with no space is
             * returned whole. closeTime must be non-null in that case, since split is called on
             * it.
             */
            public String getHeader() {
                if (TextUtils.isEmpty(header)) {
                    return closeTime.split(" ")[0];
                } else {
                    return header;
                }
            }

            public int getId() {
                return id;
            }

            @Override
            public int getItemType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public void setCloseTime(String closeTime) {
                this.closeTime = closeTime;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }
}
