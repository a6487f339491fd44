package app.main.common.component.chart.options;

/**
 * How a chart animates in: its length in milliseconds and its easing.
 */
public class ChartAnimation {
    public int duration;
    public float easing;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEasing(float easing) {
        this.easing = easing;
    }
}
