/*
 * Holds one history picture, with a URL, an id and a nested picture-data record, and acts as a
 * grid list row. Unlike the value rows in the list model, its item type is fixed, and only its
 * span depends on the title flag.
 */
package com.eltalix.vanke.model.camera;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.module.core.list.SpanSizeProvider;

import net.gtr.framework.rx.model.BaseModel;

public class HistoryPictureModel extends BaseModel implements MultiItemEntity , SpanSizeProvider {

    public PicDataBean picData;
    public String url;
    public int id;
    /**
     * Public with no accessor pair. Only getSpanSize reads it, so it changes a row's width but not
     * its type.
     */
    public boolean isTitle;

    public int getId() {
        return id;
    }

    public PicDataBean getPicData() {
        return picData;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicData(PicDataBean picData) {
        this.picData = picData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A nested record with its own id and url, separate from the outer model's, plus the picture
     * data and take time as strings.
     */
    public static class PicDataBean extends BaseModel{

        public int id;
        public String picData;
        public String takeTime;
        public String url;

        public int getId() {
            return id;
        }

        public String getPicData() {
            return picData;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicData(String picData) {
            this.picData = picData;
        }

        public void setTakeTime(String takeTime) {
            this.takeTime = takeTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    // Title rows span both grid columns
    @Override
    public int getSpanSize() {
        if (isTitle) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemType() {
        // Returns 0 for every instance, title or not, so all rows built from this class share one
        // item type.
        return 0;
    }
}
