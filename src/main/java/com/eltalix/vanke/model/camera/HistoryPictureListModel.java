/*
 * Holds one page of history pictures: paging counters, an error flag and a list of result groups.
 * Each group carries a key and a list of values, and each value doubles as a row in a multi-type
 * grid list. A value reports both its row type and its column span from its isTitle flag. A title
 * row and a picture row therefore differ in both type (1 versus 2) and width (2 columns versus 1).
 */
package com.eltalix.vanke.model.camera;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.module.core.list.SpanSizeProvider;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class HistoryPictureListModel extends BaseModel {

    /**
     * The paging counters are stored as received; nothing here checks that pageNumber lies within
     * totalPages or that result holds at most pageSize groups.
     */
    public int totalPages;
    public int totalElements;
    public int pageNumber;
    public int pageSize;
    public boolean isError;

    public List<ResultBean> result;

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

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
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

    public static class ResultBean extends BaseModel {
        /**
         * A group pairs a plain string key with its list of values, and that list is null until
         * set.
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

        /**
         * Serves both as a picture record and as a list row. Title and picture rows can share one
         * list because each answers getItemType and getSpanSize from the same flag.
         */
        public static class ValueBean extends BaseModel implements MultiItemEntity, SpanSizeProvider {
            public int id;
            public String picData;
            public String takeTime;
            public String url;

            public boolean isTitle;
            /**
             * isLeft is stored, but neither the item type nor the span size reads it.
             */
            public boolean isLeft;

            public int getId() {
                return id;
            }

            @Override
            public int getItemType() {
                // Returns 1 for a title row and 2 otherwise; a row's type changes only when
                // setTitle flips the flag.
                if (isTitle) {
                    return 1;
                }
                return 2;
            }

            public String getPicData() {
                return picData;
            }

            // Title rows span both grid columns
            @Override
            public int getSpanSize() {
                // Example: in a two-column grid holding a title followed by three pictures, the
                // spans are 2, 1, 1, 1. The title fills one row, and the pictures fill the next
                // row plus half of another.
                if (isTitle) {
                    return 2;
                }
                return 1;
            }

            public String getTakeTime() {
                return takeTime;
            }

            public String getUrl() {
                return url;
            }

            public boolean isLeft() {
                return isLeft;
            }


            public boolean isTitle() {
                return isTitle;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeft(boolean left) {
                isLeft = left;
            }

            public void setPicData(String picData) {
                this.picData = picData;
            }

            public void setTakeTime(String takeTime) {
                this.takeTime = takeTime;
            }

            public void setTitle(boolean title) {
                isTitle = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
