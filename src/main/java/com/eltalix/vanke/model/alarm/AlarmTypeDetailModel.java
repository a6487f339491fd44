/*
 * Describes one selectable alarm type with a label, a value, a drawable resource and a checked
 * flag. The static factory builds the whole list by pairing entries from two string-array
 * resources by index with a fixed table of drawables.
 */
package com.eltalix.vanke.model.alarm;

import com.eltalix.vanke.R;
import com.eltalix.vanke.app.App;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class AlarmTypeDetailModel extends BaseModel {

    /**
     * Starts true, so every freshly built type is selected until setChecked changes it.
     */
    public boolean isChecked = true;

    public String name;

    public String value;

    public int bg;
    /**
     * Reads resources through the application instance, which must already exist. The value array
     * must be at least as long as the name array, and there may be at most three names, or
     * indexing throws ArrayIndexOutOfBoundsException. The i-th name, i-th value and i-th drawable
     * form one item, so reordering any one source changes the pairing.
     */
    public static List<AlarmTypeDetailModel> getArithmeticList(){
        String[] arrayName = App.getInstance().getResources().getStringArray(R.array.arithmetic_array_name);
        String[] arrayValue = App.getInstance().getResources().getStringArray(R.array.arithmetic_array_value);
        int[] bgs ={R.drawable.ic_icon_svg_slack,R.drawable.ic_icon_svg_high_temp,R.drawable.ic_icon_svg_people_flow};
        List<AlarmTypeDetailModel> alarmTypeDetailModels = new ArrayList<>();
        for (int i = 0; i < arrayName.length; i++) {
            AlarmTypeDetailModel alarmTypeDetailModel = new AlarmTypeDetailModel(arrayName[i],arrayValue[i],bgs[i]);
            alarmTypeDetailModels.add(alarmTypeDetailModel);
        }
        return alarmTypeDetailModels;
    }

    public AlarmTypeDetailModel(String name, String value, int bg) {
        this.name = name;
        this.value = value;
        this.bg = bg;
    }

    public int getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
