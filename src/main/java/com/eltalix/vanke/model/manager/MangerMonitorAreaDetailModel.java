/*
 * Holds a maxCount, a list of rows that each pair a catalog name with an alarm count, and an error
 * flag, and reports item type 3 for a multi-item list adapter.
 */
package com.eltalix.vanke.model.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class MangerMonitorAreaDetailModel extends BaseModel implements MultiItemEntity {

    public boolean isError;
    /**
     * Stored as given; nothing here derives it from, or checks it against, the alarmCount values
     * in monitorAreas.
     */
    public int maxCount;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    public List<MonitorAreasBean> monitorAreas;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<MonitorAreasBean> getMonitorAreas() {
        return monitorAreas;
    }

    public void setMonitorAreas(List<MonitorAreasBean> monitorAreas) {
        this.monitorAreas = monitorAreas;
    }

    public static class MonitorAreasBean extends BaseModel {

        public String subjectCatalogName;
        public int alarmCount;

        public String getSubjectCatalogName() {
            return subjectCatalogName;
        }

        public void setSubjectCatalogName(String subjectCatalogName) {
            this.subjectCatalogName = subjectCatalogName;
        }

        public int getAlarmCount() {
            return alarmCount;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }
    }

    /**
     * The constant 3 is this model's view type; the other manager models use 0, 1, 2 and 4.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
