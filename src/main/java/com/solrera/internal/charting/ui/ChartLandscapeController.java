/*
 * Runs a landscape stock-chart screen: it wires chart-kind, period, zoom and indicator buttons,
 * keeps one reusable chart per kind, and draws price data into a top chart plus an optional bottom
 * indicator chart. Setup is done once by either onCreate, which sets the activity's content, or
 * onCreateView, which returns an inflated view. After that, onResume must attach the charts before
 * setLandscapeChartData can draw into them. Subclasses supply the ChartConfig and the stock code,
 * and fetch data in requestChart. Bar count, period and chart kind are shared between the buttons,
 * the data request and a SharedPreferences file named "graphSetting".
 */
package com.solrera.internal.charting.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.OHLCChart;
import com.github.mikephil.charting.charts.helper.ChartConfig;
import com.github.mikephil.charting.charts.helper.ChartHelper;
import com.github.mikephil.charting.indicator.IndicatorConfig;
import com.github.mikephil.charting.indicator.IndicatorManager;
import com.github.mikephil.charting.indicator.IndicatorType;
import com.github.mikephil.charting.indicator.IndicatorUtil;
import com.github.mikephil.charting.utils.Utils;

import java.util.Map;
import java.util.TreeMap;

public abstract class ChartLandscapeController {

    /**
     * Request code passed to startActivityForResult when the indicator screen is opened.
     */
    private static final int REQUEST_CODE_INDICATOR = 100;
    /**
     * Number of bars asked for in requestChart. The zoom buttons change it in steps of 50 above
     * 100 and steps of 10 at or below 100. Its initial value matches the default in
     * loadGraphSetting.
     */
    private int barCount = 150;
    /**
     * Period index, 0 to 3, matching the four period buttons. getPeriodParam turns it into the
     * request parameter.
     */
    private int period = 3;
    /**
     * Chart kind key: 0 line, 1 OHLC, 2 bar, 3 candle. The same keys are used in chartButtons,
     * ChartTypeButtonListener and the switch in setLandscapeChartData.
     */
    private int chartType = 0;
    private Activity activity;
    private ProgressBar progressBar;
    private TextView stockCodeText;
    private Button barChartBtn, lineChartBtn, ohlcChartBtn, candleChartBtn;
    private Button tradeViewBtn;
    public ChartLandscapeController(Activity activity) {
        this.activity = activity;
    }
    private LinearLayout topContainer, bottomContainer;
    private LinearLayout chartsContainer;
    private LineChart lineChart;
    private OHLCChart ohlcChart;
    private CandleStickChart candleChart;
    private BarChart volumeChart;
    private BarChart topBarChart;
    private Button oneMinuteBtn, fiveMinuteBtn, sixtyMinuteBtn, dayBtn;
    private ChartConfig chartConfig;
    private TextView barCountText, periodText;
    /**
     * A TreeMap, so iteration follows ascending chart-kind key. That order decides which visible
     * button gets the left, center or right drawable.
     */
    private Map<Integer, Button> chartButtons = new TreeMap<Integer, Button>();

    /**
     * Each chart getter follows the same pattern. It builds the chart once, sized to fill its
     * container and styled by ChartHelper from chartConfig. Later calls clear the old data and
     * return the same instance, so its settings survive switching.
     */
    private BarLineChartBase getVolumeChart() {
        if (volumeChart != null) {
            volumeChart.clear();
            return volumeChart;
        }
        volumeChart = new BarChart(activity);
        volumeChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ChartHelper.initBottomVolumeBarChart(volumeChart, chartConfig);
        return volumeChart;
    }

    private BarLineChartBase candleChart() {
        if (candleChart != null) {
            candleChart.clear();
            return candleChart;
        }
        candleChart = new CandleStickChart(activity);
        candleChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The candle chart is set up with the same ChartHelper init as the OHLC chart.
        ChartHelper.initOHLCChart(candleChart, chartConfig);

        return candleChart;
    }

