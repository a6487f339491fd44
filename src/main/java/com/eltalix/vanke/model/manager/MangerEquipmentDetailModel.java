/*
 * Holds per-equipment-type alarm data under an error flag and reports item type 0 for a multi-item
 * list adapter. Each EquipmentAlarmsBean carries a type code, total fire and leak alarm counts,
 * abnormal and total equipment counts, and lists of fire alarm counts, leak alarm counts,
 * temperatures and timeline strings. getType picks one bean from the list by its code. Each bean
 * turns its code into a display name and cuts its timeline down to two-character labels.
 */
package com.eltalix.vanke.model.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class MangerEquipmentDetailModel extends BaseModel implements MultiItemEntity {


    public boolean isError;
    /**
     * Null until set; getType iterates it directly, so it must be non-null before that call.
     */
    public List<EquipmentAlarmsBean> equipmentAlarms;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public List<EquipmentAlarmsBean> getEquipmentAlarms() {
        return equipmentAlarms;
    }

    public void setEquipmentAlarms(List<EquipmentAlarmsBean> equipmentAlarms) {
        this.equipmentAlarms = equipmentAlarms;
    }

    public static class EquipmentAlarmsBean extends BaseModel {

        public String equipmentType;
        public int totalFireAlarmCount;
        public int totalLeakAlarmCount;
        public int abnormalEquipCount;
        public int totalEquipCount;
        /**
         * Nothing here checks that these four lists have the same length, so code that pairs them
         * by index must make sure of it.
         */
        public List<Integer> fireAlarmCount;
        public List<Integer> leakAlarmCount;
        public List<Double> engineTemperature;
        public List<String> timeLine;

        public String getEquipmentType() {
            return equipmentType;
        }

        public void setEquipmentType(String equipmentType) {
            this.equipmentType = equipmentType;
        }

        public int getTotalFireAlarmCount() {
            return totalFireAlarmCount;
        }

        public void setTotalFireAlarmCount(int totalFireAlarmCount) {
            this.totalFireAlarmCount = totalFireAlarmCount;
        }

        public int getTotalLeakAlarmCount() {
            return totalLeakAlarmCount;
        }

        public void setTotalLeakAlarmCount(int totalLeakAlarmCount) {
            this.totalLeakAlarmCount = totalLeakAlarmCount;
        }

        public int getAbnormalEquipCount() {
            return abnormalEquipCount;
        }

        public void setAbnormalEquipCount(int abnormalEquipCount) {
            this.abnormalEquipCount = abnormalEquipCount;
        }

        public int getTotalEquipCount() {
            return totalEquipCount;
        }

        public void setTotalEquipCount(int totalEquipCount) {
            this.totalEquipCount = totalEquipCount;
        }

        public List<Integer> getFireAlarmCount() {
            return fireAlarmCount;
        }

        public void setFireAlarmCount(List<Integer> fireAlarmCount) {
            this.fireAlarmCount = fireAlarmCount;
        }

        public List<Integer> getLeakAlarmCount() {
            return leakAlarmCount;
        }

        public void setLeakAlarmCount(List<Integer> leakAlarmCount) {
            this.leakAlarmCount = leakAlarmCount;
        }

        public List<Double> getEngineTemperature() {
            return engineTemperature;
        }

        public void setEngineTemperature(List<Double> engineTemperature) {
            this.engineTemperature = engineTemperature;
        }

        public List<String> getTimeLine() {
            return timeLine;
        }

        public void setTimeLine(List<String> timeLine) {
            this.timeLine = timeLine;
        }

        // 消防设备 ZWOXFB_01, 排污 ZWOPWB_01, 机房 ZWOZJSB_01; unknown types fall back to 消防泵
        public String getEquipmentName(){
            // The constant is on the left of each equals, so a null equipmentType does not throw
            // and falls through to the final else.
            if ("ZWOZJSB_01".equals(this.equipmentType)){
                return "机房设备";
            }else if ("ZWOPWB_01".equals(this.equipmentType)){
                return "排污泵";
            }else if ("ZWOXFB_01".equals(this.equipmentType)){
                return "消防泵";
            }else {
                return "消防泵";
            }
        }


        /**
         * Builds a new list, in timeLine order, holding the last two characters of each entry; an
         * entry ending in "15" gives "15". A null timeLine throws NullPointerException, and an
         * entry shorter than two characters throws StringIndexOutOfBoundsException.
         */
        public List<String> getOnlyDayTimeLine(){
            List<String> list = new ArrayList <>();
            for (String s : timeLine) {
                String date =s.substring(s.length()-2,s.length());
                list.add(date);
            }
            return list;
        }
    }

    /**
     * The constant 0 is this model's view type; the other manager models use 1 to 4.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * Returns the first bean whose equipmentType equals type, or null if none matches. Because
     * equals is called on each bean's own field, a bean with a null equipmentType throws
     * NullPointerException, unlike getEquipmentName.
     */
    public EquipmentAlarmsBean getType(String type){
        for (EquipmentAlarmsBean equipmentAlarmsBean : equipmentAlarms) {
            if (equipmentAlarmsBean.equipmentType.equals(type)){
                return equipmentAlarmsBean;
            }
        }
        return null;
    }
}
