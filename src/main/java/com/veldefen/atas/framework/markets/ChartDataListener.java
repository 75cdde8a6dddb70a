/*
 * Defines the chart event callbacks as a ladder of listener types: IncreaseListener and
 * BeforeIncreaseListener each get one event, UpdateListener adds update events to increase events,
 * and FullListener combines all of them with not-available and rebuild events.
 */
package com.veldefen.atas.framework.markets;

public interface ChartDataListener {

	public static interface BeforeIncreaseListener extends ChartDataListener {
		public abstract void beforeChartDataIncreased(ChartInterest interest);		
	}
	
	public static interface IncreaseListener extends ChartDataListener {
		public abstract void afterChartDataIncreased(ChartInterest interest);		
	}
	
	public static interface UpdateListener extends IncreaseListener {
		public abstract void afterChartDataUpdated(ChartInterest interest);
	}
	
	public static interface FullListener extends UpdateListener, BeforeIncreaseListener {
	
		public abstract void onChartDataNotAvailable(final ChartInterest interest);		
	
		public abstract void onChartDataRebuild(final ChartInterest interest);
	
	}
	
}
