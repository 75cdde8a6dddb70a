/*
 * Receives the finished chart result together with the chart base that built it.
 */
package app.chart.plot;

import app.chart.series.ChartResult;

public interface PlotCallback {
	
	void onPlotReady(InstrumentChartBase holder, ChartResult result);

}
