/*
 * Adds and removes price and chart requests; how they are stored or looked up is left to
 * implementations.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface RequestRegistry {

	void addPriceRequest(MonitorPriceRequest priceRequest);

	void addChartRequest(MonitorChartRequest request);

	void removePriceRequest(MonitorPriceRequest priceRequest);
	
	void removeChartRequest(MonitorChartRequest request);
	
}
