/*
 * Models one alarm-handling record as nested plain beans. The top level holds the alarm's ids,
 * times, level and push counters, and links to a picture record, a timeline entry and a ZwoVoBean
 * describing the object that raised the alarm. Every class extends BaseModel and exposes public
 * fields plus getters and setters, so values can be read or filled either way. The only logic
 * lives in ZwoVoBean: it turns its codePrefix string into a ClusterType, a display name, an icon
 * resource or the code to use, and it reads the nested ParamBean for a camera code.
 */
package com.eltalix.vanke.model.alarm;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.ClusterType;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * Top-level record. Times are held as Strings, and nothing in this class parses or checks their
 * format.
 */
public class AlarmDealDetailModel extends BaseModel {

    public String alarmEndTime;
    /**
     * Two separate ids are kept: id for this record and alarmHistoryId, a field that
     * AlarmHistoryPicBean also carries.
     */
    public int alarmHistoryId;
    /**
     * The nested objects stay null until set, and no getter creates a default.
     */
    public AlarmHistoryPicBean alarmHistoryPic;
    public AlarmHistoryTimeLineDetailBean alarmHistoryTimeLineDetail;
    public String alarmLevel;
    public String alarmName;
    public String alarmStartTime;
    /**
     * The int fields read 0 when the source never set them, so an unset value cannot be told apart
     * from an explicit 0.
     */
    public int checkStatus;
    public String deviceName;
    public int id;
    public int lastTime;
    /**
     * push is a String while pushTimes is an int, so they are stored and compared differently.
     */
    public String push;
    public int pushTimes;
    public String source;
    /**
     * The cluster type, equipment name, icon and code are derived on this nested bean, not on the
     * top-level record.
     */
    public ZwoVoBean zwoVo;

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    public int getAlarmHistoryId() {
        return alarmHistoryId;
    }

    public AlarmHistoryPicBean getAlarmHistoryPic() {
        return alarmHistoryPic;
    }

