/*
 * Holds the live quote fields of one symbol on one provider and feeds them into chart nodes kept
 * per time scale. The first interest opens a price subscription and the last closes it. Each
 * update is taken by the DataCollector and applied to the nodes against the fields held so far.
 * The collected fields are then published under the data lock, the nodes are flushed, and each
 * stored handler is told of a refresh or a detach before the collector returns to pending.
 */
package com.veldefen.atas.framework.markets;

import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.constants.DoubleConstants;
import app.util.constants.LongCache;
import com.veldefen.atas.framework.markets.map.ShortHashMap;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.PriceCallback;
import com.veldefen.atas.framework.markets.monitor.PriceData;

public class InstrumentData extends InterestNode<InstrumentInterest> {
	public static final Logger logger = LoggerFactory.getLogger(InstrumentData.class);
	
	public static final short[] EMPTY_KEYS = new short[]{};
	
	public final String symbol;
	public final ProviderData provider;
	public final InstrumentMetaData session;
	public long lastUpdate;
	
	public MonitorPriceRequest feed;
	
	/**
	 * Last published field values by key; a complete update replaces them with copies of the
	 * collected maps, and a partial one merges into them.
	 */
	public ShortHashMap<String> stringFields = new ShortHashMap<>(0);
	public ShortHashMap<Double> doubleFields = new ShortHashMap<>(0);
	/**
	 * subscribedKeys grows as new keys arrive; requestedKeys is always the key array of the latest
	 * published update.
	 */
	public short[] subscribedKeys = EMPTY_KEYS, requestedKeys = EMPTY_KEYS;
	
	public NodeMap nodes = new NodeMap();

	public Map<Long, Map.Entry<InterestHandler, InstrumentInterest>> interestEntries = new ConcurrentHashMap<>();

    public class DataCollector{
    	/**
    	 * Lets one update through at a time: pending is true while waiting, accept flips it to
    	 * false and reset flips it back, so a second update arriving before reset is refused.
    	 */
    	public boolean hasSnapshot = false, dirty = false;
    	public AtomicBoolean pending = new AtomicBoolean(true);

		public ShortHashMap<String> collectedStrings = new ShortHashMap<>(0);
		public ShortHashMap<Double> collectedDoubles = new ShortHashMap<>(0);
		public short[] keys = new short[0];
    	
		public final boolean accept(PriceData update){
			if(pending.compareAndSet(true, false)){
				collectData(update.getStatuses(), update.getSymbols());
				// dirty follows the snapshot flag, so a complete update later replaces all held
				// fields and ends in onRefreshed, while a partial one merges and ends in
				// onDetached.
				hasSnapshot = update.isComplete();
				dirty = hasSnapshot;
				return true;
			}
			
			return false;
		}
    	
		public final void publish(){
			if(!pending.get())
				updateFields(keys, collectedStrings, collectedDoubles, dirty);
		}

		public final void reset(){
			if(pending.compareAndSet(false, true)){
				if(dirty){
					collectedStrings = new ShortHashMap<>(0);
					collectedDoubles = new ShortHashMap<>(0);
				}
				else{
					collectedStrings.clear();
					collectedDoubles.clear();
				}
				
				dirty = false;
			}
		}
		
		/**
		 * Keys are kept by reference and values are read at the same index, so values must be at
		 * least as long as keys. Each value is also parsed as a double: "1.25" gives 1.25, while
		 * null or "abc" gives NaN.
		 */
		public final void collectData(short[] keys, String[] values) {
			this.keys = keys;
	        session.applyMetaData(keys, values);
			
	        for (int i = 0; i < this.keys.length; i++) {
				short key = this.keys[ i ];
				String val = values[ i ];
				
				collectedStrings.put(key, val);
				Double tempVal;
				try {
					if (val != null)
						tempVal = new Double(val);
					else
						tempVal = DoubleConstants.NAN;
				}
				catch (NumberFormatException e) {
					tempVal = DoubleConstants.NAN;
					try{
						if (logger.isDebugEnabled())
							logger.debug("NumberFormatException.collectData {} for {} ", e.getMessage(), key);
					}catch(Throwable t){}
				}
				collectedDoubles.put(key, tempVal);
			}
		}
    }
    
