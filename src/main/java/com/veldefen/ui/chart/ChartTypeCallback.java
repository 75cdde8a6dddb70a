/*
 * Completes a chart type change: on success it marks the chosen index in the menu and closes the
 * owning toolbar.
 */
package com.veldefen.ui.chart;

import app.chart.study.ChartTypeHost;

public class ChartTypeCallback implements ChartTypeHost.ChartTypeCallback {
	public final ChartTypeMenu menu;
	
	public ChartTypeCallback(ChartTypeMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public void onCompleted(Exception ex, Integer index) {
		if (ex == null) {
			menu.selectIndex(index);
			menu.owner.dismiss();
		}
	}
}
