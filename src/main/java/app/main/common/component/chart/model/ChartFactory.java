package app.main.common.component.chart.model;

import app.main.common.component.chart.options.ChartOptions;

/**
 * Builds a chart view's options from a model; the plot area takes the model's plot colour.
 */
public final class ChartFactory {

    private ChartFactory() {
    }

    public static ChartOptions create(ChartModel model) {
        ChartOptions options = new ChartOptions(model);
        options.plotOptions.setBackgroundColor(model.plotBackgroundColor);
        return options;
    }
}
