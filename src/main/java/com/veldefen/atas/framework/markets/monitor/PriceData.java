/*
 * Timestamped price data with a completeness flag, symbols and short status codes.
 */
package com.veldefen.atas.framework.markets.monitor;

public interface PriceData extends Timestamped {

	boolean isComplete();
	
	String[] getSymbols();
	
	short[] getStatuses();
	
}
