/*
 * Describes one monitored point of a shop: catalog, audit and count fields, plus a nested
 * ParamBean of point parameters. Two methods derive values rather than return a field. getCode
 * chooses between the point's own code and the camera code in param, depending on codePrefix.
 * ParamBean.getArithmeticList pairs comma-separated house numbers with their names into
 * MeterReadArithmeticHouseModel entries. Every other member is plain field access, so the only
 * ordering need is that param and its house fields are filled before those two methods run.
 */
package com.eltalix.vanke.model.shop;

import com.eltalix.vanke.model.meterread.MeterReadArithmeticHouseModel;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 店铺 具体点位接口model
 */
public class ShopDetailModel extends BaseModel {

    /**
     * codePrefix decides what getCode returns: the two prefixes listed there return code, and any
     * other value, including null, reads the camera code from param instead.
     */
    public String codePrefix;
    /**
     * Raw code as received; getCode may return a different value, so read this field directly only
     * when the prefix rule is not wanted.
     */
    public String code;
    public String createBy;
    public String createdDate;
    public String lastModifiedBy;       //更新人手机号
    public String lastModifiedDate;     //更新时间
    /**
     * The field keeps its "is" prefix, so its accessors are isError and setError, which do not
     * match the field name exactly.
     */
    public boolean isError;
    public int subjectCatalogId;        //监控点位标识id
    public String subjectCatalogName;   //监控点位标识名字
    public int projectId;
    public int accessDay;
    public int alarmCount;

    /**
     * getCode dereferences this on its fallback path, so a point with a non-listed prefix and no
     * param throws NullPointerException there.
     */
    public ParamBean param;

    /**
     * Parameter block of a point, holding location, contact, device and meter fields, mostly as
     * strings; only getArithmeticList derives anything, and the rest is plain field access.
     */
    public static class ParamBean extends BaseModel {
        public String address;               //门牌号
        public String cameraCode;
        public String closeStore;
        public String floor;
        public String guideCode;             //终端code
        /**
         * huhao and huhaoName are parallel comma-separated lists read by getArithmeticList, where
         * the n-th house number pairs with the n-th name.
         */
        public String huhao;                 //户号
        public String huhaoName;             //户名
        public String latitude;
        public String longitude;
        public String managerName;           //店长姓名
        public String managerPhone;         //店长电话
        public String name;               //店名
        public String number;
        public String picture;

        public int picture1;
        public int picture2;
        public int picture3;
        public int real;
        public String sn;
        public String telephone;
        public int temperature_key1;
        public int temperature_key2;

        public String getAddress() {
            return address;
        }

        /**
         * 获取 对应户号数组
         */
        public List<MeterReadArithmeticHouseModel> getArithmeticList() {

            // A new list and new entries are built on each call, so callers can change the result
            // without touching these fields.
            List<MeterReadArithmeticHouseModel> list = new ArrayList<>();

            // huhao must be non-null here. huhaoName is split only in this branch; the other
            // branch passes it through unchanged, including null.
            if (huhao.contains(",")) {
                // String.split drops trailing empty parts, so "A1,A2," yields two entries and
                // "A1," only one, while "," alone yields none and gives an empty list.
                String[] huhaos = huhao.split(",");
                String[] huhaoNames = huhaoName.split(",");
                // The loop counts only huhao's parts, so huhaoName needs at least as many. For
                // example, "A1,A2" with "N1,N2" gives (A1,N1) and (A2,N2). "A1,A2" with "N1"
                // throws ArrayIndexOutOfBoundsException at i = 1. Extra names are ignored, and a
                // null huhaoName throws NullPointerException at the split.
                for (int i = 0; i < huhaos.length; i++) {
                    list.add(new MeterReadArithmeticHouseModel(huhaos[i], huhaoNames[i]));
                }
            } else {
                // Without a comma, the whole strings form one entry, so this branch always returns
                // exactly one element.
                list.add(new MeterReadArithmeticHouseModel(huhao, huhaoName));
            }
            return list;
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

        public int getPicture1() {
            return picture1;
        }

        public int getPicture2() {
            return picture2;
        }

        public int getPicture3() {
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

        public int getTemperature_key1() {
            return temperature_key1;
        }

        public int getTemperature_key2() {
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

        public void setPicture1(int picture1) {
            this.picture1 = picture1;
        }

        public void setPicture2(int picture2) {
            this.picture2 = picture2;
        }

        public void setPicture3(int picture3) {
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

        public void setTemperature_key1(int temperature_key1) {
            this.temperature_key1 = temperature_key1;
        }

        public void setTemperature_key2(int temperature_key2) {
            this.temperature_key2 = temperature_key2;
        }
    }

    public int getAccessDay() {
        return accessDay;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    // 摄像头类前缀返回自身编号，其它返回参数中的 cameraCode
    public String getCode() {
        // Calling equals on the constant keeps a null codePrefix from throwing and sends it to the
        // else branch.
        if ("ZWOSXT_01".equals(codePrefix) || "ZWOJFSXT_01".equals(codePrefix)) {
            return code;
        } else {
            // Every other prefix takes the value from param's cameraCode, which itself stays null
            // if never set.
            return getParam().getCameraCode();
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

    public boolean isError() {
        return isError;
    }

    public void setAccessDay(int accessDay) {
        this.accessDay = accessDay;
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

    public void setError(boolean error) {
        isError = error;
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
