/*
 * Builds and fills the chart panel inside an expanded list row. setView inflates the panel into
 * the given parent, caches its title and value views and configures the LineChart once through
 * MPChart. setGraphicScreenDatas fills up to five title/value pairs, drawLine draws a series and
 * onDestroy clears the panel. setView must run first, because the other methods use the views it
 * caches.
 */
package belmenex.com.mtxtable;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.helper.ChartConfig;
import com.github.mikephil.charting.charts.helper.ChartHelper;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

import java.util.Hashtable;

public class SymbolListChartController {
    private int decimals;
    private View rootView;
    private LineChart chart;
    private TextView title1View, title2View, title3View, title4View, title5View;
    private TextView value1View, value2View, value3View, value4View, value5View;
    private ChartConfig chartConfig;

    public SymbolListChartController() {

    }

    /**
     * Makes the chart display-only: touch, drag, scaling and the legend are off, the left axis is
     * hidden and the right axis has exactly 4 labels. The app resources are switched to "tr" when
     * the current language is 0, and to "en" otherwise, before the no-data text is read.
     */
    public void MPChart() {

        chart = (LineChart) rootView.findViewById(R.id.chart1);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        ChartHelper.initLineChart(chart, chartConfig);

        String lan = MTXTableController.getCurrentLanguage() == 0 ? "tr" : "en";
        LocaleHelper.updateResources(rootView.getContext(), lan);
        chart.setNoDataText(rootView.getContext().getString(R.string.str_waiting_graphic_data));

        chart.setHighlightPerTapEnabled(false);
        chart.setTouchEnabled(false);

        chart.setDragDecelerationFrictionCoef(0.9f);

        chart.setDragEnabled(false);

        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setPinchZoom(true);

        // draw points over time
        chart.animateY(250);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(4, true);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setEnabled(true);
        rightAxis.setAxisLineWidth(1);
        rightAxis.setTextSize(7);
        // decimals must already be set; setView assigns it before it calls this method.
        rightAxis.setValueFormatter(new DefaultAxisValueFormatter(this.decimals));
    }


    /**
     * Does nothing until MPChart has created the chart, or when values is null.
     */
    public void drawLine(float[][] values) {
        if (values != null && chart != null) {
            ChartHelper.setLineChartData(chart, values, 3, 0, chartConfig);
            chart.invalidate();
        }
    }

    /**
     * Clears the chart and the first three values only; the titles and values 4 and 5 keep their
     * text.
     */
    public void onDestroy() {

        chart.clear();
        value1View.setText("");
        value2View.setText("");
        value3View.setText("");
    }


    /**
     * The layout depends on the array length. Length 8 or more fills five pairs from indexes 3, 6,
     * 7, 4 and 5. Length exactly 7 fills three pairs from 3, 5 and 6. Any other length fills pairs
     * from 3 and 4 and blanks the third. A length below 5 throws in that last branch, and the
     * catch swallows it.
     */
    public void setGraphicScreenDatas(Hashtable<Integer, String> headers, ColumnData data) {
        try {
            if (data.newColVal == null) return;

            if (data.newColVal.length >= 8) {
                rootView.findViewById(R.id.llTitle4).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.llTitle5).setVisibility(View.VISIBLE);

                title1View.setText(headers.get(3));
                title2View.setText(headers.get(6));
                title3View.setText(headers.get(7));
                title4View.setText(headers.get(4));
                title5View.setText(headers.get(5));

                value1View.setText(data.newColVal[3]);
                value2View.setText(data.newColVal[6]);
                value3View.setText(data.newColVal[7]);
                value4View.setText(data.newColVal[4]);
                value5View.setText(data.newColVal[5]);
            } else if (data.newColVal.length == 7) {
                title1View.setText(headers.get(3));
                title2View.setText(headers.get(5));
                title3View.setText(headers.get(6));

                value1View.setText(data.newColVal[3]);
                value2View.setText(data.newColVal[5]);
                value3View.setText(data.newColVal[6]);
            } else {
                title1View.setText(headers.get(3));
                title2View.setText(headers.get(4));

                value1View.setText(data.newColVal[3]);
                value2View.setText(data.newColVal[4]);
                title3View.setText("");
                value3View.setText("");
            }

        } catch (Exception ex) {
        }
    }

    /**
     * A null conf is replaced by a default config from ChartConfig.Builder. Because inflate is
     * given root, the panel is attached to root and rootView is root itself.
     */
    public void setView(Context c, ViewGroup root, int decimal, ChartConfig conf) {

        this.decimals = decimal;
        if (conf == null) {
            ChartConfig.Builder builder = new ChartConfig.Builder();
            conf = builder.createConfig();
        }
        chartConfig = conf;
        rootView = View.inflate(c, R.layout.row_symbol_list_graphic, root);
        title1View = (TextView) rootView.findViewById(R.id.tv1Title);
        title2View = (TextView) rootView.findViewById(R.id.tv2Title);
        title3View = (TextView) rootView.findViewById(R.id.tv3Title);
        title4View = (TextView) rootView.findViewById(R.id.tv4Title);
        title5View = (TextView) rootView.findViewById(R.id.tv5Title);

        value1View = (TextView) rootView.findViewById(R.id.tv1Value);
        value2View = (TextView) rootView.findViewById(R.id.tv2Value);
        value3View = (TextView) rootView.findViewById(R.id.tv3Value);
        value4View = (TextView) rootView.findViewById(R.id.tv4Value);
        value5View = (TextView) rootView.findViewById(R.id.tv5Value);

        LinearLayout rlGraphicView = (LinearLayout) rootView.findViewById(R.id.llGraphicView);

        value1View.setText("");
        value2View.setText("");
        value3View.setText("");

        // The chart is configured only once per controller.
        if (chart == null)
            MPChart();
    }


}
