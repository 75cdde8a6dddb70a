/*
 * Ties one listener and a requested point count to a ChartData2 node and drives its registration
 * there. register and close each act at most once through compare-and-set flags, and close
 * unregisters only an interest that was registered. Equality and hashing rest on a numeric id
 * drawn from ID_SEQUENCE.
 */
package com.veldefen.atas.framework.markets;

import app.util.constants.LongCache;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChartInterest implements InterestHandle {

	public final ChartData2 chartData;
	public final AtomicBoolean closed = new AtomicBoolean(false);
	public final AtomicBoolean registered = new AtomicBoolean(false);
	public final ChartDataListener listener;
	public final Long interestId;
	/**
	 * Cached from the id, matching equals.
	 */
	public final int hash;
	public boolean persistent;
	
	public int interestPoints = 0;
	
	public ChartInterest(final ChartData2 chartData, final int interestPoints, final ChartDataListener listener, final boolean persistent) {
		this.interestId = LongCache.valueOf(ID_SEQUENCE.incrementAndGet());
		this.hash = this.interestId.hashCode();
		this.persistent = persistent;
		this.chartData = chartData;
		this.listener = listener;
		this.interestPoints = interestPoints;
	}	
	
	@Override
	public final Long getId() {
		return interestId;
	}

	@Override
	public void close() throws MarketDataException {
		if (this.closed.compareAndSet(false, true)) {
			if (this.registered.get()) {
				this.chartData.unregisterInterest(this);
			}
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact class, so a subclass instance never equals a ChartInterest; equality
		// is by id alone.
		if (ChartInterest.class != obj.getClass()) {
			return false;
		}
		final ChartInterest other = (ChartInterest)obj;
		return interestId.equals(other.interestId);
	}
	
	@Override public int hashCode() {
		return this.hash;
	}

	@Override public String toString() {
		return "ChartInterest [id=" + interestId + ", chartData=" + chartData + "]";
	}

	public final void updatePoints(final int points) {
		// Only raises the node's points; the node ignores a count at or below its current one.
		this.chartData.ensureInterestPoints(points);
	}

	public final ChartData2 getChartData() {
		return chartData;
	}

	public final ChartDataListener getListener() {
		return listener;
	}

	public void register() throws MarketDataException {
		if (this.registered.compareAndSet(false, true)) {
			// An interest closed before register still marks itself registered but never reaches
			// the node.
			if (!this.closed.get()) {
				// Points are raised before registering, since ChartData2.open does nothing while
				// its point count is 0.
				this.chartData.ensureInterestPoints(interestPoints);
				this.chartData.registerInterest(this);
			}
		}
	}	
	
	@Override public boolean isLocal() {
		return this.persistent;
	}

}
