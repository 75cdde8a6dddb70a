package app.chart.async;

import android.util.Log;

import app.chart.helper.ChartUtils;
import app.chart.cache.ChartEnvironment;
import app.chart.studyui.StudyInstance;
import app.chart.xml.PlotSeries;

import chart.view.ChartHost;
import app.chart.ChartItem;
import app.chart.plot.ChartView;
import app.chart.plot.PlotBuilder;
import c.a.i.StudyManager;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentTimeScaleChangedListener;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A task which creates a new chart when the instrument time scale is changed.
 */
public abstract class ChartTimeScaleTask extends AbstractAsyncTask<Byte, Void> {
    /**
     * Native view which hosts the chart.
     */
    public final NDChartView chartView;

    /**
     * Original chart controller.
     */
    public final ChartView chartHost;

    /**
     * Time scale.
     */
    public final int timeScale;

    /**
     * Time period.
     */
    public final int period;

    /**
     * Event callback listener.
     */
    public final NDChartInstrumentTimeScaleChangedListener listener;

    /**
     * New created trading controller.
     */
    public ChartView tradingController;

    /**
     * A map that holds a series chart items.
     */
    public HashMap<Integer, ArrayList<ChartItem>> seriesMap;

    /**
     * Creates a {@link ChartTimeScaleTask} object.
     *
     * @param chartView      chart content.
     * @param chartHost trading controller to copy from when cloning.
     * @param period new period
     * @param timeScale new time scale
     * @param listener       listener notified when the change is done.
     */
    public ChartTimeScaleTask(NDChartView chartView, ChartView chartHost, NDChartType type, int period, int timeScale, NDChartInstrumentTimeScaleChangedListener listener) {
        this.chartView = chartView;
        this.chartHost = chartHost;
        this.timeScale = timeScale;
        this.period = period;
        this.listener = listener;
    }

