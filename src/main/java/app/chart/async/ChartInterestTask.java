package app.chart.async;

import app.chart.plot.StudyManager;
import app.chart.plot.ChartView;

import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

/**
 * Asynchronous task which opens and closes the chart interest.
 */
public class ChartInterestTask extends AbstractAsyncTask<Void, Void> {
    /**
     * True for opening and false for closing the chart interest.
     */
    public final boolean open;

    /**
     * The chart controller.
     */
    public final ChartView chartHost;

    /**
     * Creates a {@link ChartInterestTask} instance.
     *
     * @param open true to open and false to close the interest.
     * @param chartHost chart controller.
     */
    public ChartInterestTask(boolean open, ChartView chartHost) {
        this.open = open;
        this.chartHost = chartHost;
    }

    @Override
    public final String getExceptionMessageToLog() {
        // The logged message follows the direction chosen by open.
        if (open) {
            return "Exception while opening the chart interest.";
        } else {
            return "Exception while closing the chart interest.";
        }
    }

    @Override
    public final Void executeInBackground(CheckThread checker) throws Exception {
        StudyManager chartData = chartHost.getChartData();

        // Opening reapplies the data limit. Closing calls refreshAll, the same call
        // ChartTimeScaleTask uses to close the old chart's interest.
        if (open) {
            chartData.reapplyLimit();
        } else {
            chartData.refreshAll(checker);
        }

        return null;
    }
}
