package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicLong;

public interface InterestHandle {
	/**
	 * One sequence shared by every interest type, so ids do not repeat across types.
	 */
	public static final AtomicLong ID_SEQUENCE = new AtomicLong();

	/**
	 * Returns whether this is a local node interest.
	 * 
	 * Local interests are reported to the node without changing its interest
	 * count, thus they never open or close the node.
	 * 
	 * @return whether interest is local
	 */
	public boolean isLocal();

	/**
	 * Return a unique id for this interest.
	 * 
	 * @return uniqe id for this interest.
	 */
	public Long getId();

	/**
	 * Closes this interest.
	 * 
	 * @throws MarketDataException
	 */
	public void close() throws MarketDataException;

}
