/*
 * Handle a client holds on a ProviderData node, identified by the next number from the shared
 * ID_SEQUENCE. register and close each act once, through compare-and-set flags. register adds the
 * handle to the node only if it is not already closed, and close removes it only if register has
 * run. The handle also creates InstrumentInterest handles for symbols on its provider.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.constants.LongCache;

/**
 * 
 * Provider interest
 *
 */
public class ProviderInterest implements InterestHandle {

	/*********************************************************************************************************************************
	 * 
	 * Fields
	 * 
	 ********************************************************************************************************************************/
	public final AtomicBoolean closed = new AtomicBoolean(false);
	public final AtomicBoolean registered = new AtomicBoolean(false);
	/**
	 * Drawn from the shared atomic counter, so each handle gets its own value; equality and hash
	 * rely on it alone.
	 */
	public final Long id =  LongCache.valueOf(ID_SEQUENCE.incrementAndGet());
	/**
	 * Cached once, since id never changes.
	 */
	public final int hash = id.hashCode();

	//linked data
	public final ProviderData providerData;

	public ProviderInterest(ProviderData providerData) {
		super();
		this.providerData = providerData;
	}

	/*********************************************************************************************************************************
	 * 
	 * Methods
	 * 
	 ********************************************************************************************************************************/
	@Override
	public final Long getId() {
		return id;
	}

	@Override
	public boolean isLocal() {
		return false;
	}

	@Override
	public void close() throws MarketDataException {
		if (closed.compareAndSet(false, true)) {
			// A handle closed before register never reached the node and is not unregistered; a
			// handle registered and then closed releases one interest on the node.
			if (registered.get()) {
				this.providerData.unregisterInterest(this);
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || ProviderInterest.class != obj.getClass()) {
			return false;
		}
		ProviderInterest other = (ProviderInterest) obj;
		// Equal handles must share an id, and the counter gives each instance its own, so only
		// identical objects compare equal.
		return id.equals(other.id);
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		return "ProviderInterest ["+ 
				"id=" + id + ", "+
				"providerData=" + providerData + ""+
				"]";
	}

	/*********************************************************************************************************************************
	 * 
	 * Internals
	 * 
	 ********************************************************************************************************************************/

	public void register() throws MarketDataException {
		// Second and later calls do nothing; a handle that is already closed is marked registered
		// but not added to the node.
		if (registered.compareAndSet(false, true)) {
			if(!closed.get()){
				this.providerData.registerInterest(this);
			}
		} 
	}

	public InstrumentInterest createInstrumentInterest(String symbol, InterestHandler handler) throws MarketDataException {
		// May create the instrument node, which adds an interest on the provider.
		InstrumentData instrumentData = this.providerData.getInstrumentData(symbol);
		if (instrumentData == null) {
			throw new MarketDataException("Instrument data not available for symbol [" + symbol + "] on provider [" + providerData.getProviderName() + "]");
		}
		// Returned unregistered, so it holds no interest on the instrument yet.
		return new InstrumentInterest(instrumentData, handler);
	}

	/**
	 * Creates and registers in one step with no handler; the caller must close the returned
	 * handle.
	 */
	public InstrumentInterest subscribeInstrument(String symbol) throws MarketDataException {
		InstrumentInterest instrumentInterest = createInstrumentInterest(symbol, null);
		instrumentInterest.register();
		return instrumentInterest;
	}
}
