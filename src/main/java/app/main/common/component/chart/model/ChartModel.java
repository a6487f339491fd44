/*
 * A plain bag of settings, filled through its setters and read through its public fields.
 * ChartFactory wraps it in ChartOptions and copies plotBackgroundColor into the plot options.
 * Nothing here checks values, so unset fields keep Java defaults: null for strings, arrays and
 * animation, 0 for numbers, false for markerEnabled.
 */
package app.main.common.component.chart.model;

import app.main.common.component.chart.options.ChartAnimation;

/**
 * A chart's settings: type, titles, colours ("#RRGGBB"), x labels, point markers, the y axis
 * start, the animation and the series.
 */
public class ChartModel {
    public String chartType;
    public String title;
    public String subtitle;
    public int borderWidth;
    public String backgroundColor;
    /**
     * ChartFactory.create copies this value into the plot options, so changing it after create
     * leaves those options as they were.
     */
    public String plotBackgroundColor;
    public float yAxisMin;
    /**
     * The setter stores the array passed in, not a copy, so later writes to that array show in the
     * model.
     */
    public String[] categories;
    public boolean markerEnabled;
    public String markerSymbol;
    public String markerStyle;
    public float markerRadius;
    /**
     * animation and animationType are separate fields, and setting one leaves the other unchanged.
     */
    public ChartAnimation animation;
    public String animationType;
    /**
     * The array passed in is stored as it is, so changes the caller makes to it afterwards are
     * seen here too.
     */
    public ChartSeries[] series;

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPlotBackgroundColor(String plotBackgroundColor) {
        this.plotBackgroundColor = plotBackgroundColor;
    }

    public void setYAxisMin(float yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setMarkerEnabled(boolean markerEnabled) {
        this.markerEnabled = markerEnabled;
    }

    public void setMarkerSymbol(String markerSymbol) {
        this.markerSymbol = markerSymbol;
    }

    public void setMarkerStyle(String markerStyle) {
        this.markerStyle = markerStyle;
    }

    public void setMarkerRadius(float markerRadius) {
        this.markerRadius = markerRadius;
    }

    public void setAnimation(ChartAnimation animation) {
        this.animation = animation;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public void setSeries(ChartSeries[] series) {
        this.series = series;
    }
}
