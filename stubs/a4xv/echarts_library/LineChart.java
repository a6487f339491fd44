// Stand-in for the app's echarts wrapper module (a4xv.echarts_library): a WebView that draws an ECharts line
// chart from an option JSON. The ECharts script is not shipped, so this stand-in keeps the option and
// shows it as plain text in its page.
package a4xv.echarts_library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LineChart extends WebView {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChartOption(String option) {
        String page = "<html><body style=\"margin:0;color:#999;font:10px monospace\">"
                + TextUtils.htmlEncode(option == null ? "" : option) + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
