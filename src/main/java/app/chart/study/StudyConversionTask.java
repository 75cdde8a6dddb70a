/*
 * Background task that moves study interests from sourceSeries to targetSeries with
 * StudyManager.updateStudies. It then hands the outcome, together with its converter, plot
 * callback and chart-type callback, to the subclass's onConverted.
 */
package app.chart.study;

import app.chart.cache.SeriesRegistry;
import app.chart.plot.PlotCallback;
import app.chart.series.ChartResult;
import c.a.i.StudyManager;

import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

public abstract class StudyConversionTask extends AbstractAsyncTask<Void, Void>
{
    public final StudyManager executor;
    public final SeriesRegistry sourceSeries;
    public final SeriesRegistry targetSeries;
    public final ChartResult converter;
    public final PlotCallback chartPanel;
    public final ChartTypeHost.ChartTypeCallback callback;

    public StudyConversionTask(ChartResult appearance, StudyManager instrument, SeriesRegistry oldSeries, SeriesRegistry converted, PlotCallback chartPanel, ChartTypeHost.ChartTypeCallback callback)
    {
        this.converter = appearance;
        this.executor = instrument;
        this.sourceSeries = oldSeries;
        this.targetSeries = converted;
        this.chartPanel = chartPanel;
        this.callback = callback;
    }

    @Override
    public final Void executeInBackground(CheckThread checkThread) throws Exception
    {
        this.executor.updateStudies(checkThread, this.sourceSeries, this.targetSeries);
        return null;
    }

    @Override
    public final String getExceptionMessageToLog()
    {
        return "Exception while converting the study interests.";
    }

    @Override
    public final void onPostExecute(Exception e, Void aVoid)
    {
        // Runs on both success and failure, with e null on success, so onConverted must check e
        // itself.
        onConverted(e, this.converter, this.chartPanel, this.callback);
    }

    public abstract void onConverted(Exception e, ChartResult appearance, PlotCallback chartPanel, ChartTypeHost.ChartTypeCallback callback);
}