    public DataCollector collector = new DataCollector();
  
    
	public class PriceListener implements PriceCallback {
		@Override
		public void onPriceError(final MonitorPriceRequest source, String cause) {
			logger.debug("Error getting price data (Error: {}). {}", cause, InstrumentData.this);
			
			// Callbacks from a request that is no longer the current feed, such as one dropped by
			// close, are ignored.
			if(feed != source)
				return;
			
			// Clears the held fields and sets the nodes' price-field state to -1 so the next
			// update picks it again, then calls onAttached for each stored handler.
			clearData();
			notifyAttached();
       }

		@Override
		public void onPriceData(MonitorPriceRequest source, final PriceData update) {
			if(feed != source)
				return;

			if(!collector.accept(update)){
				logger.debug("Price update ignored");
				return;
			}

			// Runs before publish, so the nodes compare the new values with the fields held from
			// the previous update; a change in field 5, or a complete update, lets a quote
			// through.
			nodes.onUpdate(session, collector.collectedDoubles, doubleFields, collector.hasSnapshot, update.getTimestamp());
			
			lastUpdate = update.getTimestamp();

			// Order matters: nodes prepare, nodes flush pending and the collected fields are
			// published, then nodes process, handlers are notified and the collector is reset.
			activateNodes();
			deactivateNodes();
			
			flushUpdates();
		}
	}
	
	
	public InstrumentData(ProviderData provider, String symbol) {
		//Per-thread value that is created but never kept
		new ThreadLocal<Long> () {
			@Override public Long initialValue() {
				return LongCache.MAX_LONG;
			}
		};
		this.provider = provider;
		this.symbol = symbol;

		this.session = new InstrumentMetaData();
	}

	public final void updateFields(short[] requestKeys, ShortHashMap<String> keyStrings, ShortHashMap<Double> keyDouble, boolean set) {
		try{
			getDataLock().lock();
			
			this.requestedKeys = requestKeys;
			
			if (set) {
				this.subscribedKeys = new short[requestKeys.length];
				System.arraycopy(requestKeys, 0, subscribedKeys, 0, requestKeys.length);
	
				this.stringFields = keyStrings.clone();
				this.doubleFields = keyDouble.clone();
			}
			else {
				// Merge: a key is appended to subscribedKeys only when put returns no previous
				// string. With subscribedKeys {3} and keys {3, 9}, key 3 keeps its place and 9 is
				// added, giving {3, 9}.
				for (short field : requestKeys) {
					String old = this.stringFields.put(field, keyStrings.get(field));
	
					if (old == null) {
						short[] tmp = new short[this.subscribedKeys.length + 1];
						System.arraycopy(this.subscribedKeys, 0, tmp, 0, this.subscribedKeys.length);
						tmp[this.subscribedKeys.length] = field;
						this.subscribedKeys = tmp;
					}
	
					this.doubleFields.put(field, keyDouble.get(field));
				}
			}
		}
		finally{
			getDataLock().unlock();
		}
	}
	

	public final void notifyAttached() {
		for (Map.Entry<InterestHandler, InstrumentInterest> entry : interestEntries.values()) {
			entry.getKey().onAttached(entry.getValue());
		}
	}
	public final void notifyDetached() {
		for (Map.Entry<InterestHandler, InstrumentInterest> entry : interestEntries.values()) {
			entry.getKey().onDetached(entry.getValue());
		}
	}
	
	public final void notifyRefreshed() {
		for (Map.Entry<InterestHandler, InstrumentInterest> entry : interestEntries.values()) {
			entry.getKey().onRefreshed(entry.getValue());
		}
	}
	
	/**
	 * Holds the data lock so it cannot interleave with updateFields; the collector is reset only
	 * if it had taken an update.
	 */
	public final void clearData(){
		try{
			getDataLock().lock();
			nodes.reset();
			collector.reset();
			
			stringFields = new ShortHashMap<>(0);
			doubleFields = new ShortHashMap<>(0);
			requestedKeys = subscribedKeys = EMPTY_KEYS;
		}
		finally{
			getDataLock().unlock();
		}
	}
	
