/*
 * Loads a chart definition and builds its main chart view step by step. executeInBackground picks
 * a template, parses it, creates the main chart, subscribes the described series, loads studies
 * and collects panel lines and trading-analysis lines. After each stage it stores the result in a
 * public field and publishes one of three progress codes. onProgressUpdate reads that field back
 * and applies it to the chart. Subclasses receive the finished main chart through onSetMainChart
 * and the outcome through onFinishLoading.
 */
package app.chart.async;

import android.graphics.Rect;

import app.chart.cache.ChartEnvironment;
import app.chart.helper.ChartUtils;
import app.chart.xml.ChartValueHolder;
import app.chart.xml.PlotSeries;
import app.chart.xml.SimpleChartContent;
import app.chart.xml.StudyChartParser;

import chart.view.ChartHost;
import app.chart.ChartItem;
import app.chart.plot.StudyManager;
import app.chart.plot.ChartView;

import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class ChartLoadTask extends AbstractAsyncTask<Byte, Void> {

    /**
     * Progress codes published by executeInBackground in the order 1, 2, 3, one each, and
     * dispatched by onProgressUpdate.
     */
    public static final byte SET_MAIN_CHART = 1;
    public static final byte SET_MAIN_CHART_COMPONENTS = 2;
    public static final byte SET_TRADING_ANALYSIS_LINES = 3;

    public final ChartHost graphicalChartInputs;
    public final ChartEnvironment frameworkConfiguration;
    public final NDChartInstrument instrument;
    public final NDChartSettings chartSettings;
    public final Rect chartMargins;
    public final Rect chartPaddings;
    public final float overscrollRight;
    public final NDChartTitleVisibility chartTitleVisibility;
    public final NDChartListener chartListener;

    /**
     * Filled by executeInBackground just before the matching progress code is published, so each
     * field is set when onProgressUpdate reads it for that code.
     */
    public ChartView mainChart;
    public HashMap<Integer, ArrayList<ChartItem>> linesPerPanel;
    public List<ChartValueHolder> lineTradingAnalysisDTOList;

    public ChartLoadTask(ChartEnvironment frameworkConfiguration, NDChartInstrument instrument, NDChartSettings chartSettings,
                         ChartHost graphicalChartInputs, NDChartListener chartListener,
                         NDChartTitleVisibility chartTitleVisibility,
                         Rect chartPaddings, Rect chartMargins, float overscrollRight) {
        this.chartListener = chartListener;
        this.frameworkConfiguration = frameworkConfiguration;
        this.graphicalChartInputs = graphicalChartInputs;
        this.instrument = instrument;
        this.chartSettings = chartSettings;
        this.chartTitleVisibility = chartTitleVisibility;
        this.chartPaddings = chartPaddings;
        this.chartMargins = chartMargins;
        this.overscrollRight = overscrollRight;
    }

    @Override
    public final Void executeInBackground(CheckThread checkThread) throws Exception {
        final ApplicationChartDatabase chartDatabase =
                frameworkConfiguration.getApplicationChartDatabase();

        String chartTemplate;

        NDChartInstrumentType instrumentType = chartSettings.getInstrumentType();
        // With no instrument type the settings' own XML is parsed as given; otherwise the default
        // template for the type is looked up by alias.
        if (instrumentType == null) {
            chartTemplate = chartSettings.getXML();
        } else {
            // Types not matched below keep the alias "any"; for example FOREX becomes "currency"
            // and any unlisted type stays "any".
            String instrument = "any";
            if (instrumentType == NDChartInstrumentType.FOREX) {
                instrument = "currency";
            } else if (instrumentType == NDChartInstrumentType.INDEX) {
                instrument = "index";
            } else if (instrumentType == NDChartInstrumentType.STOCK) {
                instrument = "stock";
            } else if (instrumentType == NDChartInstrumentType.LOSER) {
                instrument = "loser";
            } else if (instrumentType == NDChartInstrumentType.WINNER) {
                instrument = "winner";
            } else if (instrumentType == NDChartInstrumentType.BOND) {
                instrument = "bond";
            } else if (instrumentType == NDChartInstrumentType.FUND) {
                instrument = "fund";
            } else if (instrumentType == NDChartInstrumentType.FUTURE) {
                instrument = "future";
            } else if (instrumentType == NDChartInstrumentType.OPTION) {
                instrument = "option";
            } else if (instrumentType == NDChartInstrumentType.WARRANT) {
                instrument = "warrant";
            } else if (instrumentType == NDChartInstrumentType.FORWARD) {
                instrument = "forward";
            }
            chartTemplate = chartDatabase.getDefaultChartPerInstrumentType()
                    .findByAlias(instrument).getText();
        }

        StudyChartParser chartParser = new StudyChartParser(null, null, chartDatabase);
        // ready is a static field, so it is reset before parsing, and awaitReady is only called
        // once parseChart has returned; the content is read after both calls.
        StudyChartParser.ready = false;
        SimpleChartContent content = chartParser.parseChart(chartTemplate);
        StudyChartParser.awaitReady();

        PlotSeries mainPlotItem = content.findFreeSeries();
        int lineCount = content.getLineCount();
        int mainChartIndex = content.getMainChartIndex();

        // The themed view is built with the parsed line count, and the controller gets the same
        // count again together with the main chart index and the free series found in the content.
        mainChart = ChartUtils.createTradingController(
                checkThread,
                ChartView.applyTheme(
                        null,
                        lineCount,
                        frameworkConfiguration.getTheme(),
                        chartTitleVisibility,
                        chartMargins,
                        chartPaddings,
                        overscrollRight),
                chartListener,
                frameworkConfiguration,
                instrument,
                mainChartIndex,
                graphicalChartInputs,
                lineCount, mainPlotItem);

        // The panel count goes to the renderer's zoom as a double; for example, 3 panels give 3.0.
        mainChart.getRenderer().setZoom(content.getPanelCount());
        // getValues gives one price per panel mapping, in list order; these become the plot
        // bounds' weights.
        double[] oldValues = content.getValues();
        // setWeights runs while holding the chart's sync lock, so it cannot interleave with other
        // code that holds the same lock.
        synchronized (mainChart.getSyncLock()) {
            mainChart.getPlotBounds().setWeights(oldValues);
        }

        // The template's scroll-to-end flag selects the default bar plot parameters; without it
        // the chart keeps whatever createTradingController set.
        if (content.isScrollToEnd()) {
            mainChart.applyDefaultBarPlotParameters();
        }

        // Published only after mainChart is assigned, because onProgressUpdate passes that field
        // to onSetMainChart.
        publishProgressAsync(SET_MAIN_CHART);

        final StudyManager domainService = mainChart.getChartData();
        final Executor threadPool = frameworkConfiguration.getThreadPool();

        final List<PlotSeries> seriesList = content.getSeriesList();

        // Only series with a description get a data subscription; series whose description is null
        // are skipped.
        for (int i = 0; i < seriesList.size(); i++) {
            final PlotSeries plotSeries = seriesList.get(i);
            String description = plotSeries.getDescription();
            if (description != null) {
                // The description holds two instrument parts separated by "|".
                int separatorIndex = description.indexOf("|");
                // Text before the first "|" becomes index1 and everything after it becomes index2,
                // so "A|B|C" gives "A" and "B|C".
                String index1 = description.substring(0, separatorIndex);
                String index2 = description.substring(separatorIndex + 1);
                NDChartInstrument subscription1 = new NDChartInstrument(
                        plotSeries.getTitle(), index1, index2, null, plotSeries.getChartField(),
                        5, 5);
                domainService.subscribe(subscription1, plotSeries, threadPool);
            }
        }

        // Studies are loaded after every subscription request has been made, using the free
        // series, the overlays and the panel mappings from the parsed content.
        mainChart.getStudyManager().loadStudies(
                checkThread, mainPlotItem, content.getOverlays(), content.getPanelMappings());

        // Lines are grouped only after the studies are loaded; the grouping is kept in
        // linesPerPanel for the second progress code.
        linesPerPanel = content.buildLinesPerPanel();
        publishProgressAsync(SET_MAIN_CHART_COMPONENTS);

        lineTradingAnalysisDTOList = content.getTradingAnalysis();
        publishProgressAsync(SET_TRADING_ANALYSIS_LINES);

        return null;
    }

    @Override
    public final void onPostExecute(Exception e, Void aVoid) {
        onFinishLoading(e);
    }

    @Override
    public final void onProgressUpdate(Byte aByte) {
        // aByte is unboxed to compare with the byte constants; unknown codes fall through every
        // branch and do nothing.
        if (aByte == SET_MAIN_CHART) {
            onSetMainChart(mainChart);
        } else if (aByte == SET_MAIN_CHART_COMPONENTS) {
            // The null checks skip a stage whose field has not been set, leaving the chart
            // unchanged for that step.
            if (linesPerPanel != null) {
                mainChart.setShapes(linesPerPanel);
            }
        } else if (aByte == SET_TRADING_ANALYSIS_LINES) {
            if (lineTradingAnalysisDTOList != null) {
                ChartUtils.setIndicatorData(lineTradingAnalysisDTOList, mainChart);
            }
        }
    }

    @Override
    public final String getExceptionMessageToLog() {
        return "Exception while loading the chart.";
    }

    /**
     * Receives the main chart once it is created, before shapes and trading-analysis lines are
     * applied.
     */
    public abstract void onSetMainChart(ChartView chart);

    public abstract void onFinishLoading(Exception exception);
}
