/*
 * Draws a line chart: onDraw scales every series between the y axis start and the top value over
 * all series, spreading each series' points evenly across the view width.
 */
package com.eltalix.vanke.model.hight.creator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.main.common.component.chart.model.ChartModel;
import app.main.common.component.chart.model.ChartSeries;
import app.main.common.component.chart.options.ChartOptions;

/**
 * Line chart view: draws each series of the options as a line over the plot area, from the y
 * axis start to the largest value, with a dot on each point when markers are on.
 */
public class AAChartView extends View {

    public ChartOptions options;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawChart(ChartOptions options) {
        this.options = options;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (options == null) return;
        ChartModel model = options.model;
        if (model.backgroundColor != null) canvas.drawColor(Color.parseColor(model.backgroundColor));
        if (options.plotOptions.backgroundColor != null) canvas.drawColor(Color.parseColor(options.plotOptions.backgroundColor));
        if (model.series == null) return;
        // Starting at the axis start keeps values below it from lowering the top; each data item
        // must be a Number or the cast fails.
        float max = model.yAxisMin;
        for (ChartSeries series : model.series) {
            for (Object value : series.data) max = Math.max(max, ((Number) value).floatValue());
        }
        // If no value rises above the axis start, a range of 1 keeps the division below finite.
        float range = max > model.yAxisMin ? max - model.yAxisMin : 1F;
        float density = getResources().getDisplayMetrics().density;
        for (ChartSeries series : model.series) {
            paint.setColor(series.color != null ? Color.parseColor(series.color) : Color.BLUE);
            paint.setStrokeWidth(series.lineWidth * density);
            Path path = new Path();
            int n = series.data.length;
            for (int i = 0; i < n; i++) {
                // E.g. width 300 and 4 points put point 2 at x 200; a lone point sits at x 0.
                float x = n > 1 ? getWidth() * i / (float) (n - 1) : 0F;
                // Screen y grows downward, so value 25 with axis start 0, top 50 and height 200
                // lands at y 100.
                float y = getHeight() * (1F - (((Number) series.data[i]).floatValue() - model.yAxisMin) / range);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                if (model.markerEnabled) {
                    paint.setStyle(Paint.Style.FILL);
                    // markerRadius is halved and scaled to pixels: 8 at density 2 gives a radius
                    // of 8 px.
                    canvas.drawCircle(x, y, model.markerRadius * density / 2, paint);
                }
            }
            // Reset for each series because the markers leave the shared paint in fill style.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }
}
