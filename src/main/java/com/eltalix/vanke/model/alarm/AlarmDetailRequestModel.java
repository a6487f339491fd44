/*
 * Carries the parameters of an alarm detail request, all as Strings, and derives a ClusterType
 * from codePrefix with the same table as ZwoVoBean.getClusterType in AlarmDealDetailModel.
 */
package com.eltalix.vanke.model.alarm;

import com.eltalix.vanke.enums.ClusterType;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmDetailRequestModel extends BaseModel {
    /**
     * alarmHistoryId is a String here but an int in AlarmDealDetailModel, so moving a value
     * between the two needs a conversion.
     */
    public String alarmHistoryId;
    public String codePrefix;
    public String latitude;
    public String longitude;
    public String subjectCatalogId;

    public String getAlarmHistoryId() {
        return alarmHistoryId;
    }

    /**
     * Camera prefixes give CAMERA, and ZWORY_01 or any unknown prefix gives DEVOPS. A null
     * codePrefix throws NullPointerException from the String switch, so set it before calling.
     * Keep this table in step with ZwoVoBean.getClusterType when prefixes change.
     */
    public ClusterType getClusterType() {
        ClusterType clusterType;
        switch (codePrefix) {
            case "ZWOPWB_01":
                clusterType = ClusterType.SEWAGEEQUIPMENT;
                break;
            case "ZWOXFB_01":
                clusterType = ClusterType.FIREEQUIPMENT;
                break;
            case "ZWOQY_01":
                clusterType = ClusterType.MONITORAREA;
                break;
            case "ZWOZJSB_01":
                clusterType = ClusterType.MAINMACHINEPUMP;
                break;
            case "ZWODP_01":
                clusterType = ClusterType.SHOP;
                break;
            case "ZWOJFSXT_01":
            case "ZWOSXT_01":
                clusterType = ClusterType.CAMERA;
                break;
            case "ZWORY_01":
            default:
                clusterType = ClusterType.DEVOPS;
                break;
        }
        return clusterType;
    }

    public String getCodePrefix() {
        return codePrefix;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public void setAlarmHistoryId(String alarmHistoryId) {
        this.alarmHistoryId = alarmHistoryId;
    }

    public void setCodePrefix(String codePrefix) {
        this.codePrefix = codePrefix;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSubjectCatalogId(String subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }
}
