/*
 * Timestamped chart data that returns an array of values for each short field key.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface ChartDataSource extends Timestamped {

	double[] getValues(short field);
	
}
