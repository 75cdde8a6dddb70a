/*
 * Drives the landscape chart screen through an anonymous controller subclass attached to a
 * Robolectric activity. Button clicks and touch events act as the user. Data requests are recorded
 * as "count/period/page" strings, and price rows are pushed in through setLandscapeChartData.
 * Assertions then read the chart views the controller placed in its containers, the visible
 * widgets, the saved "graphSetting" preferences and, after a real draw, single pixels. Indicator
 * settings are written through the IndicatorManager singleton before the controller is started, so
 * they apply to the first chart built.
 */
package com.solrera.internal.charting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.helper.ChartConfig;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.indicator.IndicatorConfig;
import com.github.mikephil.charting.indicator.IndicatorManager;
import com.github.mikephil.charting.indicator.IndicatorType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartLandscapeControllerTest {
    private Activity activity;
    /**
     * Each requestChart call appends one entry, in call order.
     */
    private final List<String> requests = new ArrayList<>();
    private ChartLandscapeController controller;

    /** Rows of open, high, low, close, volume, month, day; closes 10, 12, 14, ... */
    private static float[][] rows(int count) {
        float[][] rows = new float[count][];
        for (int i = 0; i < count; i++) {
            // Closes step by 2 from 10, so row i closes at 10 + 2i; row 19 closes at 48.
            float close = 10 + 2 * i;
            rows[i] = new float[]{close - 1, close + 1, close - 2, close, 1000 + i, 5, 1 + i % 28};
        }
        return rows;
    }

    @Before
    public void setUp() {
        // A fresh activity for each test; the controller inflates its views into it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The subclass the app writes (FullScreenGraphicActivity): a config, a data request, a stock code. */
    private void start() {
        // The subclass supplies a blue chart colour, records requests instead of fetching data,
        // and shows the fixed stock code.
        controller = new ChartLandscapeController(activity) {
            @Override
            public ChartConfig createChartConfig() {
                return new ChartConfig.Builder().chartColor(Color.BLUE).textColor(Color.BLACK).createConfig();
            }

            @Override
            protected void requestChart(int barCount, String period, String matilPageName) {
                requests.add(barCount + "/" + period + "/" + matilPageName);
            }

            @Override
            protected String getStockCode() {
                return "THYAO";
            }

            @Override
            public void onTradeViewButtonClicked() {
            }
        };
        // Called in the order an activity lifecycle would call them, before any click or data.
        controller.onCreate();
        controller.onResume();
    }

    private View chartIn(int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // Only the first child is read; an empty container yields null.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    private static Bitmap draw(View chart) {
        // An exact 800x400 measure and layout gives the chart a real size, because an unmeasured
        // view has zero size and draws nothing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void showsTheBarsItIsHanded() {
        start();
        // The first request uses 150 bars, period "G" and page "B".
        controller.onServiceReady();
        assertEquals("150/G/B", requests.get(0));

        // The bar type is picked before data arrives, so the top container holds a BarChart once
        // data is set.
        activity.findViewById(R.id.btn_DetayChartBar).performClick();
        controller.setLandscapeChartData(rows(20));

        BarChart chart = (BarChart) chartIn(R.id.topChartContainer);
        assertEquals(20, chart.getBarData().getDataSetByIndex(0).getEntryCount());
        // Bar 19 carries the row's close, 10 + 2 * 19 = 48.
        assertEquals(48f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(19).getY(), 0f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chartsLL).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar_default).getVisibility());
        assertEquals("THYAO", ((android.widget.TextView) activity.findViewById(R.id.stockCodeTv)).getText().toString());

        Bitmap bitmap = draw(chart);
        float x = chart.getTransformer(YAxis.AxisDependency.LEFT).xToPixel(19);
        float y = chart.getTransformer(YAxis.AxisDependency.LEFT).yToPixel(20);
        // The value 20 lies inside bar 19, which reaches 48, so the pixel shows the configured
        // chart colour.
        assertEquals(Color.BLUE, bitmap.getPixel((int) x, (int) y));
        // Choosing the bar chart is kept in preferences as chartType "2".
        assertEquals("2", activity.getSharedPreferences("graphSetting", 0).getString("chartType", null));
    }

    @Test
    public void periodAndBarCountAreRequestedOnlyOnOk() {
        start();
        activity.findViewById(R.id.detayChartBtn60dk).performClick();
        activity.findViewById(R.id.detayChartBtnUp).performClick();
        // The period and count buttons only change the pending choice; nothing is requested yet.
        assertTrue(requests.isEmpty());
        activity.findViewById(R.id.chartOkBtn).performClick();
        // One press of Up raises 150 to 200, and the 60-minute button selects period "6".
        assertEquals("200/6/B", requests.get(0));

        // Thirty presses of the arrow button leave the count at 10, and the 1-minute button
        // selects period "1".
        for (int i = 0; i < 30; i++)
            activity.findViewById(R.id.detayChartBtnArrow).performClick();
        activity.findViewById(R.id.detayChartBtn1dk).performClick();
        activity.findViewById(R.id.chartOkBtn).performClick();
        assertEquals("10/1/B", requests.get(1));
        // After OK the count label reads "10 Bar".
        assertEquals(" 10 Bar", " " + ((android.widget.TextView) activity.findViewById(R.id.chartBarCountTv)).getText());
    }

    @Test
    public void aHoldThatACancelEndsStopsRepeating() {
        start();
        View up = activity.findViewById(R.id.detayChartBtnUp);
        // Holding Up keeps stepping the count while the main looper advances 500 ms.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // a scrolling parent takes the gesture over
        up.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        CharSequence held = ((android.widget.TextView) activity.findViewById(R.id.chartBarCountTv)).getText();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two more seconds must leave the label unchanged, which shows that a cancel stops the
        // repeat just as a release would.
        assertEquals(held.toString(), ((android.widget.TextView) activity.findViewById(R.id.chartBarCountTv)).getText().toString());
    }

    @Test
    public void rowsOfAnotherWidthAreIgnored() {
        start();
        // A row three values wide instead of seven is discarded: the price chart stays empty and
        // the spinner stays visible.
        controller.setLandscapeChartData(new float[][]{{1, 2, 3}});
        assertTrue(((LineChart) chartIn(R.id.topChartContainer)).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar_default).getVisibility());
    }

    @Test
    public void rsiGoesToTheBottomChartAndOverlaysAreDrawnOverThePrice() {
        // The singleton is loaded, changed and saved before start() so that the controller's first
        // chart reflects these settings.
        IndicatorManager.getInstance().loadFromSharedPref(activity);
        IndicatorManager.getInstance().bottomChartConfig = new IndicatorConfig(IndicatorType.RSI);
        IndicatorManager.getInstance().saveBottomChartConfig(activity);
        IndicatorManager.getInstance().indicatorConfigs.add(new IndicatorConfig(IndicatorType.SMA));
        IndicatorManager.getInstance().indicatorConfigs.add(new IndicatorConfig(IndicatorType.BOLINGER));
        IndicatorManager.getInstance().saveIndicatorConfigs(activity);
        start();
        controller.setLandscapeChartData(rows(30));

        LineChart rsi = (LineChart) chartIn(R.id.bottomChartContainer);
        // The RSI chart carries two horizontal limit lines on its left axis.
        assertEquals(2, rsi.getAxisLeft().getLimitLines().size());
        // closes only rise, so the RSI stays at 100
        assertEquals(100f, rsi.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        LineChart price = (LineChart) chartIn(R.id.topChartContainer);
        // Between them, the SMA and the band overlays contribute four indicator data sets.
        assertEquals(4, price.getIndicatorData().size());
        // a selected bar's legend names the price and the SMA of that bar
        price.highlightValue(new Highlight(10, 30, 0), true);
        String legend = price.getLegend().getEntries().get(0).label;
        assertTrue(legend, legend.startsWith("T: ") && legend.contains(" - Kap: ") && legend.contains(" - BHO5: "));
        // the 20-bar band has fewer points than its period here, so it adds nothing
        assertTrue(legend, !legend.contains("BB"));
        price.highlightValue(null, true);
        // Clearing the highlight hides the legend again.
        assertTrue(!price.getLegend().isEnabled());
        // The chart must draw with overlays present without throwing.
        draw(price);
    }

    @Test
    public void eachOverlayInTheLegendReadsItsOwnLine() {
        IndicatorManager.getInstance().loadFromSharedPref(activity);
        // Three SMA configs with periods 40, 20 and 5 are saved in that order.
        for (int period : new int[]{40, 20, 5}) {
            IndicatorConfig sma = new IndicatorConfig(IndicatorType.SMA);
            sma.periods = new int[]{period, 0, 0};
            IndicatorManager.getInstance().indicatorConfigs.add(sma);
        }
        IndicatorManager.getInstance().saveIndicatorConfigs(activity);
        start();
        controller.setLandscapeChartData(rows(30));

        // the 40-bar average is longer than the 30 rows and gets no line; closes 10, 12, ... give
        // 41 for the 20-bar and 56 for the 5-bar average at bar 25
        LineChart price = (LineChart) chartIn(R.id.topChartContainer);
        // Bars 6 to 25 have a mean index of 15.5, giving 10 + 2 * 15.5 = 41. Bars 21 to 25 average
        // index 23, giving 56.
        price.highlightValue(new Highlight(25, 60, 0), true);
        String legend = price.getLegend().getEntries().get(0).label;
        assertTrue(legend, legend.contains(" - BHO20: 41") && legend.contains(" - BHO5: 56"));
    }

    @Test
    public void macdTooShortForItsPeriodsLeavesTheBottomChartEmpty() {
        IndicatorManager.getInstance().loadFromSharedPref(activity);
        IndicatorManager.getInstance().bottomChartConfig = new IndicatorConfig(IndicatorType.MACD);
        IndicatorManager.getInstance().saveBottomChartConfig(activity);
        start();
        // Sixty rows are enough for the MACD's default periods, so the bottom chart gets data.
        controller.setLandscapeChartData(rows(60));
        assertNotNull(((BarLineChartBase) chartIn(R.id.bottomChartContainer)).getData());
        controller.setLandscapeChartData(rows(20));
        // With only twenty rows the bottom chart's data becomes null, while the price chart above
        // still gets its line.
        assertNull(((BarLineChartBase) chartIn(R.id.bottomChartContainer)).getData());
        assertNotNull(((LineChart) chartIn(R.id.topChartContainer)).getLineData());
    }

    @Test
    public void aSavedChartTypeThatIsNotOfferedFallsBackToTheFirstOffered() {
        // A saved chartType of "3" is read on start, but this config offers neither candle nor
        // line charts.
        activity.getSharedPreferences("graphSetting", 0).edit().putString("chartType", "3").commit();
        controller = new ChartLandscapeController(activity) {
            @Override
            public ChartConfig createChartConfig() {
                return new ChartConfig.Builder().candleChartAvailable(false).lineChartAvailable(false).createConfig();
            }

            @Override
            protected void requestChart(int barCount, String period, String matilPageName) {
            }

            @Override
            protected String getStockCode() {
                return "";
            }

            @Override
            public void onTradeViewButtonClicked() {
            }
        };
        controller.onCreate();
        controller.onResume();
        // The candle button is hidden, and the controller falls back to the first offered type, an
        // OHLCChart.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_DetayChartCandle).getVisibility());
        assertEquals("com.github.mikephil.charting.charts.OHLCChart", chartIn(R.id.topChartContainer).getClass().getName());
        controller.setLandscapeChartData(rows(10));
        // That chart must also draw rows without throwing.
        draw(chartIn(R.id.topChartContainer));
    }
}
