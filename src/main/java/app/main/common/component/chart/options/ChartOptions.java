package app.main.common.component.chart.options;

import app.main.common.component.chart.model.ChartModel;

/**
 * What a chart view draws: the chart's model and the plot area's options.
 */
public class ChartOptions {

    public final ChartModel model;
    public final PlotOptions plotOptions = new PlotOptions();

    public ChartOptions(ChartModel model) {
        this.model = model;
    }

    public static class PlotOptions {
        public String backgroundColor;

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }
}
