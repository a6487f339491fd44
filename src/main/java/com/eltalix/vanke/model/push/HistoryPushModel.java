package com.eltalix.vanke.model.push;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * One page of the user's past pushes and the total count.
 */
public class HistoryPushModel extends BaseModel {

    public List<ResultBean> result;
    public int totalElements;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotalElements() {
        return totalElements;
    }

    /**
     * One push: title "1" is an alarm, any other a close-shop review; content is the
     * HistoryPushContentModel as JSON text.
     */
    public static class ResultBean extends BaseModel {
        public String title;
        public String content;
        public String createdDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
