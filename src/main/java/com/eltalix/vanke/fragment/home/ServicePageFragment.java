/*
 * Builds a spline chart of four named series over 30 day labels and draws it in the fragment's
 * chart view. initView calls createChartModel. That method fills a new ChartModel with style,
 * animation and categories, stores it in chartModel, and then calls configureSeries, which adds
 * series to the stored model. The first model is turned into chartOptions once and passed to
 * AAChartView1.drawChart. The two building methods share chartModel, so configureSeries must run
 * only after chartModel has been assigned.
 */
package com.eltalix.vanke.fragment.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.eltalix.vanke.R;
import com.eltalix.vanke.fragment.BaseLazyFragment;
import com.eltalix.vanke.model.hight.creator.AAChartView;

import app.main.common.component.chart.model.ChartFactory;
import app.main.common.component.chart.model.ChartModel;
import app.main.common.component.chart.model.ChartSeries;
import app.main.common.component.chart.options.ChartAnimation;
import app.main.common.component.chart.options.ChartOptions;

import base.mvp.core.annotation.ContentLayout;

@ContentLayout( R.layout.fragment_service)
public class ServicePageFragment extends BaseLazyFragment  implements View.OnClickListener{

    /**
     * Filled by ServicePageFragment_ViewBinding and null again after unbind, so drawing must
     * happen between binding and unbind.
     */
    @BindView( R.id.AAChartView1 )
    public AAChartView AAChartView1;

    /**
     * Built only once from the first model and kept across later initView calls, so a rebuilt view
     * draws these same options.
     */
    public ChartOptions chartOptions;
    public ChartModel chartModel;


    /**
     * Works on whatever model chartModel holds, so both chartModel and chartType must be non-null.
     * "line" sets two series, and "spline" sets four plus a swing animation type. Any other type
     * keeps the marker settings but sets no series. A matching call replaces the series array
     * rather than adding to it.
     */
    public final void configureSeries(String chartType) {
        ChartModel model = chartModel;
        model.setMarkerEnabled(true);
        model.setMarkerSymbol("circle");
        model.setMarkerStyle("normal");
        model.setMarkerRadius(6.0F);


        Log.i("chartType","chartType = "+chartType);
        if (chartType.equals("line")) {
            ChartSeries element1 = new ChartSeries();
            element1.setName("Hestavollane");
            element1.setData(new Object[]{0.2, 0.8, 0.8, 0.8, 1, 1.3, 1.5, 2.9, 1.9, 2.6, 1.6, 3, 4, 3.6, 5.5, 6.2, 5.5, 4.5, 4, 3.1, 2.7, 4, 2.7, 2.3, 2.3, 4.1, 7.7, 7.1, 5.6, 6.1, 5.8, 8.6, 7.2, 9, 10.9, 11.5, 11.6, 11.1, 12, 12.3, 10.7, 9.4, 9.8, 9.6, 9.8, 9.5, 8.5, 7.4, 7.6});
            ChartSeries element2 = new ChartSeries();
            element2.setName("Vik");
            element2.setData(new Object[]{0, 0, 0.6, 0.9, 0.8, 0.2, 0, 0, 0, 0.1, 0.6, 0.7, 0.8, 0.6, 0.2, 0, 0.1, 0.3, 0.3, 0, 0.1, 0, 0, 0, 0.2, 0.1, 0, 0.3, 0, 0.1, 0.2, 0.1, 0.3, 0.3, 0, 3.1, 3.1, 2.5, 1.5, 1.9, 2.1, 1, 2.3, 1.9, 1.2, 0.7, 1.3, 0.4, 0.3});
            ChartModel element = model;
            ChartSeries[] chartSeriesArr = {element1, element2};
            element.setSeries(chartSeriesArr);
        } else if (chartType.equals("spline")) {
            ChartSeries element1 = new ChartSeries();
            element1.setName("Tokyo");
            element1.setLineWidth(1.0F);
            element1.setColor("#6AE6B5");
            // Six values repeated five times gives 30 points, one for each label from
            // getCategories.
            element1.setData(new Object[]{50, 32, 23, 37, 23, 40 ,
                    50, 32, 23, 37, 23, 40 ,
                    50, 32, 23, 37, 23, 40 ,
                    50, 32, 23, 37, 23, 40 ,
                    50, 32, 23, 37, 23, 40 });
            ChartSeries element2 = new ChartSeries();
            element2.setName("Berlin");
            element2.setLineWidth(1.0F);
            element2.setColor("#8A91FF");
            // 6 + 10 + 10 + 4 = 30 values, matching the 30 categories; the next two series use the
            // same split.
            element2.setData(new Object[]{80, 39, 21, 34, 24, 35,
                    80, 39, 21, 34, 80, 39, 21, 34, 24, 35,
                    80, 39, 21, 34, 80, 39, 21, 34, 24, 35,
                    80, 39, 21, 34});
            ChartSeries element3 = new ChartSeries();
            element3.setName("New York");
            element3.setLineWidth(1.0F);
            element3.setColor("#59A0FF");
            element3.setData(new Object[]{10, 37, 18,28, 26, 30,
                    10, 37, 18,28, 10, 37, 18,28, 26, 30,
                    10, 37, 18,28, 10, 37, 18,28, 26, 30,
                    10, 37, 18,28});
            ChartSeries element4 = new ChartSeries();
            element4.setName("London");
            element4.setLineWidth(1.0F);
            element4.setColor("#FEA27D");
            element4.setData(new Object[]{13, 35, 16, 31, 25, 26,
                    13, 35, 16, 31, 13, 35, 16, 31, 25, 26,
                    13, 35, 16, 31, 13, 35, 16, 31, 25, 26,
                    13, 35, 16, 31});
            ChartModel element = model;
            element.setAnimationType("swingFromTo");
            ChartSeries[] chartSeriesArr = {element1, element2, element3, element4};
            element.setSeries(chartSeriesArr);
        }
    }

