/*
 * Receives the outcome of a chart request, either its data or an error text.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface ChartCallback {

	void onChartData(MonitorChartRequest request, ChartDataSource data);
	
	void onChartError(MonitorChartRequest request, String error);
	
}