    public AlarmHistoryTimeLineDetailBean getAlarmHistoryTimeLineDetail() {
        return alarmHistoryTimeLineDetail;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getId() {
        return id;
    }

    public int getLastTime() {
        return lastTime;
    }

    public String getPush() {
        return push;
    }

    public int getPushTimes() {
        return pushTimes;
    }

    public String getSource() {
        return source;
    }

    public ZwoVoBean getZwoVo() {
        return zwoVo;
    }

    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public void setAlarmHistoryId(int alarmHistoryId) {
        this.alarmHistoryId = alarmHistoryId;
    }

    public void setAlarmHistoryPic(AlarmHistoryPicBean alarmHistoryPic) {
        this.alarmHistoryPic = alarmHistoryPic;
    }

    public void setAlarmHistoryTimeLineDetail(AlarmHistoryTimeLineDetailBean alarmHistoryTimeLineDetail) {
        this.alarmHistoryTimeLineDetail = alarmHistoryTimeLineDetail;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public void setPushTimes(int pushTimes) {
        this.pushTimes = pushTimes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setZwoVo(ZwoVoBean zwoVo) {
        this.zwoVo = zwoVo;
    }

    /**
     * Picture attachment record carrying a url and a solution text, plus audit strings for who
     * created and last modified it and when, all stored exactly as given.
     */
    public static class AlarmHistoryPicBean extends BaseModel {

        public int alarmHistoryId;
        public String createBy;
        public String createdDate;
        public int id;
        public String lastModifiedBy;
        public String lastModifiedDate;
        public String solution;
        public String url;

        public int getAlarmHistoryId() {
            return alarmHistoryId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreatedDate() {
            return createdDate;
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

        public String getSolution() {
            return solution;
        }

        public String getUrl() {
            return url;
        }

        public void setAlarmHistoryId(int alarmHistoryId) {
            this.alarmHistoryId = alarmHistoryId;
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

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One timeline entry with an event string, its occurTime, a solution text and a users list.
     */
    public static class AlarmHistoryTimeLineDetailBean extends BaseModel {

        public String event;
        public String occurTime;
        public String solution;
        public List<String> users;

        public String getEvent() {
            return event;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public String getSolution() {
            return solution;
        }

        /**
         * Returns the held list itself, so changes made through it change this bean, and the
         * result is null if the list was never set.
         */
        public List<String> getUsers() {
            return users;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setOccurTime(String occurTime) {
            this.occurTime = occurTime;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public void setUsers(List<String> users) {
            this.users = users;
        }
    }

    /**
     * Describes the alarm's source object. codePrefix selects its kind, and each derived getter
     * below keeps its own prefix table, so a new prefix must be added to every method that should
     * recognise it.
     */
    public static class ZwoVoBean extends BaseModel {

        public int alarmCount;
        public String code;
        /**
         * Every derived getter compares this value as an exact, case-sensitive string such as
         * ZWOXFB_01.
         */
        public String codePrefix;
        public String createBy;
        public String createdDate;
        public String lastModifiedBy;
        public String lastModifiedDate;
        /**
         * getCode reads cameraCode from this object for every non-camera prefix.
         */
        public ParamBean param;
        public int projectId;
        public int subjectCatalogId;
        public String subjectCatalogName;

        public int getAlarmCount() {
            return alarmCount;
        }

        /**
         * Maps codePrefix to a ClusterType with a String switch. The two camera prefixes share
         * CAMERA. ZWORY_01 and any unlisted prefix fall to DEVOPS, so ZWOSB_01 gives DEVOPS even
         * though getEquipmentName has a name for it. A null codePrefix makes the switch throw
         * NullPointerException, while an empty string simply reaches the default branch.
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
                // ZWORY_01 is matched but shares the default body, so it gives DEVOPS like any
                // unknown prefix.
                case "ZWORY_01":
                default:
                    clusterType = ClusterType.DEVOPS;
                    break;
            }
            return clusterType;
        }

        /**
         * For the two camera prefixes the bean's own code is returned. Every other prefix, null
         * included, returns param.cameraCode, so for those param must be non-null or this throws
         * NullPointerException. For example, codePrefix ZWODP_01 with param.cameraCode set returns
         * that camera code, not the stored code.
         */
        public String getCode() {
            // The constants sit on the left of equals, so a null codePrefix yields false here
            // instead of throwing.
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
         * Resolves a display name from string resources through App.getInstance(), so the
         * application instance must already exist. The tables differ from getClusterType:
         * ZWO_XMFZR and ZWOSB_01 get names here but map to DEVOPS there, and ZWORY_01 has a
         * cluster type but no name.
         */
        public String getEquipmentName() {
            // TextUtils.isEmpty covers both null and the empty string, so unlike the switch-based
            // getters this method does not throw on a null prefix and returns the fixed unknown
            // text instead.
            if (TextUtils.isEmpty(codePrefix)) {
                return "未知";
            } else if ("ZWOXFB_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.fire_pump);
            } else if ("ZWOPWB_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.sewage_pump);
            } else if ("ZWODP_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.shop);
            } else if ("ZWOQY_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.monitor_area);
            } else if ("ZWO_XMFZR".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.project);
            } else if ("ZWOSB_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.equipment);
            } else if ("ZWOSXT_01".equals(codePrefix) || "ZWOJFSXT_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.camera);
            } else if ("ZWOZJSB_01".equals(codePrefix)) {
                return App.getInstance().getResources().getString(R.string.machine_pump);
            } else {
                return "";
            }
        }

        /**
         * Picks a mipmap drawable for the prefix. The monitor area and both camera prefixes share
         * one icon. Every unlisted prefix gets icon_shop_all_equipment_sewage_item, which is a
         * different resource from the ZWOPWB_01 icon. Like getClusterType, it switches on the
         * String, so a null prefix throws NullPointerException.
         */
        @DrawableRes
        public int getEquipmentTypeBgId() {
            int resid;
            switch (codePrefix) {
                case "ZWOXFB_01":
                    resid = R.mipmap.icon_shop_all_equipment_fire_item;
                    break;
                case "ZWOPWB_01":
                    resid = R.mipmap.icon_shop_equipment_sewage;
                    break;
                case "ZWOQY_01":
                case "ZWOSXT_01":
                case "ZWOJFSXT_01":
                    resid = R.mipmap.icon_shop_all_equipment_monitor_area_little;
                    break;
                case "ZWODP_01":
                    resid = R.mipmap.icon_shop_bottom_all_equipment_store;
                    break;
                case "ZWOZJSB_01":
                    resid = R.mipmap.icon_shop_all_equipment_main_water_pump_item;
                    break;
                default:
                    resid = R.mipmap.icon_shop_all_equipment_sewage_item;
                    break;
            }
            return resid;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        /**
         * Returns the stored reference, possibly null. getCode dereferences it without a check.
         */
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

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }

        /**
         * The stored code is returned by getCode only for the two camera prefixes.
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * None of the derived getters caches its result, so a new prefix changes all of them at
         * once.
         */
        public void setCodePrefix(String codePrefix) {
            this.codePrefix = codePrefix;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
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
         * Flat set of optional attributes for the source object. Every field is a String except
         * real. Only cameraCode is read elsewhere in this file, by getCode. Nothing here parses
         * latitude, longitude or the temperature keys, so they keep whatever text the setter was
         * given.
         */
        public static class ParamBean extends BaseModel {

            public String address;
            public String cameraCode;
            public String closeStore;
            public String floor;
            public String guideCode;
            public String huhao;
            public String huhaoName;
            public String latitude;
            public String longitude;
            public String managerName;
            public String managerPhone;
            public String name;
            public String number;
            /**
             * The four pictures are independent fields, not a list, so each has its own getter and
             * setter and may be null on its own.
             */
            public String picture;
            public String picture1;
            public String picture2;
            public String picture3;
            /**
             * The one int field. It reads 0 when never set.
             */
            public int real;
            public String sn;
            public String telephone;
            public String temperature_key1;
            public String temperature_key2;

            public String getAddress() {
                return address;
            }

            /**
             * Reached from ZwoVoBean.getCode for every prefix other than the two camera prefixes.
             */
            public String getCameraCode() {
                return cameraCode;
            }

            public String getCloseStore() {
                return closeStore;
            }

            public String getFloor() {
                return floor;
            }

            public String getGuideCode() {
                return guideCode;
            }

            public String getHuhao() {
                return huhao;
            }

            public String getHuhaoName() {
                return huhaoName;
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

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getPicture() {
                return picture;
            }

            public String getPicture1() {
                return picture1;
            }

            public String getPicture2() {
                return picture2;
            }

            public String getPicture3() {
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

            public String getTemperature_key1() {
                return temperature_key1;
            }

            public String getTemperature_key2() {
                return temperature_key2;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCameraCode(String cameraCode) {
                this.cameraCode = cameraCode;
            }

            public void setCloseStore(String closeStore) {
                this.closeStore = closeStore;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public void setGuideCode(String guideCode) {
                this.guideCode = guideCode;
            }

            public void setHuhao(String huhao) {
                this.huhao = huhao;
            }

            public void setHuhaoName(String huhaoName) {
                this.huhaoName = huhaoName;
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

            public void setTemperature_key1(String temperature_key1) {
                this.temperature_key1 = temperature_key1;
            }

            public void setTemperature_key2(String temperature_key2) {
                this.temperature_key2 = temperature_key2;
            }
        }
    }
}
