/*
 * Receives the outcome of a price request, either price data or an error text.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface PriceCallback {

	void onPriceData(MonitorPriceRequest request, PriceData data);
	
	void onPriceError(MonitorPriceRequest request, String error);
	
}
