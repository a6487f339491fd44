/*
 * Holds daily alarm counts with matching timeline strings and an error flag, and reports item type
 * 1. getMangerList pairs the two lists by index into new rows. getTotalAlarmNum and getMaxValue
 * each rebuild that list before summing or searching it.
 */
package com.eltalix.vanke.model.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

// type 1
public class MangerFirePreventDetailModel extends BaseModel implements MultiItemEntity {

    //每天的报警数量
    public boolean isError;
    public List<Integer> alarmCount;
    public List<String> timeline;


    public List<Integer> getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(List<Integer> alarmCount) {
        this.alarmCount = alarmCount;
    }

    public List<String> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<String> timeline) {
        this.timeline = timeline;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }


    /**
     * Loops over timeline's size and reads alarmCount at the same index, so alarmCount must be at
     * least as long and hold no nulls. Rows are new on each call, so changes made to them are not
     * kept.
     */
    public List<ManagerFirePreventDetailsItemModel> getMangerList(){

        List<ManagerFirePreventDetailsItemModel> firePreventDetailsItemModels = new ArrayList <>();

        for(int i = 0;i < timeline.size();i++){
            ManagerFirePreventDetailsItemModel managerFirePreventDetailsItemModel = new ManagerFirePreventDetailsItemModel();
            managerFirePreventDetailsItemModel.setDate(timeline.get(i).substring(timeline.get(i).length()-2));
            managerFirePreventDetailsItemModel.setNumber(alarmCount.get(i));
            firePreventDetailsItemModels.add(managerFirePreventDetailsItemModel);
        }


        return firePreventDetailsItemModels;

    }



    //获取告警总次数
    public int getTotalAlarmNum(){
        // Counts of 3, 0 and 5 give 8; an empty timeline gives 0.
        int n = 0;
        List<ManagerFirePreventDetailsItemModel> mangerList = getMangerList();

        for(int i = 0;i < mangerList.size();i++){
            n+=mangerList.get(i).getNumber();
        }

        return n;
    }

    //获取告警最高日

    public ManagerFirePreventDetailsItemModel getMaxValue(){

        // Starting n at 0 with a strict greater-than keeps the first of equal maxima: counts of 3,
        // 5 and 5 pick index 1, and all zeros pick index 0. An empty timeline makes get(0) throw
        // IndexOutOfBoundsException.
        int maxIndex = 0;
        int n = 0;
        List<ManagerFirePreventDetailsItemModel> mangerList = getMangerList();
        for(int i = 0;i < mangerList.size();i++){
            int an = mangerList.get(i).getNumber();
            if(an > n){
                n = an;
                maxIndex = i;
            }
        }

        return mangerList.get(maxIndex);
    }



    @Override
    public int getItemType() {
        return 1;
    }
}
