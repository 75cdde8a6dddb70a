/*
 * Common contract for chart and price data that reports a long timestamp.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface Timestamped {
	long getTimestamp();
}