    /**
     * Returns a new array of 30 labels, "9.1" through "9.30", on each call.
     */
    public final String[] getCategories() {
        return new String[]{"9.1", "9.2", "9.3", "9.4", "9.5", "9.6", "9.7", "9.8",
                "9.9", "9.10", "9.11", "9.12", "9.13", "9.14", "9.15", "9.16", "9.17",
                "9.18", "9.19", "9.20", "9.21", "9.22", "9.23", "9.24", "9.25","9.26","9.27","9.28","9.29",
                "9.30"};
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A model is built on every call, but it feeds chartOptions only the first time; after
        // that the stored options are drawn unchanged.
        ChartModel model = createChartModel();
        if (chartOptions == null) {
            chartOptions = ChartFactory.create(model);
            chartOptions.plotOptions.setBackgroundColor("#3C4358");
        }

        // This call builds another model and replaces chartModel with it; the return value is
        // dropped and chartOptions is not rebuilt from it.
        createChartModel();
        AAChartView1.drawChart(chartOptions);

    }

    @Override
    public void onBeforeLazyLoad() {
        super.onBeforeLazyLoad();
        setStatusBarColor();
    }

    /**
     * Each call creates a new model and assigns it to chartModel before configureSeries runs,
     * because configureSeries reads the field, not a parameter. The type is fixed to "spline", so
     * only the four-series branch is ever taken from here.
     */
    public final ChartModel createChartModel() {
        ChartModel model = new ChartModel();
        model.setChartType("spline");
        model.setTitle("");
        model.setSubtitle("");
        model.setBorderWidth(1);
        model.setBackgroundColor("#3C4358");
        model.setYAxisMin(0F);
        ChartAnimation animation = new ChartAnimation();
        animation.setDuration(1000);
        animation.setEasing(0F);
        model.setAnimation(animation);
        chartModel = model;
        ChartModel element = chartModel;
        String[] categories = getCategories();
        element.setCategories(categories);
       // The plot area is white, while the chart background set above is dark.
       chartModel.setPlotBackgroundColor("#FFFFFF");

        String chartType = "spline";

        configureSeries(chartType);
        return model;
    }
}
