/*
 * Reference-counted node for one provider that maps symbols to InstrumentData. Each InstrumentData
 * adds one anonymous interest when created and gives it back when removed, and registered
 * ProviderInterest handles add the rest. When the count first becomes non-zero, open only logs.
 * When the count returns to zero, close removes the node from its MarketDataManager. Chart and
 * price requests are passed straight to the provider's feed client.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds data related to a provider
 * 
 * 
 */
public class ProviderData extends InterestNode<ProviderInterest> {
	/*********************************************************************************************************************************
	 * 
	 * static
	 * 
	 ********************************************************************************************************************************/
	public static final Logger providerLogger = LoggerFactory.getLogger(ProviderData.class);

	/*********************************************************************************************************************************
	 * 
	 * Fields
	 * 
	 ********************************************************************************************************************************/
	// back reference
	public final MarketDataManager marketData;

	// provider name
	public final String providerName;
	// Provider Feed client
	public final RequestRegistry feedClient;
	// Provider instruments
	public volatile Map<String, InstrumentData> instrumentDataByCode = new HashMap<>();

	/*********************************************************************************************************************************
	 * 
	 * Initialization
	 * 
	 ********************************************************************************************************************************/
	public ProviderData(MarketDataManager marketData, String providerName, RequestRegistry feedClient) {
		super();
		this.marketData = marketData;
		this.providerName = providerName;
		this.feedClient = feedClient;
	}

	/*********************************************************************************************************************************
	 * 
	 * Methods
	 * 
	 ********************************************************************************************************************************/
	public String getProviderName() {
		return providerName;
	}

	/*********************************************************************************************************************************
	 * 
	 * Internals
	 * 
	 ********************************************************************************************************************************/
	public InstrumentData getInstrumentData(String symbol) {
		try {
			getNodeReadLock().lock();
			// Fast path under the node mutex; getNodeReadLock and getNodeWriteLock return the same
			// lock.
			InstrumentData instrumentData = instrumentDataByCode.get(symbol);
			if (instrumentData != null) {
				return instrumentData;
			}
		} finally {
			getNodeReadLock().unlock();
		}
		// The lock is released before creating, and createInstrumentData checks again, so a racing
		// thread gets the same instance.
		return createInstrumentData(symbol);
	}

	public MarketDataManager getMarketData() {
		return marketData;
	}

	public RequestRegistry getFeedClient() {
		return feedClient;
	}

	public void removeInstrumentData(InstrumentData instrumentData) {
		try {
			getNodeWriteLock().lock();
			// Interest is dropped only if the symbol was mapped, so removing the same instrument
			// twice lowers the count once. If the count reaches zero, this node closes from within
			// this locked block.
			if(instrumentDataByCode.remove(instrumentData.getSymbol()) != null){
				descreaseInterest();
			}
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	public final InstrumentData createInstrumentData(String symbol) {
		try {
			getNodeWriteLock().lock();
			InstrumentData instrumentData = instrumentDataByCode.get(symbol);
			if (instrumentData != null) {
				return instrumentData;
			}
			// The map entry and the interest increase happen in one lock hold, and
			// increaseInterest locks the same reentrant mutex again. For example, the first
			// instrument with no provider interests takes the count from 0 to 1 and triggers open.
			instrumentData = new InstrumentData(this, symbol);
			instrumentDataByCode.put(symbol, instrumentData);
			// Each instrument data holds an interest on this node
			increaseInterest();
			return instrumentData;
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	/**
	 * Passes straight through to the feed client and tracks nothing here, so callers must pair
	 * each subscribe with an unsubscribe.
	 */
	public final void subscribe(MonitorChartRequest request) {
		feedClient.addChartRequest(request);
	}

	public final void unsubscribe(MonitorChartRequest request) {
		feedClient.removeChartRequest(request);
	}

	public final void subscribe(MonitorPriceRequest request) {
		feedClient.addPriceRequest(request);
	}

	public final void unsubscribe(MonitorPriceRequest request) {
		feedClient.removePriceRequest(request);
	}

	@Override
	public void open() {
		providerLogger.debug("Opening provider data. {}",this);
		providerLogger.debug("Opening provider data. Done! {}",this);
	}

	@Override
	public void close() {
		providerLogger.debug("Closing provider data. {}",this);
		// Runs inside onInterestLost with the node mutex held and then takes the manager's write
		// lock; after this the node is no longer reachable through the manager.
		marketData.removeProviderData(this);
		providerLogger.debug("Closing provider data. Done! {}",this);
	}
	

	@Override
	public void onInterestGained(boolean firstInterest, ProviderInterest interestHandle) {
		// Only the first gain opens; later gains and local handles do nothing here.
		if (firstInterest) {
			open();
		}
	}

	@Override
	public void onInterestLost(boolean lastInterest, ProviderInterest interestHandle) {
		if (lastInterest) {
			close();
		}
	}


	@Override
	public String toString() {
		return "ProviderData ["+
				"providerName=" + providerName + ""+
				"]";
	}

}
