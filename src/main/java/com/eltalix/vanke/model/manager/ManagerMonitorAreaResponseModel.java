/*
 * Pairs a catalog name with an alarm count, the same two fields as
 * MangerMonitorAreaDetailModel.MonitorAreasBean, but as a standalone model with no item type.
 */
package com.eltalix.vanke.model.manager;

import net.gtr.framework.rx.model.BaseModel;

public class ManagerMonitorAreaResponseModel extends BaseModel {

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