    private BarLineChartBase lineChart() {
        if (lineChart != null) {
            lineChart.clear();
            return lineChart;
        }
        lineChart = new LineChart(activity);
        lineChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ChartHelper.initLineChart(lineChart, chartConfig);
        return lineChart;
    }

    private LineChart macdChart;

    private BarLineChartBase macdChart() {
        if (macdChart != null) {
            macdChart.clear();
            return macdChart;
        }
        macdChart = new LineChart(activity);
        macdChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ChartHelper.initMACDChart(macdChart, chartConfig);
        return macdChart;
    }

    private BarLineChartBase ohlcChart() {
        if (ohlcChart != null) {
            ohlcChart.clear();
            return ohlcChart;
        }
        ohlcChart = new OHLCChart(activity);
        ohlcChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ChartHelper.initOHLCChart(ohlcChart, chartConfig);
        return ohlcChart;
    }

    private LineChart rsiChart;

    /**
     * Limit lines belong to the left axis rather than the chart data, so they are removed
     * explicitly as well as calling clear() before the chart is reused.
     */
    private BarLineChartBase rsiChart() {
        if (rsiChart != null) {
            rsiChart.getAxisLeft().removeAllLimitLines();
            rsiChart.clear();
            return rsiChart;
        }
        rsiChart = new LineChart(activity);
        rsiChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ChartHelper.initRSIChart(rsiChart, chartConfig);
        return rsiChart;
    }

    private BarLineChartBase topBarChart() {
        if (topBarChart != null) {
            topBarChart.clear();
            return topBarChart;
        }
        topBarChart = new BarChart(activity);
        topBarChart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ChartHelper.initTopBarChart(topBarChart, chartConfig);
        return topBarChart;
    }


    /**
     * Below are visible charts.
     * Both top and bottom charts scroll and zoom together
     */
    private BarLineChartBase topChart;
    private BarLineChartBase bottomChart;

    /**
     * Styles the visible chart-kind buttons as one segmented bar. The first button gets the left
     * drawable, the last the right drawable and any in between the center one, with the selected
     * variant where the key equals chartType. Example: with keys 0, 1 and 3 and chartType 1, line
     * is left, OHLC is center-selected and candle is right. A lone button gets the single selector
     * and its text color is left as is.
     */
    private void updateChartButtons() {
        int i = 0;
        for (Integer type : chartButtons.keySet()) {
            Button btn = chartButtons.get(type);
            if (i == 0 || i >= chartButtons.size() - 1) {
                if (i == 0) {
                    if (chartButtons.keySet().size() == 1)
                        btn.setBackgroundResource(R.drawable.chart_single_btn_selector);
                    else {
                        btn.setBackgroundResource(chartType == type ? R.drawable.chart_left_selected : R.drawable.chart_left);
                        btn.setTextColor(chartType == type ? activity.getResources().getColor(R.color.chart_selected_btn_text_color) : activity.getResources().getColor(R.color.chart_btn_text_color));
                    }
                } else if (i == chartButtons.size() - 1) {
                    btn.setBackgroundResource(chartType == type ? R.drawable.chart_right_selected : R.drawable.chart_right);
                    btn.setTextColor(chartType == type ? activity.getResources().getColor(R.color.chart_selected_btn_text_color) : activity.getResources().getColor(R.color.chart_btn_text_color));
                }
            } else {
                btn.setBackgroundResource(chartType == type ? R.drawable.chart_center_selected : R.drawable.chart_center);
                btn.setTextColor(chartType == type ? activity
                        .getResources().getColor(R.color.chart_selected_btn_text_color)
                        : activity.getResources().getColor(R.color.chart_btn_text_color));
            }
            i++;
        }
    }

    public abstract ChartConfig createChartConfig();

    /**
     * Last data passed to setLandscapeChartData
     */
    private float[][] chartData;

    /**
     * Clearing chartData first means a chart-kind switch during loading redraws nothing, because
     * setLandscapeChartData ignores null. Otherwise it would redraw data from the previous
     * request.
     */
    protected void chartDataRefresh() {

        showLoading();
        chartData = null;
        requestChart(barCount, getPeriodParam(), "B");
    }

