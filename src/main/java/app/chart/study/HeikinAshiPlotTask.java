/*
 * Background task that reloads a plot as a Heikin Ashi study and moves study interests onto it. It
 * records the plot's study and market item before and after loadStudy. It then asks the
 * StudyManager to update studies from the old series offset to the new one. On completion it
 * notifies the plot callback and reports to the ChartTypeCallback either the converted chart's
 * icon or the exception.
 */
package app.chart.study;

import app.chart.cache.SeriesRegistry;
import app.chart.plot.ChartContext;
import app.chart.plot.InstrumentChartBase;
import app.chart.plot.PlotBuilder;
import app.chart.plot.PlotCallback;
import app.chart.series.ChartResult;
import app.chart.xml.HeikinAshiStudy;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

public class HeikinAshiPlotTask extends AbstractAsyncTask<Void, ChartResult>
{
    public final PlotBuilder request;
    public final ChartContext host;
    public ChartResult convertedChart;
    public final PlotCallback chartPanel;
    public final ChartTypeHost.ChartTypeCallback callback;
    public ChartResult originalChart;

    public HeikinAshiPlotTask(PlotBuilder request, ChartContext instrument, PlotCallback chartPanel, ChartTypeHost.ChartTypeCallback callback)
    {
        this.request = request;
        this.host = instrument;
        this.chartPanel = chartPanel;
        this.callback = callback;
    }

    @Override
    public final ChartResult executeInBackground(CheckThread checkThread) throws Exception
    {
        ChartData2 sourceChart = request.getMarketItem();
        // Captured before loadStudy so the old series can still be resolved after the request has
        // changed.
        originalChart = request.getStudy();
        
        ApplicationChartDatabase applicationChartDatabase = this.host .getApplicationChartDatabase ();
        StudyInterestListener interestListener = this.host .getStudyInterestListener ();

        Integer value = this.request.getPeriodValue();
        // The cast on the next line requires request to be an InstrumentChartBase; any other
        // PlotBuilder throws ClassCastException.
        HeikinAshiStudy availableHeikinAshiChart = applicationChartDatabase.getAvailableHeikinAshiChart();
        ((InstrumentChartBase)this.request).loadStudy(checkThread, value, interestListener, ((InstrumentChartBase)this.request).getDefaultPeriod(), availableHeikinAshiChart);

        // Chart after the conversion
        this.convertedChart = this.request.getStudy();

        // Taken after loadStudy and paired with convertedChart, just as sourceChart is paired with
        // originalChart.
        ChartData2 targetChart = this.request.getMarketItem();

        SeriesRegistry oldSeries = this.originalChart .getOffset (sourceChart);
        SeriesRegistry converted = this.convertedChart .getOffset (targetChart);

        this.host.getStudyManager().updateStudies(checkThread, oldSeries, converted);
        // Returns null; the results travel through the fields originalChart and convertedChart.
        return null;
    }

    @Override
    public final String getExceptionMessageToLog()
    {
        return "Exception while converting the chart to Heikin Ashi.";
    }

    @Override
    public final void onPostExecute(Exception e, ChartResult aVoid)
    {
        if (e != null)
        {
            // On failure, the callback gets a null icon.
            this.callback.onCompleted(e, null);
        }
        else
        {
            // onPlotReady receives originalChart, the study from before loadStudy.
            this.chartPanel.onPlotReady(this.request, originalChart);

            this.callback.onCompleted(e, convertedChart.getIconResId());
        }
    }
}
