package app.chart.xml;

import app.chart.study.ChartTypeHost.ChartTypeCallback;
import app.chart.series.ChartResult;
import app.chart.cache.SeriesRegistry;

import app.chart.plot.ChartContext;
import app.chart.plot.PlotBuilder;
import app.chart.plot.PlotCallback;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

public class RenkoConversionTask extends AbstractAsyncTask<Void, ChartResult> {

	public final ChartContext dataProvider;
	public final PlotBuilder chartSource;
	public final PlotCallback chartUpdater;
	public final ChartTypeCallback listener;
	public ChartResult sourceChart;
	public ChartResult renkoChart;

	public RenkoConversionTask(PlotBuilder chartSource, ChartContext dataProvider, PlotCallback chartUpdater, ChartTypeCallback _listener) {
		super();
		this.chartSource = chartSource;
		this.dataProvider = dataProvider;
		this.chartUpdater = chartUpdater;
		this.listener = _listener;
	}

	/**
	 * On failure only the listener is told, with a null id. On success the updater gets the chart
	 * captured before loading, then the listener gets the Renko chart's icon id.
	 */
	@Override
	public final void onPostExecute(Exception exc, ChartResult unused) {
		if(null != exc) {
			listener.onCompleted(exc, null);
		} else {
			chartUpdater.onPlotReady(chartSource, sourceChart);
			listener.onCompleted(exc, renkoChart.getIconResId());
		}
			
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while converting the chart to Renko.";
	}

	@Override
	public final ChartResult executeInBackground(CheckThread thread) throws Exception {
		// 1. Keep the old data and chart.
		ChartData2 sourceData = chartSource.getMarketItem();
		// Read before loadStudy, because getStudy is read again afterwards to get the Renko chart.
		// This is the only reference kept to the previous one.
		sourceChart = chartSource.getStudy();
		// 2. Get a renko chart from the database
		final ApplicationChartDatabase db = dataProvider.getApplicationChartDatabase();
		StudyInterestListener studyListener = dataProvider.getStudyInterestListener();
		Integer periodValue = chartSource.getPeriodValue();
		RenkoChart availableRenkoChart = db.getAvailableRenkoChart();
		int bars = 1000;
		chartSource.loadStudy(thread, periodValue, studyListener, bars, availableRenkoChart);
		// 3. Update the series with the new data.
		renkoChart = chartSource.getStudy();
		ChartData2 destinationData = chartSource.getMarketItem();
		// Create the update registries.
		SeriesRegistry sourceRegistry = sourceChart.getOffset(sourceData);
		SeriesRegistry targetRegistry = renkoChart.getOffset(destinationData);	
		// Copies from the old chart's registry into the new one on the background thread.
		dataProvider.getStudyManager().updateStudies(thread, sourceRegistry, targetRegistry);
		// The results travel in the fields, so onPostExecute ignores this returned value.
		return null;
	}
}
