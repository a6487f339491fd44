package app.main.common.component.chart.model;

/**
 * One line of a chart: its name, colour ("#RRGGBB"), width and values.
 */
public class ChartSeries {
    public String name;
    public String color;
    public float lineWidth = 2F;
    public Object[] data;

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setData(Object[] data) {
        this.data = data;
    }
}
