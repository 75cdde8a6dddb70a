/*
 * Keeps one instrument's bar chart at one time scale filled from a subscribed chart request, and
 * sends change events to registered listeners. Interests gained and lost through the inherited
 * node callbacks are filed by listener type and open or close the subscription.
 * ensureInterestPoints swaps in a larger request when more history is needed. A full data set
 * arrives through MonitorListener, rebuilds the chart in applyData and replays the quotes queued
 * meanwhile; after that, each live quote goes through addQuote into the Updater's single held bar.
 * flushPending must run before processUpdate for that bar to reach the chart, because
 * processUpdate clears it; chart writes take the node read lock first, then dataLock.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.ChartDataListener.BeforeIncreaseListener;
import com.veldefen.atas.framework.markets.ChartDataListener.FullListener;
import com.veldefen.atas.framework.markets.ChartDataListener.IncreaseListener;
import com.veldefen.atas.framework.markets.ChartDataListener.UpdateListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.monitor.ChartCallback;
import com.veldefen.atas.framework.markets.monitor.ChartDataSource;
import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.studies.chart.Chart;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;

import java.util.AbstractMap.SimpleEntry;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChartData2 extends InterestNode<ChartInterest> {

	public static final Logger log = LoggerFactory.getLogger(ChartData2.class);
	
	public final InstrumentData instrument;
	public final int timeScale;
	
	/**
	 * The request whose callbacks are honoured; callbacks carrying any other request are ignored,
	 * and null means no subscription, which open() and close() test.
	 */
	public volatile MonitorChartRequest monitor;
	
	public final InterestHandle2 chartInterest;
	
	/**
	 * Largest point count any interest has asked for; in this class only ensureInterestPoints
	 * writes it, and only upward, and open() subscribes nothing while it is 0.
	 */
	public int interestPoints = 0;
	
	/**
	 * Set by clearData and cleared by applyData; while it is set, addQuote drops quotes.
	 */
	public volatile boolean notAvailable = false;
	
	public final Chart chart;
	
	/**
	 * Guards chart content: taken after the node read lock in clearData, applyData and applyBar,
	 * and alone in getDataCopy. Being reentrant lets applyData take it again through calculate and
	 * applyBar.
	 */
	public Lock dataLock = new ReentrantLock();
	
	/**
	 * Each map is keyed by interest id and holds the listener with its interest; onInterestGained
	 * puts a listener into one map only.
	 */
	public Map<Long, Entry<BeforeIncreaseListener, ChartInterest>> beforeIncreaseListeners = new ConcurrentHashMap<Long, Map.Entry<BeforeIncreaseListener, ChartInterest>>();
	public Map<Long, Entry<IncreaseListener, ChartInterest>> afterIncreaseListeners = new ConcurrentHashMap<Long, Map.Entry<IncreaseListener, ChartInterest>>();
	public Map<Long, Entry<UpdateListener, ChartInterest>> afterUpdateListeners  = new ConcurrentHashMap<Long, Map.Entry<UpdateListener, ChartInterest>>();
	public Map<Long, Entry<FullListener, ChartInterest>> dataListeners = new ConcurrentHashMap<Long, Map.Entry<FullListener, ChartInterest>>();
	
	/**
	 * Set from the data source on a rebuild and from each accepted quote; 0 after clearData.
	 */
	public long lastTimeStamp = 0;
	
	public final Updater updater;
	
	public ChartData2(final InstrumentData instrument, final int timeScale) {
		this.instrument = instrument;
		this.timeScale = timeScale;
		this.chart = new Chart(new ChartSettings(this));
		this.chartInterest = new InterestHandle2(chart, 1, null);
		try {
			this.chartInterest.start();
		} catch (final MarketDataException e) {
		}
		this.updater = new Updater();
	}
	
	public final void clearData() {
		try {
			getNodeReadLock().lock();
			getDataLock().lock();
			// Marking the chart not available makes addQuote drop quotes until the next applyData,
			// and reset makes the Updater queue rather than build until then.
			notAvailable = true;
			lastTimeStamp = 0;
			this.chart.clearContent();
			this.updater.reset();
		} finally {
			getDataLock().unlock();
			getNodeReadLock().unlock();
		}
	}
	
	@Override
	public void close() {
		log.debug("Closing chart data. {}", this);
		// Without a subscription there is nothing to stop, and the chart content is left as it is.
		if (monitor == null) {
			return;
		}					
		log.debug("Stop monitoring chart. {}", this);
		this.getInstrument().getProvider().unsubscribe(monitor);
		// Nulling the field makes MonitorListener ignore any callback still in flight for the old
		// request.
		monitor = null;
		log.debug("Stop monitoring chart. Done! {}", this);
		clearData();
		instrument.releaseNode(this);
		log.debug("Closing chart data. Done! {}", this);
	}
	
	public final void notifyNotAvailable() {
		for (Entry<FullListener, ChartInterest> listener : dataListeners.values()) {
			listener.getKey().onChartDataNotAvailable(listener.getValue());
		}
	}
	
	public final void notifyRebuild() {
		for (Entry<FullListener, ChartInterest> listener : dataListeners.values()) {
			listener.getKey().onChartDataRebuild(listener.getValue());
		}
	}
	
	public boolean ensureInterestPoints(int points) {
		try {
			getNodeReadLock().lock();
			final int currentPoints = interestPoints;
			// Points only grow: a call with a count at or below the current one returns false and
			// changes nothing.
			if (currentPoints < points) {
				log.debug("Interest points increased from: {} to {} for chart data. {}", currentPoints, points, this);
				interestPoints = points;
				if (monitor != null) {
					// A new request is made only while both the chart and the current request hold
					// fewer values than needed. Example: the chart holds 150 bars, the request
					// asked for 200, and a call passes 500; 150 < 500 and 200 < 500, so a request
					// for 500 is sent carrying the count 150 and the last timestamp.
					if (chart.getTimeStamps().getValueCount() < interestPoints
							&& monitor.getPointsCount() < interestPoints) {
						final MonitorChartRequest oldMonitor = monitor; 
						// The field is cleared and then pointed at the new request before the old
						// one is stopped, so callbacks from the old request fail the identity
						// check.
						monitor = null;
						log.debug("Start new monitoring chart. {}", this);
						monitor = new MonitorChartRequest(instrument.getSymbol(), this.timeScale, interestPoints, chart.getTimeStamps().getValueCount(), chart.getTimeStamps().getValueUnchecked(chart.getTimeStamps().getValueCount() - 1), new MonitorListener());
						this.getInstrument().getProvider().subscribe(monitor);
						log.debug("Start new monitoring chart. Done! {}", this);						
						log.debug("Stop old monitoring chart. {}", this);
						this.getInstrument().getProvider().unsubscribe(oldMonitor);
						log.debug("Stop old monitoring chart. Done! {}", this);
					}
				}
				return true;
			}
			return false;
		} finally {
			getNodeReadLock().unlock();
		}
	}
	
	public void processUpdate() {
		// Only a held bar (Updater not idle) triggers events, and its hasData flag picks increase
		// over plain update notifications; clearBuffer then releases the bar so the next quote can
		// be taken.
		if (!this.updater.isIdle()) {
			if (updater.buffer.hasData) {
				notifyAfterIncrease();
			} else {
				notifyAfterUpdate();
			}
		}
		this.updater.clearBuffer();
	}
	
	public void prepareIncrease() {
		// Sends before-increase events for a held bar with data, without releasing it.
		if (!this.updater.isIdle()) {
			if (updater.buffer.hasData) {
				notifyBeforeIncrease();
			}
		}
	}
	
	public final Series getCloses() {
		return this.chart.getCloses();
	}
	
	public Map<String, Series> getDataCopy() {
		try {
			getDataLock().lock();
			// Copying under dataLock keeps the copy from mixing a rebuild or a bar write with old
			// content.
			return this.chart.getContentCopy();
		} finally {
			getDataLock().unlock();
		}
	}
	
	public final Lock getDataLock() {
		return dataLock;
	}
	
	public final Series getHighs() {
		return this.chart.getHighs();
	}
	
	public final Series getLows() {
		return this.chart.getLows();
	}
	
	public final Series getOpens() {
		return this.chart.getOpens();
	}
	
	public final Series getOutputSeries(final String seriesName) {
		return this.chart.getOutputSeries(seriesName);
	}
	
	public final Series getTimeStamps() {
		return this.chart.getTimeStamps();
	}
	
	public final Series getVolumes() {
		return this.chart.getVolumes();
	}
	
	public void flushPending() {
		// Writes the held bar into the chart; does nothing once processUpdate has released it.
		this.updater.flush();
	}
	
	public final boolean isNotAvailable() {
		return notAvailable;
	}
	
	@Override
	public void open() {
		log.debug("Opening chart data. {}", this);
		if (monitor == null) {
			if (interestPoints != 0) {
				// Content is cleared before the request is built, so the count and latest
				// timestamp passed describe the cleared chart.
				this.chart.clearContent();
				log.debug("Start monitoring chart. {}", this);
				monitor = new MonitorChartRequest(instrument.getSymbol(), this.timeScale, interestPoints
						, this.chart.getTimeStamps().getValueCount()
						, this.chart.getTimeStamps().getLatestValue(), new MonitorListener());
				this.getInstrument().getProvider().subscribe(monitor);
				log.debug("Start monitoring chart. Done! {}", this);	
				log.debug("Opening chart data. Done! {}", this);
			}
		}
	}
	
	@Override public String toString() {
		return "ChartData [timeScale=" + timeScale + ", instrumentData=" + instrument + "]";
	}	
	
	/**
	 * Callbacks are acted on only when they carry the current request; those from a replaced or
	 * closed request are dropped.
	 */
	public class MonitorListener implements ChartCallback {

		@Override public void onChartError(final MonitorChartRequest request, final String message) {
			getLogger().debug("Error in getting chart data (Error: {}). {}", message, ChartData2.this);
			if (monitor != request) {
				return;
			}
			// An error empties the chart and stops quotes before listeners hear that data is not
			// available.
			clearData();
			notifyNotAvailable();
		}
		
		@Override public void onChartData(final MonitorChartRequest request, final ChartDataSource data) {
			if (monitor != request) {
				return;
			}
			// The rebuild event follows applyData, so listeners see the new content with the
			// queued quotes already replayed.
			applyData(data);
			notifyRebuild();
		}
		
	}
	
	public String getSymbol() {
		return this.getInstrument().getSymbol();
	}
	
	public final void notifyBeforeIncrease() {
		// Before-increase listeners are called first, full listeners after them.
		for (Entry<BeforeIncreaseListener, ChartInterest> listener : beforeIncreaseListeners.values()) {
			listener.getKey().beforeChartDataIncreased(listener.getValue());
		}
		for (Entry<FullListener, ChartInterest> listener : dataListeners.values()) {
			listener.getKey().beforeChartDataIncreased(listener.getValue());
		}		
	}

	public int getTimeScale() {
		return timeScale;
	}

	public void removeStudy(final StudyData<?> study) {
		getLogger().debug("Remove study data from chart data. {} {}", study, this);
		try {
			getNodeWriteLock().lock();
			if (study != chart) {
				descreaseInterest();
			} else {
				study.unregisterInterest(this.chartInterest);
			}
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	public static Logger getLogger() {
		return log;
	}

	public final long getLastTimeStamp() {
		return lastTimeStamp;
	}

	public final InstrumentData getInstrument() {
		return instrument;
	}

	public SeriesFactory getSeriesFactory() {
		return this.getInstrument().getProvider().getMarketData().getStudyFactory();
	}

	@Override public void onInterestLost(final boolean newInterestStatus, final ChartInterest removedInterest) {
		if (removedInterest != null && removedInterest.getListener() != null) {
			// Tests types in the same order as onInterestGained, so the id is removed from the map
			// it was filed in.
			if (removedInterest.getListener() instanceof FullListener) {
				this.dataListeners.remove(removedInterest.getId());
			} else if (removedInterest.getListener() instanceof UpdateListener) {
				this.afterUpdateListeners.remove(removedInterest.getId());
			} else if (removedInterest.getListener() instanceof IncreaseListener) {
				this.afterIncreaseListeners.remove(removedInterest.getId());
			} else if (removedInterest.getListener() instanceof BeforeIncreaseListener) {
				this.beforeIncreaseListeners.remove(removedInterest.getId());
			}			
		}
		// A true flag here closes the subscription.
		if (newInterestStatus) {
			this.close();
		}
	}

	public String getFeedName() {
		return this.getInstrument().getProvider().getProviderName();
	}

	public Chart getChart() {
		return this.chart;
	}
	
	public int getInterestPoints() {
		return interestPoints;
	}

	public void addStudy(final StudyData<?> study) {
		getLogger().debug("Add study data to chart data. {} {}", study, this);
		try {
			getNodeWriteLock().lock();
			// Under the node write lock, the node's own chart study gets chartInterest registered
			// on it; every other study is counted through increaseInterest.
			if (study != chart) {
				increaseInterest();
			} else {
				study.registerInterest(this.chartInterest);
			}
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	@Override public void onInterestGained(final boolean oldInterestStatus, final ChartInterest newInterest) {
		if (newInterest != null && newInterest.getListener() != null) {
			// FullListener is tested first and UpdateListener before IncreaseListener, because
			// each extends the types tested after it; a listener is filed only under its most
			// specific type, so no event reaches it twice.
			if (newInterest.getListener() instanceof FullListener) {
				this.dataListeners.put(newInterest.getId(), new SimpleEntry<FullListener, ChartInterest>((FullListener)newInterest.getListener(), newInterest));
			} else if (newInterest.getListener() instanceof UpdateListener) {
				this.afterUpdateListeners.put(newInterest.getId(), new SimpleEntry<UpdateListener, ChartInterest>((UpdateListener)newInterest.getListener(), newInterest));
			} else if (newInterest.getListener() instanceof IncreaseListener) {
				this.afterIncreaseListeners.put(newInterest.getId(), new SimpleEntry<IncreaseListener, ChartInterest>((IncreaseListener)newInterest.getListener(), newInterest));
			} else if (newInterest.getListener() instanceof BeforeIncreaseListener) {
				this.beforeIncreaseListeners.put(newInterest.getId(), new SimpleEntry<BeforeIncreaseListener, ChartInterest>((BeforeIncreaseListener)newInterest.getListener(), newInterest));
			}
		}
		// A true flag here opens the subscription; open() itself does nothing when a request
		// exists or no points are wanted.
		if (oldInterestStatus) {
			open();
		}
	}
	
	public final void notifyAfterUpdate() {
		for (Entry<UpdateListener, ChartInterest> listener : afterUpdateListeners.values()) {
			listener.getKey().afterChartDataUpdated(listener.getValue());
		}
		for (Entry<FullListener, ChartInterest> listener : dataListeners.values()) {
			listener.getKey().afterChartDataUpdated(listener.getValue());
		}
	}
	
	public final void applyData(final ChartDataSource data) {
		try {								
			getNodeReadLock().lock();
			getDataLock().lock();
			// Seven arrays are read by numeric key and passed in the order rebuildContent takes
			// them.
			notAvailable = false;
			lastTimeStamp = data.getTimestamp();
			final double[] timeStamps = data.getValues((short) 100);
			final double[] opens = data.getValues((short) 101);
			final double[] highs = data.getValues((short) 102);
			final double[] lows = data.getValues((short) 103);
			final double[] closes = data.getValues((short) 104);
			final double[] volumes = data.getValues((short) 105);
			final double[] oi = data.getValues((short) 106);
			chart.rebuildContent(timeStamps, opens, highs, lows, closes, volumes, oi);
			// calculate holds the Updater monitor, so a concurrent addQuote waits until the
			// backlog is replayed and ready is set.
			updater.calculate();
		} finally {
			getDataLock().unlock();
			getNodeReadLock().unlock();
		}
	}
	
	/**
	 * Called for the held bar by flush and for each completed bar by calculate; dataLock is
	 * reentrant, so the calls made from calculate inside applyData do not block on it.
	 */
	public final void applyBar(final Bar2 bar) {
		try {
			getNodeReadLock().lock();
			getDataLock().lock();
			chart.updateContent(bar.timeStamp, bar.open, bar.high, bar.low, bar.close, bar.volume, bar.openInterest, bar.hasData);
		} finally {
			getDataLock().unlock();
			getNodeReadLock().unlock();
		}
	}
	
	public void addQuote(final double open, final double high, final double low, final double close, final long timeStamp) {		
		// Quotes are dropped from clearData until the next applyData.
		if (notAvailable) {
			return;
		}
		// lastTimeStamp moves only when the Updater took the quote into its held bar.
		if (updater.offer(open, high, low, close, timeStamp)) {
			this.lastTimeStamp = timeStamp;
		}
	}
	
	public final void notifyAfterIncrease() {
		// UpdateListener extends IncreaseListener, so update listeners also get increase events;
		// full listeners come last.
		for (Entry<IncreaseListener, ChartInterest> listener : afterIncreaseListeners.values()) {
			listener.getKey().afterChartDataIncreased(listener.getValue());
		}
		for (Entry<UpdateListener, ChartInterest> listener : afterUpdateListeners.values()) {
			listener.getKey().afterChartDataIncreased(listener.getValue());
		}
		for (Entry<FullListener, ChartInterest> listener : dataListeners.values()) {
			listener.getKey().afterChartDataIncreased(listener.getValue());
		}
	}	
	
	/**
	 * Holds at most one bar built from live quotes (buffer) and queues quotes in pendingQuotes
	 * until the chart is rebuilt; idle true means no bar is held.
	 */
	public class Updater {
		public ChartBarBuilder calculator = new ChartBarBuilder(getChart());
		public List<Quote> pendingQuotes = new LinkedList<Quote>();
		public Bar2 buffer = new Bar2();
		public AtomicBoolean idle = new AtomicBoolean(true);
		/**
		 * False until calculate replays the queue; reset sets it back.
		 */
		public boolean ready = false;
		
		public Updater() {
		}	
		
		public final void reset() {
			clearBuffer();
			ready = false;
		}
		
		public final void flush() {
			if (!idle.get()) {
				applyBar(buffer);
			}
		}
		
		public final void calculate() {
			synchronized (this) {
				final Bar2 bar = new Bar2();
				// Each queued quote feeds a scratch bar, and whenever addTick returns true the bar
				// is written to the chart and reset. Example: five quotes where addTick returns
				// true on the second and fifth write two bars.
				for (Quote quote : pendingQuotes) {
					if (calculator.addTick(getInstrument().getSession(), quote.open, quote.high, quote.low, quote.close, bar)) {
						applyBar(bar);
						bar.clear();
					}
				}
				// The queue is replaced, any held bar released and ready set under the same
				// monitor, so offer sees either the old queue or ready set.
				pendingQuotes = new LinkedList<Quote>();
				clearBuffer();
				ready = true;
			}
		}
		
		public final boolean offer(final double open, final double high, final double low, final double close, final long timeStamp) {
			// Until the chart content has been built, quotes are queued and replayed in calculate()
			synchronized (this) {
				if (!ready) {
					pendingQuotes.add(new Quote(open, high, low, close));
					idle.set(true);
					return false;
				}
			}
			// Only one bar can be held: while idle is false, each further quote is refused with
			// false until clearBuffer releases the bar.
			if (!idle.compareAndSet(true, false)) {
				return false;
			}
			// When addTick returns false the buffer is released again and the quote is reported as
			// not taken.
			if (!calculator.addTick(getInstrument().getSession(), open, high, low, close, buffer)) {
				idle.set(true);
				return false;
			}
			return true;
		}	
		
		public final void clearBuffer() {
			// Only a held bar is cleared, and the compare-and-set lets just one of two racing
			// callers release it.
			if (this.idle.compareAndSet(false, true)) {
				this.buffer.clear();
			}
		}

		public final boolean isIdle() {
			return this.idle.get();
		}		
		
	}
	
	/**
	 * Fields hold NaN when unset; clear restores that state with hasData false so the bar can be
	 * reused.
	 */
	public static class Bar2 {
		public double timeStamp = Double.NaN;
		public double open = Double.NaN;
		public double high = Double.NaN;
		public double low = Double.NaN;
		public double close = Double.NaN;
		public double volume = Double.NaN;
		public double openInterest = Double.NaN;
		public boolean hasData = false;
		
		public Bar2() {
		}

		public void clear() {
			timeStamp = Double.NaN;
			open = Double.NaN;
			high = Double.NaN;
			low = Double.NaN;
			close = Double.NaN;
			volume = Double.NaN;
			openInterest = Double.NaN;
			hasData = false;
		}
		
	}
	
	/**
	 * Carries only prices, so queued quotes are replayed without their timestamps.
	 */
	public static class Quote {
		public double open;
		public double high;
		public double low;
		public double close;
		
		public Quote(final double open, final double high, final double low, final double close) {
			this.open = open;
			this.high = high;
			this.low = low;
			this.close = close;
		}		
	}	
	
}
