/*
 * Models a paged alarm list: paging counters plus a list of ResultBean rows. Each row carries the
 * alarm's times and status, an optional picture and timeline entry, and a ZwoVoBean for the linked
 * device with its ParamBean details. ZwoVoBean derives three views from its codePrefix string: a
 * ClusterType, a drawable icon id and a localized display name. Each view uses its own table of
 * prefixes, so a prefix known to one can fall to the default in another. ResultBean's getItemType
 * lets a multi-type list choose a layout from checkStatus, and AlarmDetailTotalModel flattens a
 * ResultBean into one detail object.
 */
package com.eltalix.vanke.model.alarm;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;
import com.eltalix.vanke.enums.ClusterType;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * @Package com.eltalix.vanke.model.alarm
 * @Description: 报警列表详情
 */
public class AlarmListDetailModel extends BaseModel  {

    /**
     * pageNumber : 页数
     * pageSize : 每页条数
     * totalElements : 告警总数
     * totalPages : 页面的总数
     * result : 告警结果集合
     */

    public int pageNumber;
    public int pageSize;
    public int totalElements;
    /**
     * The counters are stored as received: nothing here checks that pageNumber lies within
     * totalPages or that the size of result matches pageSize.
     */
    public int totalPages;
    /**
     * Null until something sets it. getResult returns this same list, so callers share it and any
     * change they make is visible here.
     */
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

    /**
     * Picture attached to an alarm history. AlarmDetailTotalModel reads only url, which it appends
     * to a base address without adding a separator.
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
     * One timeline entry of an alarm. AlarmDetailTotalModel copies only solution from it, and
     * users stays null unless something sets it.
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
     * Free-form device parameters. Coordinates stay as strings with no parsing or range check, and
     * real is the only numeric field. ZwoVoBean.getCode falls back to cameraCode for non-camera
     * prefixes. AlarmDetailTotalModel reads address, name, latitude, longitude, number and
     * managerPhone.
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
        public String picture;
        public String picture1;
        public String picture2;
        public String picture3;
        public int real;
        public String sn;
        public String telephone;
        public String temperature_key1;
        public String temperature_key2;

        public String getAddress() {
            return address;
        }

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

    /**
     * One alarm row. AlarmDetailTotalModel checks alarmHistoryPic and alarmHistoryTimeLineDetail
     * for null before using them, but dereferences zwoVo without a check.
     */
    public static class ResultBean extends BaseModel implements MultiItemEntity {

        public String alarmEndTime;
        public int alarmHistoryId;
        /**
         * When this is null, AlarmDetailTotalModel leaves its picture field null instead of
         * building a URL.
         */
        public AlarmHistoryPicBean alarmHistoryPic;
        public AlarmHistoryTimeLineDetailBean alarmHistoryTimeLineDetail;
        public String alarmLevel;
        public String alarmName;
        public String alarmStartTime;
        /**
         * Decides getItemType: 1, 2 and 3 map to item type 1, and every other value, including the
         * default 0, maps to 0.
         */
        public int checkStatus;
        public String deviceName;
        public int id;
        public int lastTime;
        public boolean push;
        public int pushTimes;
        public String source;
        /**
         * Its codePrefix drives the cluster type, icon, display name and code lookup that the
         * detail model relies on.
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

        public int getPushTimes() {
            return pushTimes;
        }

        public String getSource() {
            return source;
        }

        public ZwoVoBean getZwoVo() {
            return zwoVo;
        }

        public boolean isPush() {
            return push;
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

        public void setPush(boolean push) {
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
         * 告警关联的设备信息
         */
        public static class ZwoVoBean extends BaseModel {

            public int alarmCount;
            /**
             * Returned by getCode only when codePrefix is one of the two camera prefixes.
             */
            public String code;
            /**
             * Every derived getter matches this by exact, case-sensitive comparison, so "zwodp_01"
             * gets each method's default and not the shop values.
             */
            public String codePrefix;
            public String createBy;
            public String createdDate;
            public String lastModifiedBy;
            public String lastModifiedDate;
            /**
             * For non-camera prefixes getCode dereferences this, so it must be non-null there.
             */
            public ParamBean param;
            public int projectId;
            /**
             * An int, so an unset value is 0. AlarmDetailTotalModel turns it into a string.
             */
            public int subjectCatalogId;
            public String subjectCatalogName;

            public int getAlarmCount() {
                return alarmCount;
            }

