/*
 * Draws a historical portfolio line chart for a period chosen with three buttons, stored in period
 * as "0", "1" or "2". onCreateView connects the buttons to onClick and styles them. onResume and
 * every click call loadHistoricalData, which runs PortfolioSummaryReportHistoricalTask with the
 * current period. A non-empty OK result replaces items and goes to configureChart, which sets up
 * the axes, builds x labels in mTitle and passes them with the values to setChartData. onPause
 * cancels the pending task.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SummaryReportHistoricalItem;
import com.evrozo.osmanli.be.response.PortfolioSummaryReportHistoricalResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.PortfolioSummaryReportHistoricalTask;
import com.evrozo.osmanli.helpers.GraphcAxisValueFormatter;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class PortfolioSummaryReportHistorical extends BridgeBaseFragment implements View.OnClickListener  {

    /**
     * Null until the first successful load; a null or empty reply keeps the previous series.
     */
    private SummaryReportHistoricalItem[] items;
    private PortfolioSummaryReportHistoricalTask historicalTask;

    /**
     * Read once in onCreateView and used for the progress indicator and the dialog colours.
     */
    private String themeColorName;
    private LineChart lineChart;
    private Button dailyButton,weeklyButton,monthlyButton;
    /**
     * X-axis labels, one per item, rebuilt in configureChart before setChartData reads them.
     */
    protected String[] mTitle = new String[]{ };
    /**
     * Starts at "1", so the weekly button is highlighted and weekly data is loaded first.
     */
    private String period = "1";

    private void setChartData(int size)
    {
        // subList(0, size) needs mTitle to hold at least size labels; configureChart guarantees
        // this by sizing both from items.length.
        ArrayList<String> titles = new ArrayList<String>(Arrays.asList(mTitle).subList(0, size));
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            // Each point's x is its index i, and IndexAxisValueFormatter turns that index back
            // into the label at the same position in titles.
            float val = (float) (items[i].ort);
            values.add(new Entry(i, val));
        }

        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        // A space length of 0 leaves no gaps, so the line draws solid.
        set1.enableDashedLine(10f, 0f, 0f);
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        set1.setColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.color.style_bg_lavender));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setValueTextSize(9f);
        set1.setDrawValues(false);
        set1.setFillDrawable(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(), R.drawable.fade_lavender));
        // Replaces the fill set on the line before; the fill is taken from the activity context.
        set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_lavender));
        set1.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);

        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(titles));

        // No explicit invalidate here; the animation started right after in configureChart redraws
        // the chart.
        lineChart.setData(data);
    }
    void loadHistoricalData(){

        showProgress(themeColorName);

        // The current period goes to the task, so a click must set period before this runs.
        historicalTask = new PortfolioSummaryReportHistoricalTask(DefaultApplication.instance.getFragmentResponderActivity().getContext(), new TaskHandler<PortfolioSummaryReportHistoricalResponse>(null) {
            @Override
            public void onTaskComplete(PortfolioSummaryReportHistoricalResponse response) {
                stopProgress();
                // Only OK with a non-empty array redraws; any other status besides the two below
                // only stops the progress indicator.
                if(response.getStatus() ==  ResponseStatus.OK){
                    SummaryReportHistoricalItem[] newItems = response.portfolioSummaryReportHistoricalModel.result.items;

                    if(newItems != null && newItems.length > 0) {
                        items = newItems;
                        configureChart();
                    }
                }
                else if(response.getStatus() ==  ResponseStatus.UNSUCCESSFUL){
                    lineChart.setNoDataText("Data bulunamadı");
                    lineChart.invalidate();
                    // The dialog accent colour is looked up from the theme colour name rather than
                    // a fixed resource.
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getDescription(), "Tamam", DialogHelpers.getColorIDFromString(getActivity(), themeColorName));
                }
                else if(response.getStatus() ==  ResponseStatus.HTTP_ERROR){
                    lineChart.setNoDataText("Data bulunamadı");
                    lineChart.invalidate();
                    DialogHelpers.showServerErrorDialog(getActivity(),themeColorName);
                }
            }
        },period);

        historicalTask.execute();

    }

    /**
     * First resets all three buttons to the unselected look, then highlights only the one matching
     * period; an unknown value leaves all three unselected.
     */
    void updateTabStyles()
    {
        dailyButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.style_bg_lavender));
        weeklyButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.style_bg_lavender));
        monthlyButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.style_bg_lavender));

        dailyButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.drawable.rectangle_draw_lavender_right_white));
        weeklyButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.drawable.rectangle_draw_lavender_center_white));
        monthlyButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.drawable.rectangle_draw_lavender_left_white));

        switch (period) {
            case "0":
                dailyButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.white));
                dailyButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.drawable.rectangle_draw_lavender_right_lavender));
                break;
            case "1":
                weeklyButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.white));
                // The selected weekly button gets a flat background colour, while the daily and
                // monthly buttons get drawables.
                weeklyButton.setBackgroundColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.style_bg_lavender));
                break;
            case "2":
                monthlyButton.setTextColor(ContextCompat.getColor(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.color.white));
                monthlyButton.setBackground(ContextCompat.getDrawable(DefaultApplication.instance.getFragmentResponderActivity().getContext(),R.drawable.rectangle_draw_lavender_left_lavender));
                break;
        }
    }
    void configureChart()
    {
        lineChart.setDrawGridBackground(false);

        // Touch is turned off for the whole chart.
        lineChart.setTouchEnabled(false);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(true);

        XAxis xl = lineChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        xl.setDrawGridLines(false);
        // true forces exactly four labels on this axis.
        xl.setLabelCount(4,true);
        xl.setTextSize(12f);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(4,true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setTextSize(12f);
        leftAxis.setValueFormatter(new GraphcAxisValueFormatter());



        mTitle = new String[items.length];
        for(int i = 0; i < items.length; i++)
        {
            // Takes the first seven characters of tarih, so each tarih must be at least seven
            // characters long or substring throws.
            mTitle[i] = items[i].tarih.substring(0,7);
        }

        // Called after mTitle is rebuilt, because setChartData builds the axis labels from it.
        setChartData(items.length);

        lineChart.animateX(1400, Easing.EasingOption.EaseInOutQuart);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        // The legend is hidden, so the form and text size set around this have no visible result.
        l.setEnabled(false);
        l.setTextSize(12f);


    }

    @Override
    public void onClick(View view) {

        // A click from any other view leaves period unchanged but still restyles the buttons and
        // reloads.
        if(view.getId() == R.id.btnDaily)
        {
            period = "0";
        }else if(view.getId() == R.id.btnWeekly)
        {
            period = "1";
        }else if(view.getId() == R.id.btnMonthly)
        {
            period = "2";
        }

        // Styles update right away, before the new data arrives.
        updateTabStyles();
        loadHistoricalData();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing the cached view skips rewiring the listeners and looking up the views again.
        if(rootView != null)
        {
            return rootView;
        }

        rootView = onCreateViewInflate(inflater,R.layout.fragment_summary_report_historical,container);
        themeColorName = getString(R.string.color_lavender);
        dailyButton = rootView.findViewById(R.id.btnDaily);
        weeklyButton = rootView.findViewById(R.id.btnWeekly);
        monthlyButton = rootView.findViewById(R.id.btnMonthly);

        dailyButton.setOnClickListener(this);
        weeklyButton.setOnClickListener(this);
        monthlyButton.setOnClickListener(this);

        lineChart = rootView.findViewById(R.id.lineChart);
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText("Yükleniyor...");


        // Applies the highlight for the default period before any data loads.
        updateTabStyles();

        return rootView;
    }

    @Override
    public void continueViewProcess() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the request in flight; onResume starts a new one with the last chosen period.
        if(historicalTask != null)
            historicalTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadHistoricalData();
    }

}
