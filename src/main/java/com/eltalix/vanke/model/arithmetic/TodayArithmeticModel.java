/*
 * Wraps one day's algorithm results: a list of timeline labels, a list of per-type data blocks and
 * an error flag. Each data block pairs an algorithm type with an untyped list of query values,
 * which readers must cast themselves.
 */
package com.eltalix.vanke.model.arithmetic;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class TodayArithmeticModel extends BaseModel {

    /**
     * Defaults to false. Nothing links this flag to the lists, so a model can report an error and
     * still hold data.
     */
    public boolean isError;

    public List<DatasBean> datas;
    /**
     * No size relation between timeLine and datas is enforced here, and both stay null until set.
     */
    public List<String> timeLine;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public List<String> getTimeLine() {
        return timeLine;
    }

    public boolean isError() {
        return isError;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setTimeLine(List<String> timeLine) {
        this.timeLine = timeLine;
    }

    public static class DatasBean extends BaseModel {
        public String arithmeticType;
        public List<Object> queryData;

        public String getArithmeticType() {
            return arithmeticType;
        }

        public List<Object> getQueryData() {
            return queryData;
        }

        public void setArithmeticType(String arithmeticType) {
            this.arithmeticType = arithmeticType;
        }

        public void setQueryData(List<Object> queryData) {
            this.queryData = queryData;
        }
    }
}