            /**
             * Maps the code prefix to a ClusterType. A null codePrefix is treated like an
             * unlisted prefix. ZWORY_01 and every unlisted prefix
             * both give DEVOPS, so DEVOPS alone does not tell them apart.
             */
            public ClusterType getClusterType() {
                ClusterType clusterType;
                // Switching on a null String throws NullPointerException, so null is replaced
                // before the switch and then reaches the default branch.
                switch (codePrefix == null ? "" : codePrefix) {
                    case "ZWOQY_01": //监控区域
                        clusterType = ClusterType.MONITORAREA;
                        break;
                    case "ZWODP_01"://店铺
                        clusterType = ClusterType.SHOP;
                        break;
                    case "ZWOXFB_01": //消防泵
                        clusterType = ClusterType.FIREEQUIPMENT;
                        break;
                    case "ZWORY_01":
                        clusterType = ClusterType.DEVOPS;
                        break;
                    case "ZWOPWB_01": //污水泵
                        clusterType = ClusterType.SEWAGEEQUIPMENT;
                        break;




                    case "ZWOZJSB_01":
                        clusterType = ClusterType.MAINMACHINEPUMP;//主机泵
                        break;
                    // The two camera prefixes fall through to one assignment. They are also the
                    // same two prefixes that getCode treats as cameras.
                    case "ZWOJFSXT_01"://机房摄像机
                    case "ZWOSXT_01"://摄像头
                        clusterType = ClusterType.CAMERA;
                        break;
                    default:
                        clusterType = ClusterType.DEVOPS;
                        break;

                }
                return clusterType;
            }

            public String getCode() {
                // A camera prefix returns the device's own code. For example, "ZWOSXT_01" returns
                // code, while "ZWODP_01" returns param's cameraCode. equals is called on the
                // literals, so a null codePrefix is not an error here; it takes the else branch,
                // which needs a non-null param.
                if ("ZWOSXT_01".equals(codePrefix) || "ZWOJFSXT_01".equals(codePrefix)) {  //对应到的就是摄像机
                    return code;
                } else {
                    return getParam().getCameraCode();  //其他设备返回参数中的cameraCode
                }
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
             * Display name for the prefix, read from string resources so it follows the app's
             * current language. For a null or empty prefix this method returns the fixed
             * text 未知. Any unlisted prefix returns an empty string.
             */
            public String getEquipmentName() {
                if (TextUtils.isEmpty(codePrefix)) {
                    return "未知";
                }
                if ("ZWOXFB_01".equals(codePrefix)) {
                    // Every listed prefix reads its text through App.getInstance(), so the app
                    // instance must exist before this runs. The 未知 and empty-string returns do not
                    // touch it.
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
                } else if ("ZWOSXT_01".equals(codePrefix)) {
                    return App.getInstance().getResources().getString(R.string.camera);
                } else if ("ZWOJFSXT_01".equals(codePrefix)) {
                    return App.getInstance().getResources().getString(R.string.machine_camera);
                } else if ("ZWOZJSB_01".equals(codePrefix)) {
                    return App.getInstance().getResources().getString(R.string.machine_pump);
                } else {
                    // ZWORY_01 also lands here: a device that getClusterType marks as DEVOPS by
                    // that prefix shows an empty name.
                    return "";
                }
            }

            /**
             * @return 按代码前缀选出的设备类型图标资源id
             */
            public int getEquipmentTypeBgId() {
                int drawableId;
                // A null codePrefix is treated like an unlisted prefix and gets the default icon.
                switch (codePrefix == null ? "" : codePrefix) {
                    case "ZWOJFSXT_01"://机房摄像机
                    case "ZWOSXT_01"://摄像头
                    // The two camera prefixes share the monitor-area icon, although getClusterType
                    // gives them CAMERA rather than MONITORAREA.
                    case "ZWOQY_01": //监控区域
                        drawableId = R.mipmap.icon_shop_all_equipment_monitor_area_little;
                        break;
                    case "ZWODP_01": //店铺
                        drawableId = R.mipmap.icon_shop_bottom_all_equipment_store;
                        break;
                    case "ZWORY_01":
                        drawableId = R.mipmap.icon_shop_all_equipment_dev_ops;
                        break;
                    case "ZWOXFB_01": //消防泵
                        drawableId = R.mipmap.icon_shop_all_equipment_fire_item;
                        break;
                    case "ZWOPWB_01": //污水泵
                        drawableId = R.mipmap.icon_shop_equipment_sewage;
                        break;
                    case "ZWOZJSB_01": //主机泵
                        drawableId = R.mipmap.icon_shop_all_equipment_main_water_pump_item;
                        break;
                    // Reached by ZWOSB_01, ZWO_XMFZR and any other unlisted prefix. This fallback
                    // icon differs from the icon_shop_equipment_sewage chosen for ZWOPWB_01.
                    default:
                        drawableId = R.mipmap.icon_shop_all_equipment_sewage_item;
                        break;

                }
                return drawableId;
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

            public void setAlarmCount(int alarmCount) {
                this.alarmCount = alarmCount;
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


        }


        /**
         * 状态为1、2、3的告警为1类条目，其余为0类
         */
        @Override
        public int getItemType() {

          // A multi-type list adapter reading MultiItemEntity picks a layout per returned value.
          // AlarmListDealDetailModel always reports 1, the same value as statuses 1 to 3, so those
          // rows share its type number. For example, checkStatus 2 gives 1, while 0 or 4 give 0.
          if (checkStatus == 1 || checkStatus == 2 || checkStatus == 3) {
                return 1;
            } else {
                return 0;
            }

        }
    }
}
