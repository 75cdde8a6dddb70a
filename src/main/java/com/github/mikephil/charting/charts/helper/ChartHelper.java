/*
 * Builds and styles MPAndroidChart line, bar and candlestick charts and fills them from rows of
 * floats. The init methods set touch, axis and legend options and register a selection listener
 * that replaces the legend with one text entry describing the touched point. Most set methods pick
 * value, month and day columns from each row by a data-type code, add entries with the row index
 * as x (MACD and RSI take theirs from IndicatorUtil), and install an index formatter so each x
 * shows a date label. Colors, periods and the indicator legend text come from the IndicatorManager
 * singleton's bottom-chart config and indicator list. Most listeners read the x-axis formatter at
 * selection time, so their labels come from the latest set call.
 */
package com.github.mikephil.charting.charts.helper;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.indicator.IndicatorConfig;
import com.github.mikephil.charting.indicator.IndicatorManager;
import com.github.mikephil.charting.indicator.IndicatorType;
import com.github.mikephil.charting.indicator.IndicatorUtil;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members. Callers pair an init method with its matching set method, for example
 * initRSIChart then setRSIChartData.
 */
public class ChartHelper {
    /**
     * Gives how many columns a row of each data type needs. The set methods read up to column 6
     * for type B, column 2 for type C and column 3 for type L, so each length is the highest index
     * used plus one.
     */
    public static final int CHART_DATA_LENGTH_TYPE_B = 7;
    public static final int CHART_DATA_LENGTH_TYPE_C = 3;
    public static final int CHART_DATA_LENGTH_TYPE_L = 4;
    /**
     * These are the codes passed as chartDataType. Most set methods give C and L their own columns
     * and send any other value to the B layout, while setBottomVolumeChartData treats only L
     * specially.
     */
    public static final int CHART_DATA_TYPE_B = 2;
    public static final int CHART_DATA_TYPE_C = 0;
    public static final int CHART_DATA_TYPE_L = 1;

    public static final int CHART_PERIOD_1DK = 0;
    public static final int CHART_PERIOD_5DK = 1;
    public static final int CHART_PERIOD_60DK = 2;
    public static final int CHART_PERIOD_GUNLUK = 3;

    public static final int CHART_TYPE_BAR = 2;
    public static final int CHART_TYPE_CANDLE = 3;
    public static final int CHART_TYPE_LINE = 0;
    public static final int CHART_TYPE_OHLC = 1;


