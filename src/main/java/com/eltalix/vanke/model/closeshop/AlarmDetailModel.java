/*
 * Row model for a list that mixes sticky headers with plain rows. A row counts as a header only
 * when section holds text. getTestDataList builds a fixed sample list of 18 items, three of which
 * are headers.
 */
package com.eltalix.vanke.model.closeshop;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmDetailModel extends BaseModel implements MultiItemEntity {

    public String section;

    /**
     * Always 0, so every instance shares one view type. Headers and rows are told apart by
     * isStickyHeader instead.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getSection() {
        return section;
    }

    /**
     * True for any non-empty section and false for null or "". Setting section is therefore what
     * turns a row into a header.
     */
    public boolean isStickyHeader() {
        return !TextUtils.isEmpty(section);
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Returns 18 items in order: a header then 2 rows, a header then 5 rows, and a header then 8
     * rows. Only the three headers have a section set, and the rows carry no other data.
     */
    public static List<MultiItemEntity> getTestDataList() {
        List<MultiItemEntity> itemList = new ArrayList<>();

        AlarmDetailModel alarmDetailModel = new AlarmDetailModel();
        alarmDetailModel.setSection("2020年8月");
        itemList.add(alarmDetailModel);

        AlarmDetailModel alarmDetailModel2 = new AlarmDetailModel();
        itemList.add(alarmDetailModel2);

        AlarmDetailModel alarmDetailModel3 = new AlarmDetailModel();
        itemList.add(alarmDetailModel3);

        AlarmDetailModel alarmDetailModel4 = new AlarmDetailModel();
        alarmDetailModel4.setSection("2020年7月");
        itemList.add(alarmDetailModel4);

        AlarmDetailModel alarmDetailModel5 = new AlarmDetailModel();
        itemList.add(alarmDetailModel5);

        AlarmDetailModel alarmDetailModel6 = new AlarmDetailModel();
        itemList.add(alarmDetailModel6);

        AlarmDetailModel alarmDetailModel7 = new AlarmDetailModel();
        itemList.add(alarmDetailModel7);

        AlarmDetailModel alarmDetailModel11 = new AlarmDetailModel();
        itemList.add(alarmDetailModel11);

        AlarmDetailModel alarmDetailModel13 = new AlarmDetailModel();
        itemList.add(alarmDetailModel13);

        AlarmDetailModel alarmDetailModel14 = new AlarmDetailModel();
        alarmDetailModel14.setSection("2020年6月");
        itemList.add(alarmDetailModel14);

        AlarmDetailModel alarmDetailModel15 = new AlarmDetailModel();
        itemList.add(alarmDetailModel15);

        AlarmDetailModel alarmDetailModel16 = new AlarmDetailModel();
        itemList.add(alarmDetailModel16);

        AlarmDetailModel alarmDetailModel17 = new AlarmDetailModel();
        itemList.add(alarmDetailModel17);

        AlarmDetailModel alarmDetailModel18 = new AlarmDetailModel();
        itemList.add(alarmDetailModel18);

        AlarmDetailModel alarmDetailModel19 = new AlarmDetailModel();
        itemList.add(alarmDetailModel19);

        AlarmDetailModel alarmDetailModel110 = new AlarmDetailModel();
        itemList.add(alarmDetailModel110);

        AlarmDetailModel alarmDetailModel111 = new AlarmDetailModel();
        itemList.add(alarmDetailModel111);

        AlarmDetailModel alarmDetailModel112 = new AlarmDetailModel();
        itemList.add(alarmDetailModel112);

        return itemList;
    }

}
