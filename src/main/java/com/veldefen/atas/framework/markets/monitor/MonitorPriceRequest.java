/*
 * Mutable holder for a price request's symbol and callback, plus a request id and a feed id that
 * both start at -1.
 */
package com.veldefen.atas.framework.markets.monitor;

public class MonitorPriceRequest {

	public int requestId = -1;

	public int feedRequestId = -1;
	
	public String symbol;
	
	public PriceCallback callback;
	
	/**
	 * Sets only symbol and callback; both ids keep -1 until a caller assigns them.
	 */
	public MonitorPriceRequest(final String symbol, final PriceCallback callback) {
		this.symbol = symbol;
		this.callback = callback;
	}

	/**
	 * @return the symbol
	 */
	public final String getSymbol() {
		return symbol;
	}

	/**
	 * @return the callback
	 */
	public final PriceCallback getCallback() {
		return callback;
	}

	@Override
	public String toString() {
		return "MonitorPriceRequest [requestId=" + requestId
				+ ", feedRequestId=" + feedRequestId + ", symbol=" + symbol
				+ ", callback=" + callback + "]";
	}
	
}