    /**
     * A View can have only one parent, so the chart is detached from any previous container before
     * being added. The touch listener feeds every event to both charts so scrolling and zooming
     * stay in step. The top chart's handling decides whether the event is consumed.
     */
    private void setBottomChart(BarLineChartBase chart) {
        bottomContainer.removeAllViews();
        ViewParent parent = chart.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(chart);
        bottomChart = chart;
        bottomChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bottomChart.onTouchEvent(event);
                return topChart.onTouchEvent(event);
            }
        });

        bottomContainer.addView(bottomChart);
    }

    /**
     * Detaches the chart as setBottomChart does. It links touches to the bottom chart only when a
     * bottom indicator is configured, because otherwise bottomChart is not on screen. The top
     * chart's X-axis labels are hidden.
     */
    private void setTopChart(BarLineChartBase chart) {
        topContainer.removeAllViews();
        ViewParent parent = chart.getParent();
        if (parent != null)
            ((ViewGroup) parent).removeView(chart);
        topChart = chart;
        if (IndicatorManager.getInstance().bottomChartConfig != null) {
            topChart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    topChart.onTouchEvent(event);
                    return bottomChart.onTouchEvent(event);
                }
            });
        }
        topChart.getXAxis().setDrawLabels(false);
        topContainer.addView(topChart);
    }

    private View.OnTouchListener createRepeatTouchListener(final Button button) {
        return new TouchRepeatListener(button);
    }

    /**
     * Called with the current bar count, the string from getPeriodParam and the literal "B". The
     * shown code passes nothing else as the third argument.
     */
    protected abstract void requestChart(int barCount, String period, String matilPageName);

    /**
     * Rebuilds chartButtons from what chartConfig allows and hides the buttons it does not allow.
     * If the saved chartType is not available, it falls back to the lowest available key. This
     * requires at least one chart kind to be available, since it indexes the first element of the
     * key array.
     */
    private void initChartButtons() {
        chartButtons.clear();
        if (chartConfig.isLineChartAvailable()) {
            chartButtons.put(0, lineChartBtn);
            lineChartBtn.setVisibility(View.VISIBLE);
        } else
            lineChartBtn.setVisibility(View.GONE);
        if (chartConfig.isOhlcChartAvailable()) {
            chartButtons.put(1, ohlcChartBtn);
            ohlcChartBtn.setVisibility(View.VISIBLE);
        } else
            ohlcChartBtn.setVisibility(View.GONE);
        if (chartConfig.isBarChartAvailable()) {
            chartButtons.put(2, barChartBtn);
            barChartBtn.setVisibility(View.VISIBLE);
        } else
            barChartBtn.setVisibility(View.GONE);
        if (chartConfig.isCandleChartAvailable()) {
            chartButtons.put(3, candleChartBtn);
            candleChartBtn.setVisibility(View.VISIBLE);
        } else
            candleChartBtn.setVisibility(View.GONE);
        // Example: if chartType 2 was saved but only line and candle are available, chartType
        // becomes 0.
        if (chartButtons.get(chartType) == null)
            chartType = (Integer) chartButtons.keySet().toArray()[0];
        updateChartButtons();
    }

    /**
     * Order matters here. The progress bar and charts container must be found before showLoading,
     * which uses both. chartConfig must exist before the visibility checks and initChartButtons.
     * loadGraphSetting must run before initChartButtons, so the saved chartType is checked against
     * the available buttons.
     */
    public void onCreate() {
        activity.setContentView(R.layout.chart_main);
        chartConfig = createChartConfig();
        // Loads the indicator settings whose bottomChartConfig and indicatorConfigs drive onResume
        // and setLandscapeChartData.
        IndicatorManager.getInstance().loadFromSharedPref(activity);
        topContainer = (LinearLayout) activity.findViewById(R.id.topChartContainer);
        bottomContainer = (LinearLayout) activity.findViewById(R.id.bottomChartContainer);
        chartsContainer = (LinearLayout) activity.findViewById(R.id.chartsLL);
        progressBar = (ProgressBar) activity.findViewById(R.id.progressbar_default);
        showLoading();

        stockCodeText = (TextView) activity.findViewById(R.id.stockCodeTv);
        barChartBtn = (Button) activity.findViewById(R.id.btn_DetayChartBar);
        lineChartBtn = (Button) activity.findViewById(R.id.btn_DetayChartLine);
        ohlcChartBtn = (Button) activity.findViewById(R.id.btn_DetayChartOHLC);
        candleChartBtn = (Button) activity.findViewById(R.id.btn_DetayChartCandle);
        Button indicatorBtn = (Button) activity.findViewById(R.id.btn_DetayChartIndicators);
        tradeViewBtn = (Button) activity.findViewById(R.id.btn_DetayTradeView);
        Button ok = (Button) activity.findViewById(R.id.chartOkBtn);
        barCountText = (TextView) activity.findViewById(R.id.chartBarCountTv);
        periodText = (TextView) activity.findViewById(R.id.chartPeriodTv);

        oneMinuteBtn = (Button) activity.findViewById(R.id.detayChartBtn1dk);
        fiveMinuteBtn = (Button) activity.findViewById(R.id.detayChartBtn5dk);
        sixtyMinuteBtn = (Button) activity.findViewById(R.id.detayChartBtn60dk);
        dayBtn = (Button) activity.findViewById(R.id.detayChartBtnGundk);
        Button detayChartBtnZoomOut = (Button) activity.findViewById(R.id.detayChartBtnArrow);
        Button detayChartBtnUp = (Button) activity.findViewById(R.id.detayChartBtnUp);
        activity.findViewById(R.id.rl_DetayChartTopLayout).setBackgroundResource(R.drawable.chart_header_bg);
        activity.findViewById(R.id.rl_DetayChartBottomLayout).setBackgroundResource(R.drawable.chart_header_bg);
        activity.findViewById(R.id.rl_chartArea).setBackgroundResource(R.drawable.chart_area_background);
        barChartBtn.setOnClickListener(new ChartTypeButtonListener(2));
        lineChartBtn.setOnClickListener(new ChartTypeButtonListener(0));
        ohlcChartBtn.setOnClickListener(new ChartTypeButtonListener(1));
        candleChartBtn.setOnClickListener(new ChartTypeButtonListener(3));

        oneMinuteBtn.setOnClickListener(new PeriodButtonListener(0));
        fiveMinuteBtn.setOnClickListener(new PeriodButtonListener(1));
        sixtyMinuteBtn.setOnClickListener(new PeriodButtonListener(2));
        dayBtn.setOnClickListener(new PeriodButtonListener(3));
        detayChartBtnZoomOut.setOnClickListener(new ZoomButtonListener(false));
        detayChartBtnUp.setOnClickListener(new ZoomButtonListener(true));

        // Added alongside the click listeners so holding a zoom button repeats its click every 200
        // ms.
        detayChartBtnUp.setOnTouchListener(createRepeatTouchListener(detayChartBtnUp));
        detayChartBtnZoomOut.setOnTouchListener(createRepeatTouchListener(detayChartBtnZoomOut));
        indicatorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IndicatorActivity.class);
                activity.startActivityForResult(intent, REQUEST_CODE_INDICATOR);
            }
        });
        indicatorBtn.setVisibility(chartConfig.isIndicatorAvailable() ? View.VISIBLE : View.GONE);
        tradeViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTradeViewButtonClicked();
            }
        });
        tradeViewBtn.setVisibility(chartConfig.isTradingViewAvailable() ? View.VISIBLE : View.GONE);
        // OK saves the settings, resets both charts' zoom and fetches new data. This is where
        // period and bar-count changes actually take effect.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGraphSetting();
                ChartHelper.fitChartsToScreen(bottomChart, topChart);
                chartDataRefresh();
            }
        });
        loadGraphSetting();
        initChartButtons();
    }

    /**
     * Same wiring as onCreate, but on a freshly inflated view that is not attached to container.
     * The activity is still used for resources, preferences and starting the indicator screen.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.chart_main, container, false);
        chartConfig = createChartConfig();
        IndicatorManager.getInstance().loadFromSharedPref(activity);
        topContainer = (LinearLayout) view.findViewById(R.id.topChartContainer);
        bottomContainer = (LinearLayout) view.findViewById(R.id.bottomChartContainer);
        chartsContainer = (LinearLayout) view.findViewById(R.id.chartsLL);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_default);
        showLoading();

        stockCodeText = (TextView) view.findViewById(R.id.stockCodeTv);
        barChartBtn = (Button) view.findViewById(R.id.btn_DetayChartBar);
        lineChartBtn = (Button) view.findViewById(R.id.btn_DetayChartLine);
        ohlcChartBtn = (Button) view.findViewById(R.id.btn_DetayChartOHLC);
        candleChartBtn = (Button) view.findViewById(R.id.btn_DetayChartCandle);
        Button indicatorBtn = (Button) view.findViewById(R.id.btn_DetayChartIndicators);
        // Held in a local variable here, unlike onCreate, which stores it in tradeViewBtn.
        Button tradeViewButton = (Button) view.findViewById(R.id.btn_DetayTradeView);
        Button ok = (Button) view.findViewById(R.id.chartOkBtn);
        barCountText = (TextView) view.findViewById(R.id.chartBarCountTv);
        periodText = (TextView) view.findViewById(R.id.chartPeriodTv);


        oneMinuteBtn = (Button) view.findViewById(R.id.detayChartBtn1dk);
        fiveMinuteBtn = (Button) view.findViewById(R.id.detayChartBtn5dk);
        sixtyMinuteBtn = (Button) view.findViewById(R.id.detayChartBtn60dk);
        dayBtn = (Button) view.findViewById(R.id.detayChartBtnGundk);
        Button detayChartBtnZoomOut = (Button) view.findViewById(R.id.detayChartBtnArrow);
        Button detayChartBtnUp = (Button) view.findViewById(R.id.detayChartBtnUp);
        view.findViewById(R.id.rl_DetayChartTopLayout).setBackgroundResource(R.drawable.chart_header_bg);
        view.findViewById(R.id.rl_DetayChartBottomLayout).setBackgroundResource(R.drawable.chart_header_bg);
        view.findViewById(R.id.rl_chartArea).setBackgroundResource(R.drawable.chart_area_background);
        barChartBtn.setOnClickListener(new ChartTypeButtonListener(2));
        lineChartBtn.setOnClickListener(new ChartTypeButtonListener(0));
        ohlcChartBtn.setOnClickListener(new ChartTypeButtonListener(1));
        candleChartBtn.setOnClickListener(new ChartTypeButtonListener(3));
        oneMinuteBtn.setOnClickListener(new PeriodButtonListener(0));
        fiveMinuteBtn.setOnClickListener(new PeriodButtonListener(1));
        sixtyMinuteBtn.setOnClickListener(new PeriodButtonListener(2));
        dayBtn.setOnClickListener(new PeriodButtonListener(3));
        detayChartBtnZoomOut.setOnClickListener(new ZoomButtonListener(false));
        detayChartBtnUp.setOnClickListener(new ZoomButtonListener(true));

        detayChartBtnUp.setOnTouchListener(createRepeatTouchListener(detayChartBtnUp));
        detayChartBtnZoomOut.setOnTouchListener(createRepeatTouchListener(detayChartBtnZoomOut));
        indicatorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IndicatorActivity.class);
                activity.startActivityForResult(intent, REQUEST_CODE_INDICATOR);
            }
        });
        indicatorBtn.setVisibility(chartConfig.isIndicatorAvailable() ? View.VISIBLE : View.GONE);
        tradeViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTradeViewButtonClicked();
            }
        });
        tradeViewButton.setVisibility(chartConfig.isTradingViewAvailable() ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGraphSetting();
                ChartHelper.fitChartsToScreen(bottomChart, topChart);
                chartDataRefresh();
            }
        });
        loadGraphSetting();
        initChartButtons();
        return view;
    }

    protected abstract String getStockCode();

    /**
     * Attaches the top chart for the current chartType. If a bottom indicator is configured, it
     * also shows and attaches the matching volume, MACD or RSI chart. This also creates those
     * chart instances, which setLandscapeChartData writes into by field.
     */
    public void onResume() {
        stockCodeText.setText(getStockCode());
        if (chartType == 0) {
            setTopChart(lineChart());
        } else if (chartType == 1) {
            setTopChart(ohlcChart());
        } else if (chartType == 3) {
            setTopChart(candleChart());
        } else if (chartType == 2)
            setTopChart(topBarChart());
        if (IndicatorManager.getInstance().bottomChartConfig != null) {
            bottomContainer.setVisibility(View.VISIBLE);
            if (IndicatorManager.getInstance().bottomChartConfig.type == IndicatorType.VOLUME) {
                setBottomChart(getVolumeChart());
            } else if (IndicatorManager.getInstance().bottomChartConfig.type == IndicatorType.MACD) {
                setBottomChart(macdChart());
            } else if (IndicatorManager.getInstance().bottomChartConfig.type == IndicatorType.RSI) {
                setBottomChart(rsiChart());
            }
        } else
            bottomContainer.setVisibility(View.GONE);
    }

    public abstract void onTradeViewButtonClicked();

    /**
     * Issues the first data request. The loading indicator is already shown by the setup method.
     */
    public void onServiceReady() {
        requestChart(barCount, getPeriodParam(), "B");
    }

    /**
     * Runs tradeViewBtn's click listener as if the button were tapped.
     */
    public void pushTradingView() {
        tradeViewBtn.performClick();
    }


    /**
     * Maps period to the request string. Index 0 gives "1", 1 gives "5" and 2 gives "6". Any other
     * value, including the default 3, gives "G".
     */
    protected String getPeriodParam() {
        switch (period) {
            case 0:
                return "1";
            case 1:
                return "5";
            case 2:
                return "6";
            default:
                return "G";
        }
    }

    /**
     * Marks the period button matching period as selected, styles the rest as unselected and sets
     * the period label. A period outside 0 to 3 leaves all of them unchanged.
     */
    protected void refreshChartButton() {
        if (period == 0) {
            oneMinuteBtn.setBackgroundResource(R.drawable.chart_left_selected);
            oneMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_selected_btn_text_color));
            fiveMinuteBtn.setBackgroundResource(R.drawable.chart_center);
            fiveMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            sixtyMinuteBtn.setBackgroundResource(R.drawable.chart_center);
            sixtyMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            dayBtn.setBackgroundResource(R.drawable.chart_right);
            dayBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            periodText.setText(activity.getString(R.string.str_1dk));
        } else if (period == 1) {
            oneMinuteBtn.setBackgroundResource(R.drawable.chart_left);
            oneMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            fiveMinuteBtn.setBackgroundResource(R.drawable.chart_center_selected);
            fiveMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_selected_btn_text_color));
            sixtyMinuteBtn.setBackgroundResource(R.drawable.chart_center);
            sixtyMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            dayBtn.setBackgroundResource(R.drawable.chart_right);
            dayBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            periodText.setText(activity.getString(R.string.str_5dk));
        } else if (period == 2) {
            oneMinuteBtn.setBackgroundResource(R.drawable.chart_left);
            oneMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            fiveMinuteBtn.setBackgroundResource(R.drawable.chart_center);
            fiveMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            sixtyMinuteBtn.setBackgroundResource(R.drawable.chart_center_selected);
            sixtyMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_selected_btn_text_color));
            dayBtn.setBackgroundResource(R.drawable.chart_right);
            dayBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            periodText.setText(activity.getString(R.string.str_60dk));
        } else if (period == 3) {
            oneMinuteBtn.setBackgroundResource(R.drawable.chart_left);
            oneMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            fiveMinuteBtn.setBackgroundResource(R.drawable.chart_center);
            fiveMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            sixtyMinuteBtn.setBackgroundResource(R.drawable.chart_center);
            sixtyMinuteBtn.setTextColor(activity.getResources().getColor(R.color.chart_btn_text_color));
            dayBtn.setBackgroundResource(R.drawable.chart_right_selected);
            dayBtn.setTextColor(activity.getResources().getColor(R.color.chart_selected_btn_text_color));
            periodText.setText(activity.getString(R.string.str_day));
        }

    }

    /**
     * Values are stored as strings and parsed back in loadGraphSetting. apply() writes to disk
     * asynchronously.
     */
    protected void saveGraphSetting() {
        SharedPreferences pref = activity.getSharedPreferences("graphSetting", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("chartBarCount", String.valueOf(barCount));
        editor.putString("chartPeriod", String.valueOf(period));
        editor.putString("chartType", String.valueOf(chartType));
        editor.apply();
    }

    /**
     * The defaults 150, 3 and 0 match the field initializers. A stored value that is not an
     * integer makes parseInt throw. This needs barCountText and the period buttons to be found
     * already.
     */
    protected void loadGraphSetting() {
        SharedPreferences pref = activity.getSharedPreferences("graphSetting", activity.MODE_PRIVATE);
        barCount = Integer.parseInt(pref.getString("chartBarCount", "150"));
        period = Integer.parseInt(pref.getString("chartPeriod", "3"));
        chartType = Integer.parseInt(pref.getString("chartType", "0"));
        barCountText.setText(" " + barCount + " Bar");
        refreshChartButton();
    }

    /**
     * Accepts data only when it is non-null, has at least one row and its first row has 7 columns.
     * Otherwise the call is ignored and the loading indicator stays up. Valid data is cached for
     * chart-kind switches, and drawing is posted to the UI thread, so this may be called from a
     * background thread.
     */
    public void setLandscapeChartData(final float[][] data) {
        if (data == null)
            return;
        if (data.length == 0 || data[0].length != 7) {

            return;
        }
        chartData = data;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fills the bottom chart matching the indicator type. A MACD or RSI failure leaves
                // that chart cleared instead of propagating.
                if (IndicatorManager.getInstance().bottomChartConfig != null) {
                    if (IndicatorManager.getInstance().bottomChartConfig.type == IndicatorType.VOLUME) {
                        ChartHelper.setBottomVolumeChartData(volumeChart, data, period, 2, chartConfig);
                    } else if (IndicatorManager.getInstance().bottomChartConfig.type == IndicatorType.MACD) {
                        try {
                            ChartHelper.setMACDChartData(macdChart, data, period, 2, chartConfig);
                        } catch (Exception ex) {
                            bottomChart.clear();
                        }
                    } else if (IndicatorManager.getInstance().bottomChartConfig.type == IndicatorType.RSI) {
                        try {
                            ChartHelper.setRSIChartData(rsiChart, data, period, 2, chartConfig);
                        } catch (Exception ex) {
                            bottomChart.clear();
                        }
                    }
                }
                // Old overlays are removed before the indicator lines are added again for the new
                // data.
                topChart.clearIndicatorData();
                for (IndicatorConfig config : IndicatorManager.getInstance().indicatorConfigs) {
                    // An indicator whose first period is not smaller than the row count is
                    // skipped. Example: with 150 rows, an SMA with period 200 is not drawn, but
                    // one with period 20 is.
                    if (config.periods[0] >= data.length)
                        continue;
                    if (config.type == IndicatorType.SMA) {
                        IndicatorUtil.addSmaIndicator(topChart, config, data);
                    } else if (config.type == IndicatorType.EMA) {
                        IndicatorUtil.addEmaIndicator(topChart, config, data);
                    } else if (config.type == IndicatorType.BOLINGER) {
                        IndicatorUtil.addBolingerBandsIndicator(topChart, config, data);
                    }
                }
                switch (chartType) {
                    case 0:
                        ChartHelper.setLineChartData(lineChart, data, period, 2, chartConfig);
                        break;
                    case 1:
                        ChartHelper.setOhlcChartData(ohlcChart, data, period, chartConfig);
                        break;
                    case 2:
                        ChartHelper.setTopChartData(topBarChart, data, period, 2, chartConfig);
                        break;
                    case 3:
                        ChartHelper.setOhlcChartData(candleChart, data, period, chartConfig);
                        break;
                }
                // Lines up the left edges of the two plot areas so their bars align vertically.
                // Example: top content starts at 120 px and bottom at 80 px, so the bottom chart
                // gets an extra left offset of 40 px converted to dp.
                if (IndicatorManager.getInstance().bottomChartConfig != null) {
                    float topLeft = topChart.getViewPortHandler().contentLeft();
                    float bottomLeft = bottomChart.getViewPortHandler().contentLeft();
                    if (topLeft > bottomLeft)
                        bottomChart.setExtraLeftOffset(Utils.convertPixelsToDp(topLeft - bottomLeft));
                    else if (bottomLeft > topLeft) {
                        topChart.setExtraLeftOffset(Utils.convertPixelsToDp(bottomLeft - topLeft));
                    }
                    bottomChart.invalidate();
                }
                topChart.invalidate();
                stopLoading();
            }
        });

    }

    /**
     * Hides the charts while data is loading.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        chartsContainer.setVisibility(View.GONE);
    }

    public void stopLoading() {
        progressBar.setVisibility(View.GONE);
        chartsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Switching chart kind resets zoom, restyles the buttons, swaps in the chart for the new kind
     * and saves the choice. It then redraws from the cached chartData without a new request.
     */
    private class ChartTypeButtonListener implements View.OnClickListener {

        private int chartTypeIndex;

        public ChartTypeButtonListener(int chartTypeIndex) {
            this.chartTypeIndex = chartTypeIndex;
        }

        @Override
        public void onClick(View v) {
            ChartHelper.fitChartsToScreen(bottomChart, topChart);
            chartType = chartTypeIndex;
            updateChartButtons();

            switch (chartType) {
                case 0:
                    setTopChart(lineChart());
                    break;
                case 1:
                    setTopChart(ohlcChart());
                    break;
                case 2:
                    setTopChart(topBarChart());
                    break;
                case 3:
                    setTopChart(candleChart());
                    break;
            }
            saveGraphSetting();
            setLandscapeChartData(chartData);
        }

    }

    /**
     * Only changes the selection and label. The new period is used the next time data is
     * requested, for example from the OK button.
     */
    private class PeriodButtonListener implements View.OnClickListener {

        private int periodIndex;

        private PeriodButtonListener(int periodIndex) {
            this.periodIndex = periodIndex;
        }

        @Override
        public void onClick(View v) {
            period = periodIndex;
            refreshChartButton();
        }
    }

    /**
     * Changes only barCount and its label. The new count is saved and requested when OK is
     * pressed. zoomIn is true for the Up button.
     */
    private class ZoomButtonListener implements View.OnClickListener {

        private boolean zoomIn = false;

        public ZoomButtonListener(boolean zoomIn) {
            this.zoomIn = zoomIn;
        }

        @Override
        public void onClick(View v) {
            if (zoomIn) {
                // Increases stop once barCount reaches 2000. Example: 90 goes to 100 in a step of
                // 10, then 150 in a step of 50.
                if (barCount < 2000) {
                    if (barCount >= 100)
                        barCount += 50;
                    else if (barCount < 100)
                        barCount += 10;
                } else if (barCount <= 0)
                    barCount = 100;
            } else {
                // Decreases go down by 50 above 100 and by 10 at or below 100, stopping at 10.
                // Example: 150 goes to 100, then 90.
                if (barCount >= 0) {
                    if (barCount > 100)
                        barCount -= 50;
                    else if (barCount <= 100) {
                        if (barCount == 10)
                            return;
                        barCount -= 10;
                    }
                } else if (barCount <= 0)
                    barCount = 100;
            }

            barCountText.setText(barCount + " Bar");
        }
    }
}
