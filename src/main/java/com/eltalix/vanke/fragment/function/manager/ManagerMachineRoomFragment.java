/*
 * Draws a machine-room chart from an alarm record passed in the fragment arguments. readArguments
 * reads that record, and initView turns its day timeline, temperature readings and two alarm-count
 * lists into JSON arrays with Gson. It splices them into a fixed chart option string by plain text
 * replacement and hands the finished JSON to the chart view. readArguments must run before
 * initView, because initView reads alarmsBean straight away.
 */
package com.eltalix.vanke.fragment.function.manager;

import a4xv.echarts_library.LineChart;

import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.manager.MangerEquipmentDetailModel;

import base.mvp.core.annotation.ContentLayout;

import common.util.Logger;

import java.util.List;

/**
 *
 * 机房温度
 * */
@ContentLayout(R.layout.fragment_manager_machine_room_layout)
public class ManagerMachineRoomFragment extends BaseLazyFragment {

    /**
     * Set by the generated binding class when the view is created and cleared to null on unbind,
     * so it is usable only between those two points.
     */
    @BindView(R.id.lineChartWebView)
    public LineChart lineChartWebView;

    /**
     * Filled only from the "serial_key" argument in readArguments; initView reads it without a
     * null check, so that argument must be present.
     */
    public MangerEquipmentDetailModel.EquipmentAlarmsBean alarmsBean;


    /**
     * XAXISDATA, ITEM1, ITEM2 and ITEM3 are bare tokens in value positions, so the template is not
     * valid JSON until each one is replaced by a JSON array. ITEM1 feeds the smoothed temperature
     * line, and ITEM2 and ITEM3 feed two bars stacked under "times". The inside dataZoom from 0 to
     * 30 first shows only the first 30% of the x range.
     */
    public static String chartOptionTemplate = "{\"grid\":{\"left\":\"7%\",\"right\":\"2%\",\"bottom\":\"50\"},\"legend\":{\"data\":[\"温度\",\"漏水\",\"高温\"],\"icon\":\"circle\",\"bottom\":5,\"right\":\"2%\",\"itemWidth\":15,\"itemHeight\":10,\"selectedMode\":false,\"textStyle\":{\"color\":\"#999\"}},\"tooltip\":{\"trigger\":\"axis\",\"axisPointer\":{\"type\":\"shadow\",\"shadowStyle\":{\"color\":\"rgba(255,255,255,0.03)\"}},\"backgroundColor\":\"#646C7D\",\"padding\":[5,10]},\"xAxis\":{\"data\":XAXISDATA,\"axisLine\":{\"show\":false},\"axisTick\":{\"show\":false},\"axisLabel\":{\"textStyle\":{\"color\":\"#999\"}}},\"yAxis\":[{\"type\":\"value\", \"minInterval\": 1,\"splitLine\":{\"show\":true,\"lineStyle\":{\"color\":\"rgba(255, 255, 255, 0.06)\"}},\"axisLine\":{\"show\":false},\"axisTick\":{\"show\":false},\"axisLabel\":{\"textStyle\":{\"color\":\"#999\"}}}],\"dataZoom\":[{\"type\":\"inside\",\"xAxisIndex\":[0],\"start\":0,\"end\":30}],\"animation\":false,\"series\":[{\"name\":\"温度\",\"type\":\"line\",\"smooth\":true,\"symbol\":\"circle\",\"symbolSize\":10,\"showSymbol\":false,\"itemStyle\":{\"color\":\"#5273E0\",\"borderWidth\":3,\"borderColor\":\"#fff\"},\"lineStyle\":{\"width\":3,\"color\":{\"x\":0,\"y\":0,\"x2\":1,\"y2\":0,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"#56D4F0\"},{\"offset\":1,\"color\":\"#5273E0\"}]}},\"areaStyle\":{\"color\":{\"x\":0,\"y\":0,\"x2\":0,\"y2\":1,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"rgba(82,115,224,.4)\"},{\"offset\":1,\"color\":\"rgba(82,115,224,0)\"}]}},\"data\":ITEM1},{\"name\":\"高温\",\"type\":\"bar\",\"stack\":\"times\",\"barWidth\":\"30%\",\"itemStyle\":{\"color\":{\"x\":0,\"y\":0,\"x2\":0,\"y2\":1,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"#B5BBC7\"},{\"offset\":1,\"color\":\"#616774\"}]}},\"data\":ITEM2},{\"name\":\"漏水\",\"type\":\"bar\",\"stack\":\"times\",\"barWidth\":\"30%\",\"itemStyle\":{\"color\":{\"x\":0,\"y\":0,\"x2\":0,\"y2\":1,\"type\":\"linear\",\"global\":false,\"colorStops\":[{\"offset\":0,\"color\":\"#F5819D\"},{\"offset\":1,\"color\":\"#D84467\"}]}},\"data\":ITEM3}]}";

    @Override
    public void readArguments() {
        super.readArguments();
        alarmsBean = (MangerEquipmentDetailModel.EquipmentAlarmsBean) getArguments().getSerializable("serial_key");

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The four lists are read as parallel series: element i of each list belongs to the x-axis
        // label at dates[i].
        List<String> dates = alarmsBean.getOnlyDayTimeLine(); //X轴数组
        List<Double> data = alarmsBean.getEngineTemperature();
        List<Integer> data2 = alarmsBean.getFireAlarmCount();
        List<Integer> data3 = alarmsBean.getLeakAlarmCount();
        // Gson writes a list as a JSON array, e.g. ["05-01","05-02"] or [21.5,22.0]; a null list
        // becomes the text null, which the chart then receives as that series' data.
        String gsonResult = new Gson().toJson(dates);
        String gsonItem1 = new Gson().toJson(data);
        String gsonItem2 = new Gson().toJson(data2);
        String gsonItem3 = new Gson().toJson(data3);
        // String.replace swaps every occurrence, so XAXISDATA becomes the date array and the
        // result is chained through the three series tokens in turn.
        gsonResult = chartOptionTemplate.replace("XAXISDATA",gsonResult);
        Logger.error( "gsonResult == " + gsonResult);
        gsonResult = gsonResult.replace("ITEM1",gsonItem1);
        Logger.error( "gsonResult == " + gsonResult);
        gsonResult = gsonResult.replace("ITEM2",gsonItem2);
        Logger.error( "gsonResult == " + gsonResult);
        gsonResult = gsonResult.replace("ITEM3",gsonItem3);
        Logger.error( "gsonResult == " + gsonResult);
        // By this point all four tokens have been replaced, so the string passed here is the
        // complete option JSON.
        lineChartWebView.setChartOption(gsonResult);
    }
}
