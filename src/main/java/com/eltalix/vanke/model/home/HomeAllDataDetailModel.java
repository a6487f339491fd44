/*
 * Describes one device or site entry, with a nested ParamBean that carries its details such as
 * name, number, pictures and coordinates. codePrefix drives the four derived getters:
 * getClusterType picks the cluster category, getEquipmentName a display name, and
 * getEquipmentTypeBgId an icon resource. getCode uses it to decide whether the identifier comes
 * from code or from the ParamBean's cameraCode. ParamBean's getName and getNumber replace empty
 * values with the app's unknown string resource, reached through App.getInstance(), so they need
 * the application instance to exist.
 */
package com.eltalix.vanke.model.home;

import android.text.TextUtils;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.ClusterType;

import net.gtr.framework.rx.model.BaseModel;

public class HomeAllDataDetailModel extends BaseModel {

    public String code;
    public String createBy;
    public String createdDate;
    public int id;
    public ParamBean param;
    public int projectId;
    public int subjectCatalogId;
    /**
     * Type key read by getClusterType, getCode, getEquipmentName and getEquipmentTypeBgId. The two
     * switch-based methods need it non-null, since switching on a null String throws
     * NullPointerException.
     */
    public String codePrefix;
    public String lastModifiedBy;
    public String lastModifiedDate;
    public String subjectCatalogName;


    /**
     * TextUtils.isEmpty is true for null or length 0, so such values return DEVOPS before any
     * comparison and the chain below never sees null. A blank "  " is not empty, so it runs the
     * chain, matches nothing and also ends in DEVOPS.
     */
    public ClusterType getClusterType() {
        if (TextUtils.isEmpty(codePrefix)) return ClusterType.DEVOPS;
        String clusterTypeStr = codePrefix;
        if ("ZWODP_01".equals(clusterTypeStr)) {//类型
            return ClusterType.SHOP;
        } else if ("ZWOQY_01".equals(clusterTypeStr)) {
            return ClusterType.MONITORAREA;
        } else if ("ZWOSXT_01".equals(clusterTypeStr) || "ZWOJFSXT_01".equals(clusterTypeStr)) {
            return ClusterType.CAMERA;
        } else if ("ZWOPWB_01".equals(clusterTypeStr)) {
            return ClusterType.SEWAGEEQUIPMENT;
        } else if ("ZWOXFB_01".equals(clusterTypeStr)) {
            return ClusterType.FIREEQUIPMENT;
        } else if ("ZWORY_01".equals(clusterTypeStr)) {
            return ClusterType.DEVOPS;
        } else if ("ZWOSB_01".equals(clusterTypeStr)) {
            return ClusterType.SEWAGEEQUIPMENT;
        } else if ("ZWOZJSB_01".equals(clusterTypeStr)) {
            return ClusterType.MAINMACHINEPUMP;
        }
        return ClusterType.DEVOPS;
    }

    /**
     * For the two camera prefixes the entry's own code is returned. For any other prefix,
     * including null, the value comes from param.cameraCode, so param must be set or
     * getParam().getCameraCode() throws NullPointerException.
     */
    public String getCode() {
        if ("ZWOSXT_01".equals(codePrefix) || "ZWOJFSXT_01".equals(codePrefix)) {
            return code;
        }
        return getParam().getCameraCode();
    }