    /**
     * Applies the shared legend look: circle forms in one left-aligned horizontal row at the top,
     * with text color and size from config. It returns the same Legend so callers can capture it
     * in their listeners.
     */
    private static Legend styleLegend(Chart chart, final ChartConfig config) {
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);

        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setXOffset(25f);
        // This evaluates to 0, so no vertical gap is added below the top edge.
        l.setYOffset(5f - 5f);
        l.setTextColor(config.getTextColor());
        l.setTextSize(config.getTextSize());
        return l;
    }

    /**
     * Appends indicator values at the touched x to the legend text by walking IndicatorManager's
     * configs and the given sets side by side. SMA and EMA own one set each and Bollinger owns
     * three, so the set index advances by that amount per config. For configs SMA 5, BOLINGER 20,
     * EMA 10 the walk reads set 0, then sets 1 to 3, then set 4. The sets must follow the order of
     * the configs, or values print under the wrong label.
     */
    private static void appendIndicatorInfo(Entry e, StringBuilder builder, List<LineDataSet> sets, final ChartConfig config) {
        // With no configs the builder is left unchanged.
        if (IndicatorManager.getInstance().indicatorConfigs.isEmpty()) {
            return;
        }

        int dataSetIndex = 0;
        for (IndicatorConfig indicatorConfig : IndicatorManager.getInstance().indicatorConfigs) {
            // The walk stops once the index passes the last set. With five sets, an EMA read at
            // index 4 moves the index to 5, so any remaining configs are ignored.
            if (dataSetIndex > sets.size() - 1) {
                break;
            }

            // An indicator whose period is not shorter than the rows (the last x + 1) was left
            // out by the caller and owns no set, so the index stays.
            if (indicatorConfig.periods[0] > sets.get(dataSetIndex).getXMax()) {
                continue;
            }

            // Returns only entries whose x equals the touched x, and the list is empty when this
            // set has no point there.
            List<Entry> indValues = sets.get(dataSetIndex).getEntriesForXValue(e.getX());
            if (indValues.isEmpty()) {
                // Even without a value here, the config still owns its sets. The index moves past
                // three sets for Bollinger and one otherwise, which keeps later configs matched to
                // their sets.
                if (indicatorConfig.type == IndicatorType.BOLINGER) {
                    dataSetIndex += 3;
                    continue;
                } else {
                    dataSetIndex++;
                    continue;
                }
            } else {
                float indY = indValues.get(0).getY();
                if (indicatorConfig.type == IndicatorType.SMA) {
                    // The label is the prefix as it stands followed by the first period. For
                    // example, period 5 gives " - BHO5: " before the formatted value.
                    String sma = "BHO" + indicatorConfig.periods[0];
                    builder.append(" - ");
                    builder.append(sma);
                    builder.append(": ");
                    builder.append(config.getFormatter().format(indY));
                }
                else  if (indicatorConfig.type == IndicatorType.EMA) {
                    String ema = "UHO" + indicatorConfig.periods[0];
                    builder.append(" - ");
                    builder.append(ema);
                    builder.append(": ");
                    builder.append(config.getFormatter().format(indY));
                }
                else if(indicatorConfig.type == IndicatorType.BOLINGER){
                    // The Bollinger sets sit at index, index+1 and index+2, and the text prints
                    // them in the order index, index+2, index+1. With index 1 that prints sets 1,
                    // 3 and 2. Because get(0) is read from both following sets, each needs an
                    // entry at this x.
                    float lowerBandY = sets.get(dataSetIndex + 1).getEntriesForXValue(e.getX()).get(0).getY();
                    float smaBandY = sets.get(dataSetIndex + 2).getEntriesForXValue(e.getX()).get(0).getY();
                    builder.append(" - BB");
                    builder.append(indicatorConfig.periods[0]);
                    builder.append(": ");
                    builder.append(config.getFormatter().format(indY));
                    builder.append("; ");
                    builder.append(config.getFormatter().format(smaBandY));
                    builder.append("; ");
                    builder.append(config.getFormatter().format(lowerBandY));
                    dataSetIndex+=3;
                    continue;
                }
                // This is reached for SMA, EMA and any other type that has a value. Other types
                // add no text but still take one set.
                dataSetIndex++;
            }
        }
    }

    /**
     * Shared setup for every LineChart variant here. It enables drag and pinch zoom without
     * double-tap zoom, a transparent background, a bottom x axis from row 0, and one visible y
     * axis on the side config names.
     */
    private static void configureLineChart(final LineChart chart, final ChartConfig config) {
        chart.setDescription(null);
        chart.setNoDataText("Grafik Bilgisi Bulunmuyor");
        chart.setHardwareAccelerationEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.TRANSPARENT);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(config.getTextSize());
        xAxis.setTextColor(config.getTextColor());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(config.getGridColor());
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        // x values are row indices, so a minimum of 0 starts the axis at the first row.
        xAxis.setAxisMinimum(0);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        // Only the axis matching the config's dependency is enabled. setLineChartData gives its
        // data set the same dependency, so the line scales against the visible axis.
        if(config.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            rightAxis.setEnabled(false);

            leftAxis.setEnabled(true);
            // A forced count of 4 spaces the labels evenly from the axis minimum to its maximum.
            // For example, a range of 0 to 30 gives 0, 10, 20 and 30.
            leftAxis.setLabelCount(4, true);
            leftAxis.setTextColor(config.getTextColor());
            leftAxis.setTextSize(config.getTextSize());
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(config.getGridColor());
            leftAxis.setDrawAxisLine(true);

            if (config.getFormatter() != null) {
                // The formatter is fetched from config for every label rather than captured now,
                // so whatever config returns at draw time is used. With no formatter the axis
                // keeps its current one.
                leftAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return config.getFormatter().format(value);
                    }
                });
            }
        }else{
            leftAxis.setEnabled(false);

            rightAxis.setEnabled(true);
            rightAxis.setLabelCount(4, true);
            rightAxis.setTextColor(config.getTextColor());
            rightAxis.setTextSize(config.getTextSize());
            rightAxis.setDrawGridLines(true);
            rightAxis.setGridColor(config.getGridColor());
            rightAxis.setDrawAxisLine(true);

            if (config.getFormatter() != null) {
                rightAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return config.getFormatter().format(value);
                    }
                });
            }
        }

        // The returned legend is not kept here. The line-chart listeners call chart.getLegend()
        // each time instead.
        styleLegend(chart, config);
    }

    /**
     * Resets zoom and pan on each given chart. Null entries are skipped, so callers can pass
     * charts that may not exist.
     */
    public static void fitChartsToScreen(BarLineChartBase... charts) {
        for (BarLineChartBase c: charts) {
            if (c == null)
                continue;

            c.fitScreen();
        }
    }

    /**
     * Sets up a bar chart with only a left axis, which starts at 0 and shows three compact labels.
     * Its legend appears on selection with the date label and the bar value as a whole number.
     */
    public static void initBottomVolumeBarChart(final BarChart chart, final ChartConfig config) {
        chart.setDescription(null);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        chart.setNoDataText("");

        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(config.getTextSize());
        xAxis.setTextColor(config.getTextColor());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(config.getGridColor());
        xAxis.setDrawAxisLine(true);

        YAxis rightAxis = chart.getAxisRight();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);

        // Values above one million are shown in millions and values above one thousand in
        // thousands, rounded half up by Math.round. For example, 2,500,000 gives "3m" and 1,500
        // gives "2k". Exactly 1,000,000 is not above a million, so it gives "1000k".
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                if (value > 1000000) {
                    return Math.round(value / 1000000f) + "m";
                }
                else if (value > 1000) {
                    return Math.round(value / 1000f) + "k";
                }

                // Values up to 1,000 are rounded to a whole number, so 999.6 gives "1000".
                return String.valueOf(Math.round(value));
            }
        });

        // A forced count of 3 with the minimum at 0 puts labels at 0, half the maximum and the
        // maximum.
        leftAxis.setLabelCount(3, true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setTextColor(config.getTextColor());
        leftAxis.setTextSize(config.getTextSize());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(config.getGridColor());
        leftAxis.setDrawAxisLine(true);

        rightAxis.setEnabled(false);

        final Legend legend = styleLegend(chart, config);
        // Formats whole numbers with grouping, using the separators of the config formatter. With
        // comma grouping, 1234567.8 prints as "1,234,568". The formatter is read here at setup, so
        // config must supply one before this call.
        final DecimalFormat df = new DecimalFormat("###,###,##0", config.getFormatter().getDecimalFormatSymbols());

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                legend.setEnabled(true);

                StringBuilder builder = new StringBuilder();
                builder.append("T: ");
                // The x label comes from the IndexAxisValueFormatter installed by
                // setBottomVolumeChartData, which maps the entry's x index to its date string.
                builder.append(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()));
                builder.append(" - H: ");
                builder.append(df.format(e.getY()));

                // The legend is left with only this one entry, which replaces any earlier text
                // each time a point is picked.
                LegendEntry le = new LegendEntry(builder.toString());
                legend.setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                // This hides the legend without clearing it, and the next selection enables it
                // again with fresh text.
                chart.getLegend().setEnabled(false);
            }
        });
    }

    /**
     * Sets up a line chart whose selection text gives the date label and the formatted y. It then
     * adds any indicator values that chart.getIndicatorData() holds at that x.
     */
    public static void initLineChart(final LineChart chart, final ChartConfig config) {
        configureLineChart(chart, config);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                chart.getLegend().setEnabled(true);

                StringBuilder builder = new StringBuilder();
                builder.append("T: ");
                builder.append(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()));
                builder.append(" - Kap: ");
                builder.append(config.getFormatter().format(e.getY()));

                // Indicator text is added only when the chart carries indicator sets.
                if (chart.getIndicatorData() != null) {
                    appendIndicatorInfo(e, builder, chart.getIndicatorData(), config);
                }

                LegendEntry le = new LegendEntry(builder.toString());
                chart.getLegend().setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                chart.getLegend().setEnabled(false);
            }
        });

    }

    /**
     * Sets up a line chart for the two-set data built by setMACDChartData. The listener reads set
     * 0 as MACD and set 1 as signal, so that order must match.
     */
    public static void initMACDChart(final LineChart chart, final ChartConfig config) {
        configureLineChart(chart, config);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                chart.getLegend().setEnabled(true);

                // These sets are fetched at selection time, so the listener uses whichever data
                // was set last. That data needs at least two sets.
                ILineDataSet macd = chart.getLineData().getDataSetByIndex(0);
                ILineDataSet signal = chart.getLineData().getDataSetByIndex(1);

                List<Entry> macdVals = macd.getEntriesForXValue(e.getX());
                List<Entry> signalVals = signal.getEntriesForXValue(e.getX());

                String signalMACDLabel;
                StringBuilder builder = new StringBuilder();
                builder.append("T: ");
                builder.append(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()));
                signalMACDLabel = builder.toString();

                // Each part is added only when its set has a point at this x. MACD present with
                // signal empty gives "T: label - MACD: v". Only signal present gives "T: label;
                // Signal: s".
                if (!macdVals.isEmpty()) {
                    builder = new StringBuilder();
                    builder.append(signalMACDLabel);
                    builder.append(" - ");
                    builder.append("MACD: ");
                    builder.append(config.getFormatter().format(macdVals.get(0).getY()));
                    signalMACDLabel = builder.toString();
                }

                if (!signalVals.isEmpty()) {
                    builder = new StringBuilder();
                    builder.append(signalMACDLabel);
                    builder.append("; ");
                    builder.append("Signal: ");
                    builder.append(config.getFormatter().format(signalVals.get(0).getY()));
                    signalMACDLabel = builder.toString();
                }

                LegendEntry le = new LegendEntry(signalMACDLabel);

                chart.getLegend().setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                chart.getLegend().setEnabled(false);
            }
        });
    }

    /**
     * Sets up a candlestick chart with only a left axis. The selection text lists the touched
     * candle's open, close, high and low in that order, then any indicator values.
     */
    public static void initOHLCChart(final CandleStickChart chart, final ChartConfig config) {
        chart.setDescription(null);
        chart.setNoDataText("Grafik Bilgisi Bulunmuyor");
        // Caps the number of visible entries at which the library still draws value text.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(config.getTextSize());
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(config.getGridColor());
        xAxis.setTextColor(config.getTextColor());


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setTextSize(config.getTextSize());
        leftAxis.setTextColor(config.getTextColor());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(config.getGridColor());
        leftAxis.setDrawAxisLine(true);
        if (config.getFormatter() != null) {
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return config.getFormatter().format(value);
                }
            });
        }

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.setBackgroundColor(Color.TRANSPARENT);
        final Legend legend = styleLegend(chart, config);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast assumes the chart holds the candle data that setOhlcChartData builds.
                // Any other Entry type throws ClassCastException here.
                CandleEntry ce = (CandleEntry) e;
                legend.setEnabled(true);

                StringBuilder builder = new StringBuilder();
                builder.append("T: ");
                builder.append(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()));
                // The prefixes stand as written: A before open, Kap before close, Y before high
                // and D before low.
                builder.append(" - A: ");
                builder.append(config.getFormatter().format(ce.getOpen()));
                builder.append(" - Kap: ");
                builder.append(config.getFormatter().format(ce.getClose()));
                builder.append(" - Y: ");
                builder.append(config.getFormatter().format(ce.getHigh()));
                builder.append(" - D: ");
                builder.append(config.getFormatter().format(ce.getLow()));

                if (chart.getIndicatorData() != null) {
                    appendIndicatorInfo(e, builder, chart.getIndicatorData(), config);
                }

                LegendEntry le = new LegendEntry(builder.toString());
                legend.setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                legend.setEnabled(false);
            }
        });
    }

    /**
     * Sets up a line chart whose selection text shows the date label and the RSI value at the
     * touched point.
     */
    public static void initRSIChart(final LineChart chart, final ChartConfig config) {
        configureLineChart(chart, config);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                chart.getLegend().setEnabled(true);

                StringBuilder builder = new StringBuilder();
                builder.append("T: ");
                builder.append(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()));
                builder.append(" - RSI: ");
                builder.append(config.getFormatter().format(e.getY()));

                LegendEntry le = new LegendEntry(builder.toString());
                chart.getLegend().setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                chart.getLegend().setEnabled(false);
            }
        });
    }

    /**
     * Sets up a bar chart like initBottomVolumeBarChart, but with four config-formatted labels on
     * the left axis and no transparent background setting. Indicator values are appended to its
     * selection text.
     */
    public static void initTopBarChart(final BarChart chart, final ChartConfig config) {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);

        chart.setDescription(null);
        chart.setNoDataText("Grafik Datası bulunamadı");

        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(true);

        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(config.getTextSize());
        xAxis.setTextColor(config.getTextColor());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(config.getGridColor());
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(4, true);
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(config.getTextColor());
        leftAxis.setTextSize(config.getTextSize());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(config.getGridColor());
        leftAxis.setDrawAxisLine(true);

        // With no config formatter the axis keeps its current one. The listener below still calls
        // config.getFormatter(), so one is needed by selection time.
        if (config.getFormatter() != null) {
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return config.getFormatter().format(value);
                }
            });
        }

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        final Legend legend = styleLegend(chart, config);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                legend.setEnabled(true);

                StringBuilder builder = new StringBuilder();
                builder.append("T: ");
                builder.append(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()));
                builder.append(" - Kap: ");
                builder.append(config.getFormatter().format(e.getY()));

                if (chart.getIndicatorData() != null) {
                    appendIndicatorInfo(e, builder, chart.getIndicatorData(), config);
                }

                LegendEntry le = new LegendEntry(builder.toString());
                legend.setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                legend.setEnabled(false);
            }
        });
    }

    /**
     * Sets up a line chart whose selection text shows the raw x value instead of a date label.
     */
    public static void initWarrantChart(final LineChart chart, final ChartConfig config) {
        configureLineChart(chart, config);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                chart.getLegend().setEnabled(true);

                StringBuilder builder = new StringBuilder();
                // StringBuilder.append(float) prints the index with a decimal, so x 12 gives
                // "12.0".
                builder.append(e.getX());
                builder.append(" - ");
                builder.append(config.getFormatter().format(e.getY()));

                LegendEntry le = new LegendEntry(builder.toString());
                chart.getLegend().setEntries(Arrays.asList(le));
            }

            @Override
            public void onNothingSelected() {
                chart.getLegend().setEnabled(false);
            }
        });
    }

    /**
     * Builds one bar per row with the row index as x. Type L reads the value from column 1 and
     * month and day from columns 2 and 3, while every other type reads columns 4, 5 and 6. All
     * rows share the year argument, and the color comes from IndicatorManager's bottom-chart
     * config, not from config.
     */
    public static void setBottomVolumeChartData(BarChart chart, float[][] chartData, int year, int chartDataType, final ChartConfig config) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();

        final int dateDayIndex;
        final int dateMonthIndex;
        final int yIndex;

        if (chartDataType == CHART_DATA_TYPE_L) {
            dateDayIndex = 3;
            dateMonthIndex = 2;
            yIndex = 1;
        }
        else {
            dateDayIndex = 6;
            dateMonthIndex = 5;
            yIndex = 4;
        }

        // An empty chartData yields an empty set and an empty label list.
        for (int i = 0; i < chartData.length; i++) {
            // The float day and month are truncated to int, so 5.0 gives 5.
            int day = (int) chartData[i][dateDayIndex];
            int month = (int) chartData[i][dateMonthIndex];

            String x = IndicatorUtil.createDate(day, month, year);
            xVals.add(x);
            float y = chartData[i][yIndex];
            // x equals the row index, so IndexAxisValueFormatter finds the label at the same
            // position in xVals.
            yVals.add(new BarEntry(i, y));
        }

        BarDataSet set = new BarDataSet(yVals, "Grafik Bilgisi");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(IndicatorManager.getInstance().bottomChartConfig.colors[0]);
        set.setDrawValues(false);
        set.setHighLightColor(config.getHighlightColor());

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextColor(config.getTextColor());
        data.setValueTextSize(config.getTextSize());

        // xVals holds one label per row, so x index i maps to the date of row i.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.setData(data);
    }
    /**
     * Builds one line entry per row with the row index as x. Type C reads value, month and day
     * from columns 0, 1 and 2, type L from 0, 2 and 3, and any other type from 3, 5 and 6. For
     * fill, a nonzero fill color wins, then a fill drawable, otherwise there is no fill.
     */
    public static void setLineChartData(LineChart chart, float[][] chartData, int year, int chartDataType, final ChartConfig config) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();

        final int dateDayIndex;
        final int dateMonthIndex;
        final int yIndex;

        if (chartDataType == CHART_DATA_TYPE_C) {
            dateDayIndex = 2;
            dateMonthIndex = 1;
            yIndex = 0;
        }
        else if (chartDataType == CHART_DATA_TYPE_L) {
            dateDayIndex = 3;
            dateMonthIndex = 2;
            yIndex = 0;
        }
        else {
            dateDayIndex = 6;
            dateMonthIndex = 5;
            yIndex = 3;
        }

        for (int i = 0; i < chartData.length; i++) {
            int day = (int) chartData[i][dateDayIndex];
            int month = (int) chartData[i][dateMonthIndex];

            String x = IndicatorUtil.createDate(day, month, year);
            xVals.add(x);
            float y = chartData[i][yIndex];
            yVals.add(new Entry(i, y));
        }

        LineDataSet set = new LineDataSet(yVals, "Grafik Bilgisi");
        // Uses the same dependency that configureLineChart enabled, so the line scales against the
        // visible axis.
        set.setAxisDependency(config.getAxisDependency());
        set.setColor(config.getChartColor());
        set.setLineWidth(config.getLineWidth());
        set.setHighLightColor(config.getHighlightColor());
        // A fill color of 0 counts as unset. If both a color and a drawable are given, the color
        // is used and the drawable is ignored; with color 0 and a drawable, the drawable is used.
        if (config.getChartFillColor() != 0) {
            set.setDrawFilled(true);
            set.setFillColor(config.getChartFillColor());
        }
        else if (config.getChartFillDrawable() != null) {
            set.setDrawFilled(true);
            set.setFillDrawable(config.getChartFillDrawable());
        }
        else {
            set.setDrawFilled(false);
        }

        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        LineData data = new LineData(dataSets);
        data.setValueTextColor(config.getTextColor());
        data.setValueTextSize(config.getTextSize());

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.setData(data);
    }



   /**
    * Builds MACD and signal lines from the close column, which is column 0 for types C and L and
    * column 3 otherwise. It uses IndicatorManager's bottom-chart config and makes a date label for
    * every row. The MACD set goes in first and the signal set second, which initMACDChart relies
    * on.
    */
   public static void setMACDChartData(LineChart chart, float[][] chartData, int year, int chartDataType, final ChartConfig config) {
        final int dateDayIndex;
        final int dateMonthIndex;
        final int yIndex;

        if (chartDataType == CHART_DATA_TYPE_C) {
            yIndex = 0;
            dateDayIndex = 2;
            dateMonthIndex = 1;
        }
        else if (chartDataType == CHART_DATA_TYPE_L) {
            yIndex = 0;
            dateDayIndex = 3;
            dateMonthIndex = 2;
        }
        else {
            yIndex = 3;
            dateDayIndex = 6;
            dateMonthIndex = 5;
        }

       // Gathers the chosen column of every row into one array for the indicator math.
       float[] closeVals = IndicatorUtil.getChartDataClosingValues(chartData, yIndex);
       Map<String, ArrayList<Entry>> macdVals = IndicatorUtil.getMACDYVals(IndicatorManager.getInstance().bottomChartConfig,
               closeVals);

       // The map keys "MACDLine" and "SignalLine" select the two series. Their entries and x
       // values come from IndicatorUtil.
       ArrayList<Entry> macdLine = macdVals.get("MACDLine");
       ArrayList<Entry> signalLine = macdVals.get("SignalLine");

       // Labels are built for every row, so the list has one label per row of chartData.
       ArrayList<String> xVals = new ArrayList<>();
       for (float[] aChartData : chartData) {
           int day = (int) aChartData[dateDayIndex];
           int month = (int) aChartData[dateMonthIndex];

           String x = IndicatorUtil.createDate(day, month, year);
           xVals.add(x);
       }

       LineDataSet macdDataSet = new LineDataSet(macdLine, "MACDLine");
       macdDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
       // Colors 0 and 1 of the bottom-chart config color the MACD and signal lines.
       macdDataSet.setColor(IndicatorManager.getInstance().bottomChartConfig.colors[0]);
       macdDataSet.setLineWidth(config.getLineWidth());
       macdDataSet.setHighLightColor(config.getHighlightColor());
       macdDataSet.setDrawFilled(false);
       macdDataSet.setDrawValues(false);
       macdDataSet.setDrawCircles(false);
       macdDataSet.setDrawCircleHole(false);

       LineDataSet signalDataSet = new LineDataSet(signalLine, "Signal");
       signalDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
       signalDataSet.setColor(IndicatorManager.getInstance().bottomChartConfig.colors[1]);
       signalDataSet.setLineWidth(config.getLineWidth());
       signalDataSet.setHighLightColor(config.getHighlightColor());
       signalDataSet.setDrawFilled(false);
       signalDataSet.setDrawValues(false);
       signalDataSet.setDrawCircles(false);
       signalDataSet.setDrawCircleHole(false);

       List<ILineDataSet> dataSets = new ArrayList<>();
       dataSets.add(macdDataSet);
       dataSets.add(signalDataSet);

       LineData data = new LineData(dataSets);
       data.setValueTextColor(config.getTextColor());
       data.setValueTextSize(config.getTextSize());

       chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
       chart.setData(data);
   }



    /**
     * Builds one candle per row from fixed columns, with no data-type code. Open, high, low and
     * close are in columns 0 to 3, month in 5 and day in 6, so each row needs at least seven
     * values.
     */
    public static void setOhlcChartData(final CandleStickChart chart, float[][] chartData, int year, final ChartConfig config) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<CandleEntry> yVals = new ArrayList<>();

        // An empty chartData yields an empty candle set and an empty label list.
        for (int i = 0; i < chartData.length; i++) {
            int day = (int) chartData[i][6];
            int month = (int) chartData[i][5];

            String x = IndicatorUtil.createDate(day, month, year);
            xVals.add(x);

            float open = chartData[i][0];
            float high = chartData[i][1];
            float low = chartData[i][2];
            float close = chartData[i][3];

            // CandleEntry takes high and low before open and close, so the columns are passed in
            // that reordered form.
            yVals.add(new CandleEntry(i, high, low, open, close));
        }

        CandleDataSet set = new CandleDataSet(yVals, "Grafik Bilgisi");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setShadowWidth(0.7f);
        set.setDecreasingColor(config.getCandleDecreasingColor());
        // Falling candles are drawn as outlines and rising ones filled. Because the shadow color
        // matches the candle, wicks take each candle's color.
        set.setDecreasingPaintStyle(Paint.Style.STROKE);
        set.setIncreasingColor(config.getCandleIncreasingColor());
        set.setNeutralColor(config.getCandleNeutralColor());
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDrawValues(false);
        set.setValueTextColor(config.getTextColor());
        set.setHighLightColor(config.getHighlightColor());
        set.setColor(config.getChartColor());
        set.setShadowColorSameAsCandle(true);

        List<ICandleDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        CandleData data = new CandleData(dataSets);
        // ChartData.setValueTextColor applies to every set, so this white replaces the set's value
        // text color from config. Values are not drawn for this set either way.
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(8f);

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.setData(data);
    }

    /**
     * Builds one RSI line from the close column, with the period taken from periods[0] of the
     * bottom-chart config. It fixes the left axis to 0 through 100 with dashed limit lines at 70
     * and 30.
     */
    public static void setRSIChartData(LineChart chart, float[][] chartData, int year, int chartDataType, final ChartConfig config) {
        final int dateDayIndex;
        final int dateMonthIndex;
        final int yIndex;

        if (chartDataType == CHART_DATA_TYPE_C) {
            yIndex = 0;
            dateDayIndex = 2;
            dateMonthIndex = 1;
        }
        else if (chartDataType == CHART_DATA_TYPE_L) {
            yIndex = 0;
            dateDayIndex = 3;
            dateMonthIndex = 2;
        }
        else {
            yIndex = 3;
            dateDayIndex = 6;
            dateMonthIndex = 5;
        }

        // Uses the same column choice as setMACDChartData, and IndicatorUtil produces the RSI
        // entries from this array.
        float[] closeVals = IndicatorUtil.getChartDataClosingValues(chartData, yIndex);
        ArrayList<Entry> yVals = IndicatorUtil.getRsiChartYVals(closeVals,
                IndicatorManager.getInstance().bottomChartConfig.periods[0]);
        ArrayList<String> xVals = new ArrayList<>();
        for (float[] aChartData : chartData) {
            int day = (int) aChartData[dateDayIndex];
            int month = (int) aChartData[dateMonthIndex];

            String x = IndicatorUtil.createDate(day, month, year);
            xVals.add(x);
        }

        LineDataSet dataSet = new LineDataSet(yVals, "Rsi");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(IndicatorManager.getInstance().bottomChartConfig.colors[0]);
        dataSet.setLineWidth(config.getLineWidth());
        dataSet.setHighLightColor(config.getHighlightColor());
        dataSet.setDrawFilled(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        data.setValueTextColor(config.getTextColor());
        data.setValueTextSize(config.getTextSize());

        YAxis axis = chart.getAxisLeft();
        // Clears earlier limit lines so that repeated calls do not stack more copies.
        axis.removeAllLimitLines();
        // The dash pattern is 10 on and 10 off with phase 0, drawn in the grid color.
        LimitLine l7 = new LimitLine(70f, "");
        l7.setLineWidth(1f);
        l7.setLineColor(config.getGridColor());
        l7.enableDashedLine(10f, 10f, 0f);

        LimitLine l3 = new LimitLine(30f, "");
        l3.setLineWidth(1f);
        l3.setLineColor(config.getGridColor());
        l3.enableDashedLine(10f, 10f, 0f);

        axis.addLimitLine(l7);
        axis.addLimitLine(l3);

        // With the axis fixed to 0 through 100 and a forced count of 3, labels fall at 0, 50 and
        // 100. The formatter below prints them as whole numbers.
        axis.setLabelCount(3, true);
        axis.setAxisMinimum(0f);
        axis.setAxisMaximum(100f);
        axis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf(Math.round(value));
            }
        });

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.setData(data);
    }

    /**
     * Builds one bar per row in config's chart color. Columns match setLineChartData: value, month
     * and day at 0, 1 and 2 for type C, at 0, 2 and 3 for type L, and at 3, 5 and 6 otherwise.
     */
    public static void setTopChartData(BarChart chart, float[][] chartData, int year, int chartDataType, final ChartConfig config) {
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<>();

        final int dateDayIndex;
        final int dateMonthIndex;
        final int yIndex;

        if (chartDataType == CHART_DATA_TYPE_C) {
            dateDayIndex = 2;
            dateMonthIndex = 1;
            yIndex = 0;
        }
        else if (chartDataType == CHART_DATA_TYPE_L) {
            dateDayIndex = 3;
            dateMonthIndex = 2;
            yIndex = 0;
        }
        else {
            dateDayIndex = 6;
            dateMonthIndex = 5;
            yIndex = 3;
        }

        // An empty chartData yields an empty bar set and an empty label list.
        for (int i = 0; i < chartData.length; i++) {
            int day = (int) chartData[i][dateDayIndex];
            int month = (int) chartData[i][dateMonthIndex];

            String x = IndicatorUtil.createDate(day, month, year);
            xVals.add(x);
            float y = chartData[i][yIndex];
            yVals.add(new BarEntry(i, y));
        }

        BarDataSet set = new BarDataSet(yVals, "Grafik Bilgisi");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(config.getChartColor());
        set.setDrawValues(false);
        set.setHighLightColor(config.getHighlightColor());

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextColor(config.getTextColor());
        data.setValueTextSize(config.getTextSize());

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xVals));
        chart.setData(data);
    }
}
