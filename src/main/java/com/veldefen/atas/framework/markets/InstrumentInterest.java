/*
 * Ties one InterestHandler to one InstrumentData and lets it register and close that interest once
 * each through two atomic flags. It also requests chart views by time scale through the
 * instrument's nodes. Identity rests only on an id drawn from a shared sequence.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.constants.LongCache;

public class InstrumentInterest implements InterestHandle {

	public final AtomicBoolean registered = new AtomicBoolean(false);
	public final AtomicBoolean closed = new AtomicBoolean(false);

	/**
	 * The id alone decides equals and hashCode, so two interests on the same data and handler are
	 * still distinct.
	 */
	public final Long id = LongCache.valueOf(ID_SEQUENCE.incrementAndGet());
	public final int hash = id.hashCode();

	public final InterestHandler listener;

	public final InstrumentData data;

	public InstrumentInterest(final InstrumentData data, final InterestHandler listener) {
		this.listener = listener;
		this.data = data;
	}

	@Override
	public final Long getId() {
		return id;
	}

	@Override
	public void close() throws MarketDataException {

		// closed flips only once, so repeated close calls unregister at most once, and an interest
		// that was never registered is only marked closed.
		if (closed.compareAndSet(false, true)) {
			if(registered.get())
				data.unregisterInterest(this);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (InstrumentInterest.class != obj.getClass())
			return false;
		InstrumentInterest other = (InstrumentInterest)obj;
		if (!this.id.equals(other.id))
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		return this.hash;
	}

	@Override
	public String toString() {
		return "InstrumentInterest [id=" + id + ", instrumentData=" + data + "]";
	}

	public final InterestHandler getListener() {
		return listener;
	}

	public final ChartInterest buildChart(int timeScale, int totalBars, ChartDataListener listener, boolean live)
			throws MarketDataException {
		// findNode creates a node for a new time scale, so asking for a chart can call
		// increaseInterest on the instrument.
		ChartData2 node = data.findNode(timeScale);

		if (node == null) {
			throw new MarketDataException("Chart data not available for instrument [" + data.getSymbol()
					+ "] on provider [" + data.getProvider().getProviderName() + "]");
		}

		return new ChartInterest(node, totalBars, listener, live);
	}

	/**
	 * Builds the chart interest without registering it; requestChartNow and requestDefaultChart
	 * register it at once, the latter for one bar with no listener.
	 */
	public ChartInterest requestChart(int timeScale, int totalBars, ChartDataListener.FullListener listener)
			throws MarketDataException {
		return buildChart(timeScale, totalBars, listener, false);
	}

	public final ChartInterest buildAndRegisterChart(int timeScale, int totalBars, ChartDataListener listener, boolean live)
			throws MarketDataException {
		ChartInterest chartInterest = buildChart(timeScale, totalBars, listener, live);
		chartInterest.register();

		return chartInterest;
	}

	public ChartInterest requestChartNow(int timeScale, int totalBars, ChartDataListener.FullListener listener)
			throws MarketDataException {
		return buildAndRegisterChart(timeScale, totalBars, listener, false);
	}

	public ChartInterest requestDefaultChart(int timeScale) throws MarketDataException {
		return buildAndRegisterChart(timeScale, 1, null, false);
	}

	public void register() throws MarketDataException {
		// Registering after close sets the flag but skips registerInterest, and because close has
		// already run it will not unregister either.
		if (registered.compareAndSet(false, true)){
			if(!closed.get()){
				data.registerInterest(this);
			}
		}
	}
	
	@Override
	public boolean isLocal() {
		return false;
	}
}