	public void flushUpdates(){
		this.nodes.flushNodes();

		// A complete snapshot ends in onRefreshed for each handler, and any other accepted update
		// ends in onDetached.
		if(collector.dirty)
			notifyRefreshed();
		else
			notifyDetached();
		
		collector.reset();
	}
	
	public void activateNodes(){
		this.nodes.activateNodes();
	}
	
	public void deactivateNodes(){
		this.nodes.deactivateNodes();
		collector.publish();
	}
	
	public final Lock getDataLock(){
		return dataLock;
	}
	
	public final Lock dataLock = new ReentrantLock();

	@Override
	public void open() {
		logger.debug("Opening instrument data. {}", this);

		if (feed != null)
			return;

		logger.debug("Start monitoring price. {}", this);
		feed = new MonitorPriceRequest(symbol, new PriceListener());
		provider.subscribe(feed);
		
		logger.debug("Start monitoring price. Done! {}", this);

		logger.debug("Opening instrument data. Done! {}", this);
	}

	@Override
	public void close() {
		logger.debug("Closing instrument data. {}", this);
		if (feed == null)
			return;

		logger.debug("Stop monitoring price. {}", this);
		provider.unsubscribe(feed);
		
		// Clearing feed makes any late callback from the old request fail the feed check in
		// PriceListener.
		feed = null;
		logger.debug("Stop monitoring price. Done! {}", this);

		provider.removeInstrumentData(this);

		logger.debug("Closing instrument data. Done! {}", this);
	}

	@Override
	public void onInterestGained(boolean firstInterest, InstrumentInterest interest) {
		if (interest != null && interest.getListener() != null) {
			interestEntries.put(interest.getId(), new AbstractMap.SimpleEntry<>(interest.getListener(), interest));
		}

		if (firstInterest) {
			open();
		}
	}

	@Override
	public void onInterestLost(boolean lastInterest, InstrumentInterest interest) {
		if (interest != null && interest.getListener() != null) {
			interestEntries.remove(interest.getId());
		}

		if (lastInterest) {
			close();
		}
	}
	
	
	@Override
	public String toString() {
		return "InstrumentData [symbol=" + symbol + ", providerData=" + provider + "]";
	}

	public final String getSymbol() {
		return symbol;
	}

	public final ProviderData getProvider() {
		return provider;
	}

	public final InstrumentMetaData getSession() {
		return session;
	}
	
	public ChartData2 findNode(int time){
		ChartData2 node;
		
		//The nodes should be guarded by this instrument node
		try{
			getNodeReadLock().lock();
			node = nodes.getNode(time);
		}
		finally{
			getNodeReadLock().unlock();
		}
		
		// A miss under the read lock falls through to getOrCreateNode, which looks again under the
		// write lock, so two callers racing on the same time scale get one node.
		if(node != null)
			return node;
		
		return getOrCreateNode(time);
	}
	
	public final ChartData2 getOrCreateNode(int time){
		try{
			getNodeWriteLock().lock();
			
			Integer nodeTime = Integer.valueOf(time);
			ChartData2 node = nodes.getNode(nodeTime);
			// Each node created calls increaseInterest on this instrument, and releaseNode calls
			// descreaseInterest only when a node was actually removed.
			if(node == null){
				node = new ChartData2(this, time);
				nodes.putNode(nodeTime, node);
				this.increaseInterest();
			}
			
			return node;
		}
		finally{
			getNodeWriteLock().unlock();
		}
	}
	
	public void releaseNode(ChartData2 node){
		try{
			getNodeWriteLock().lock();
			
			Integer nodeTime = Integer.valueOf(node.getTimeScale());
			ChartData2 result = nodes.removeNode(nodeTime);
			if(result != null)
				this.descreaseInterest();
		}
		finally{
			getNodeWriteLock().unlock();
		}
	}
}