    public String getCodePrefix() {
        return codePrefix;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * The String switch matches exactly and case-sensitively, and only four device labels exist.
     * ZWOQY_01, ZWORY_01, ZWODP_01 and ZWOSB_01 all fall to the generic default, though
     * getClusterType tells them apart.
     */
    public String getEquipmentName() {
        String device = codePrefix;
        switch (device) {
            case "ZWOSXT_01":
            case "ZWOJFSXT_01":
                return "摄像头";
            case "ZWOPWB_01":
                return "排污泵";
            case "ZWOXFB_01":
                return "消防泵";
            case "ZWOZJSB_01":
                return "主机水泵";
            default:
                return "设备";
        }
    }


    /**
     * ZWOQY_01 shares the camera icon, and ZWOPWB_01 and ZWOSB_01 share the sewage icon. An
     * unknown non-null prefix also gets the sewage icon, not the dev-ops icon that
     * getClusterType's DEVOPS fallback would pair with it.
     */
    public int getEquipmentTypeBgId() {
        int bgId;
        String devOpsDeviceType = codePrefix;
        switch (devOpsDeviceType) {
            case "ZWOSXT_01"://设备类型：摄像头
            case "ZWOQY_01":
            case "ZWOJFSXT_01":
                bgId = R.mipmap.icon_shop_all_equipment_monitor_area_little_item;
                break;
            case "ZWOPWB_01":
                bgId = R.mipmap.icon_shop_all_equipment_sewage_item;
                break;
            case "ZWOSB_01":
                bgId = R.mipmap.icon_shop_all_equipment_sewage_item;
                break;
            case "ZWOXFB_01":
                bgId = R.mipmap.icon_shop_all_equipment_fire_item;
                break;
            case "ZWOZJSB_01":
                bgId = R.mipmap.icon_shop_all_equipment_main_water_pump_item;
                break;
            case "ZWORY_01":
                bgId = R.mipmap.icon_shop_all_equipment_dev_ops_item;
                break;
            case "ZWODP_01":
                bgId = R.mipmap.icon_shop_bottom_all_equipment_store_item;
                break;
            default:
                bgId = R.mipmap.icon_shop_all_equipment_sewage_item;
                break;
        }
        return bgId;
    }

    public int getId() {
        return id;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public ParamBean getParam() {
        return param;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public String getSubjectCatalogName() {
        return subjectCatalogName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodePrefix(String codePrefix) {
        this.codePrefix = codePrefix;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSubjectCatalogId(int subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }

    public void setSubjectCatalogName(String subjectCatalogName) {
        this.subjectCatalogName = subjectCatalogName;
    }

    /**
     * Nested detail block for the entry. getCode reads its cameraCode whenever the prefix is not
     * one of the two camera prefixes.
     */
    public static class ParamBean extends BaseModel {

        public String cameraCode;
        public String name;
        public String phone;
        public String telephone;
        public String type;
        public String sn;
        public String address;
        public String longitude;
        public String latitude;
        public String picture;
        public String number;
        public String picId;
        /**
         * Starts as "F1" and keeps that value until setFloor or a direct field write replaces it,
         * so getFloor returns null only if null is assigned.
         */
        public String floor = "F1";
        public String picture1;
        public String picture2;
        public String picture3;
        public String device;
        public String guideCode;
        public String managerName;
        public String managerPhone;
        public int real;
        /**
         * A plain int read back without any fallback, so an entry whose count was never assigned
         * reports 0.
         */
        public int alarmCount;

        public String getAddress() {
            return address;
        }

        public int getAlarmCount() {
            return alarmCount;
        }

        /**
         * Returns the raw name with no truncation or fallback, unlike getName, so it may be null
         * or longer than six characters.
         */
        public String getAliasName() {
            return name;
        }

        public String getCameraCode() {
            return cameraCode;
        }

        public String getDevice() {
            return device;
        }

        public String getFloor() {
            return floor;
        }

        public String getGuideCode() {
            return guideCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getManagerPhone() {
            return managerPhone;
        }

        /**
         * Null or empty names yield the app's unknown string. Longer names are cut to their first
         * six UTF-16 chars, so "ABCDEFGH" becomes "ABCDEF", while a name of exactly six chars
         * comes back whole.
         */
        public String getName() {
            if (TextUtils.isEmpty(name)) return App.getInstance().getResources().getString(R.string.unknown);
            else if (!TextUtils.isEmpty(name) && name.length() > 6) return name.substring(0, 6);
            return name;
        }

        /**
         * Uses the same unknown-string fallback as getName but without truncation, so a long
         * number is returned in full.
         */
        public String getNumber() {
            if (TextUtils.isEmpty(number)) return App.getInstance().getResources().getString(R.string.unknown);
            else return number;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Declared as Object though the field is a String, so callers get the String value and
         * must cast it to use String methods. The same holds for the picture getters below.
         */
        public Object getPicId() {
            return picId;
        }

        public Object getPicture() {
            return picture;
        }

        public Object getPicture1() {
            return picture1;
        }

        public Object getPicture2() {
            return picture2;
        }

        public Object getPicture3() {
            return picture3;
        }

        public int getReal() {
            return real;
        }

        public String getSn() {
            return sn;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getType() {
            return type;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }

        public void setCameraCode(String cameraCode) {
            this.cameraCode = cameraCode;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setGuideCode(String guideCode) {
            this.guideCode = guideCode;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public void setManagerPhone(String managerPhone) {
            this.managerPhone = managerPhone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }

        public void setPicture(String picture) {
            this.picture = picture;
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


        public void setReal(int real) {
            this.real = real;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
