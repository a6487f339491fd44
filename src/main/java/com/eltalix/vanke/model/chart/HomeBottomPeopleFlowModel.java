/*
 * Holds people-flow chart data for one camera: a peak count, a rule minimum and maximum, a
 * suggestion text and a list of timed samples. Each PeoleflowVosBean sample pairs a count with a
 * time value, and getDataTitle turns that time into label text through DateFormatUtils.
 */
package com.eltalix.vanke.model.chart;

import app.map.geo.DateFormatUtils;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class HomeBottomPeopleFlowModel extends BaseModel {

    /**
     * Starts explicitly false, so a model whose setError is never called reports no error.
     */
    public boolean isError = false;
    public String cameraCode;
    /**
     * Stored as given. Nothing here derives it from the samples or compares it with the rule
     * bounds.
     */
    public int peopleFlowMax;
    public int peopleFlowRuleMax;
    public int peopleFlowRuleMin;
    public String peopleFlowSuggest;
    /**
     * Sample list as set. It stays null if never set, and getPeoleflowVos returns the same list
     * object rather than a copy.
     */
    public List<PeoleflowVosBean> peoleflowVos;

    public String getCameraCode() {
        return cameraCode;
    }

    public List<PeoleflowVosBean> getPeoleflowVos() {
        return peoleflowVos;
    }

    public int getPeopleFlowMax() {
        return peopleFlowMax;
    }

    public int getPeopleFlowRuleMax() {
        return peopleFlowRuleMax;
    }

    public int getPeopleFlowRuleMin() {
        return peopleFlowRuleMin;
    }

    public String getPeopleFlowSuggest() {
        return peopleFlowSuggest;
    }

    public boolean isError() {
        return isError;
    }

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setPeoleflowVos(List<PeoleflowVosBean> peoleflowVos) {
        this.peoleflowVos = peoleflowVos;
    }

    public void setPeopleFlowMax(int peopleFlowMax) {
        this.peopleFlowMax = peopleFlowMax;
    }

    public void setPeopleFlowRuleMax(int peopleFlowRuleMax) {
        this.peopleFlowRuleMax = peopleFlowRuleMax;
    }

    public void setPeopleFlowRuleMin(int peopleFlowRuleMin) {
        this.peopleFlowRuleMin = peopleFlowRuleMin;
    }

    public void setPeopleFlowSuggest(String peopleFlowSuggest) {
        this.peopleFlowSuggest = peopleFlowSuggest;
    }

    public static class PeoleflowVosBean extends BaseModel {

        public int peopleflow;
        /**
         * Int time value that getDataTitle passes unchanged to the formatter together with the
         * hour-minute pattern.
         */
        public int time;

        public int getPeopleflow() {
            return peopleflow;
        }

        public int getTime() {
            return time;
        }

        public void setPeopleflow(int peopleflow) {
            this.peopleflow = peopleflow;
        }

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * The title text is time (seconds since 1970) shown as hours and minutes.
         */
        public String getDataTitle() {
            return DateFormatUtils.format(time, DateFormatUtils.HOUR_MINUTE_PATTERN);
        }
    }
}
