/*
 * Stores and looks up a RequestRegistry under a string key.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface SeriesRegistry {

	RequestRegistry getSeries(String key);
	
	void putSeries(String key, RequestRegistry registry);
	
}