    /**
     * Order matters. The old chart's state is read first, then its interest is closed and the new
     * controller is built. Progress 1 hands the controller over, then subscriptions, studies and
     * series are copied onto it. Progress 2 installs the series map.
     */
    @Override
    public final Void executeInBackground(CheckThread checker) throws Exception {

        // ================== COPY FROM OLD CHART BEGIN ==================

        ChartEnvironment environment = chartHost.getContext();
        ApplicationChartDatabase chartDatabase = environment.getApplicationChartDatabase();
        Executor threadPool = environment.getThreadPool();
        ChartHost host = chartHost.getChartHost();
        NDChartListener viewListener = chartHost.getListener();

        app.chart.plot.StudyManager chartData = chartHost.getChartData();

        // make snapshot - if the instrument currently has cached data, the new chart gets the default bar plot parameters
        NDChartInstrument instrument = chartData.getInstrument();
        // Read before refreshAll below runs on the same ChartData, so the value reflects the old
        // chart.
        boolean hadCachedData = chartData.hasCachedData();
        int ndChartType = chartHost.getPeriod();
        NDChartTitleVisibility titleVisibility = chartHost.getRenderer().getTitleVisibility();

        // make copy of the studies
        Map<Integer, List<StudyInstance>> studies = chartHost.getStudyManager().getStudiesByPanel();
        // This local holds the old chart's map and shadows the field. The field receives the new
        // copy further down.
        Map<Integer, ArrayList<ChartItem>> seriesMap = chartHost.getShapes();

        // make copy of subscriptions
        List<PlotBuilder> subscriptionBuilders = chartData.getSubscriptionsSnapshot();
        PlotSeries availableChartItem = chartHost.getChartData().getInstrument().getChartItem();

        // =============== CLOSE OLD PLOT INTEREST BLOCK BEGIN ===============
        // close the old chart interest before the new chart is created
        try
        {
            // Only a MarketDataException is logged and skipped, so the new chart is still built.
            // Any other exception leaves this method.
            chartHost.getChartData().refreshAll(checker);
        }
        catch (MarketDataException e)
        {
            Log.e("NDCHart", "Exception while closing the old chart interest.", e);
        }
        // =============== CLOSE OLD PLOT INTEREST BLOCK END

        // =============== SHARE OLD MODEL BLOCK BEGIN ===============
        int sharedModelId = chartHost.getSeriesSpacing();
        // =============== SHARE OLD MODEL BLOCK END

        // create new tradingController
        tradingController = ChartUtils.createTradingController(checker, ChartView.applyTheme(null, ndChartType, environment.getTheme(), titleVisibility, chartView.getChartMargins(), chartView.getChartPadding(), chartView.getChartOverscrollRight()), viewListener, environment, instrument, timeScale, host, ndChartType, availableChartItem);

        if (hadCachedData)
        {
            // the instrument already had cached data, so apply the default bar plot parameters
            tradingController.applyDefaultBarPlotParameters();
        }

        // The new controller takes over the old chart's series spacing.
        tradingController.setSeriesSpacing(sharedModelId);

        tradingController.setChartView(chartView);

        // ================== COPY FROM OLD CHART END ==================

        // ================== PROGRESS LISTENER ==================
        publishProgressAsync((byte) 1);

        // ================== COPY FROM OLD CHART BEGIN ==================

        // copy subscriptions
        chartData = tradingController.getChartData();

        for (int i = 0; i < subscriptionBuilders.size(); i++) {
            PlotBuilder builder = subscriptionBuilders.get(i);
            // The series is looked up again by chart type from the database rather than reused
            // from the old builder.
            PlotSeries id = chartDatabase.getAvailableChartByType(builder.getStudy().getChartType());
            chartData.subscribe(builder.getInstrument(), id, threadPool);
        }

        // copy studies
        StudyManager studyController = tradingController.getStudyManager();
        HashMap values = null;

        for (Map.Entry<Integer, List<StudyInstance>> groupedStudies : studies.entrySet()) {
            int panel = groupedStudies.getKey();
            List<StudyInstance> studyInstances = groupedStudies.getValue();

            for (int i = 0; i < studyInstances.size(); i++) {
                StudyInstance studyInstance = studyInstances.get(i);
                values = null;

                if (studyInstance.getValues() != null) {
                    // Copied so the cloned study does not share one map object with the old
                    // instance.
                    values = new HashMap<>(studyInstance.getValues());
                }

                studyController.addStudy(checker, studyInstance, values, panel);
            }
        }

        // clone series map
        this.seriesMap = new HashMap<>();
        ArrayList<ChartItem> items;

        // Iterates the old chart's map. Each panel key appears once, and each gets a list in
        // this.seriesMap.
        for (Map.Entry<Integer, ArrayList<ChartItem>> groupedItems : seriesMap.entrySet()) {
            int panel = groupedItems.getKey();

            items = this.seriesMap.get(panel);

            if (items == null) {
                items = new ArrayList<>();
                this.seriesMap.put(panel, items);
            }

            ArrayList<ChartItem> chartItems = groupedItems.getValue();
            ChartItem item;

            for (int i = 0; i < chartItems.size(); i++) {
                item = chartItems.get(i);
                // The same ChartItem objects are moved, not copied. Clearing selection here also
                // clears it in the old map that holds them.
                item.selected = false;
                items.add(item);
            }
        }

        // ================== COPY FROM OLD CHART END ==================

        // ================== PROGRESS LISTENER ==================
        publishProgressAsync((byte)2);
        return null;
    }

    @Override
    public final void onPostExecute(Exception e, Void aVoid) {
        // Passes the outcome e to the listener together with the requested period and time scale.
        listener.afterChangeTimeScale(chartView, period, timeScale, e);
    }

    @Override
    public void onProgressUpdate(Byte progress) {
        // Progress 1 is published only after tradingController is assigned. Progress 2 is
        // published only after this.seriesMap is filled.
        if (progress == 1) {
            applyChart(tradingController);
        } else if (progress == 2) {
            if (seriesMap != null) {
                tradingController.setShapes(seriesMap);
            }
        }
    }

    /**
     * Sets a newly created chart controller to be main for {@link ChartView}.
     *
     * @param chart new chart controller.
     */
    public abstract void applyChart(ChartView chart);

    @Override
    public final String getExceptionMessageToLog() {
        return "Exception while changing the instrument chart time scale.";
    }
}
