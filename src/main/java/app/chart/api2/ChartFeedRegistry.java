/*
 * Keeps one ChartFeedSession per instrument key and acts as the SeriesRegistry of the
 * MarketDataManager it creates. fetchChartData turns an instrument into a key, recording the
 * instrument under that key, then opens a provider interest and an instrument subscription and
 * requests a chart. getSeries builds a session lazily from the subclass's createChartDataSource
 * and the recorded instrument, and putSeries drops both entries. Series released by the series
 * factory go to handleChartUpdate, which forwards their chart data to the shared SnapshotCache.
 */
package app.chart.api2;

import app.chart.cache.SnapshotCache;
import app.chart.feed.ChartRequestBase;

import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InstrumentInterest;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.ProviderInterest;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;
import com.veldefen.atas.framework.markets.monitor.SeriesRegistry;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.SeriesListener;
import com.veldefen.atas.framework.markets.series.impl.CircularSeriesFactory;
import com.veldefen.common.NDChartInstrument;

import java.util.HashMap;
import java.util.Map;

public abstract class ChartFeedRegistry implements SeriesRegistry {

	//
	// Member Variables
	//

	public final SnapshotCache chartSink;
	/**
	 * One session per key; every access holds this map's own lock.
	 */
	public final Map<String,ChartFeedSession> sessions;
	public final Map<String,NDChartInstrument> instruments;
	public final MarketDataManager marketManager;

	//
	// Constructors
	//

	public ChartFeedRegistry(SnapshotCache chartSink) {
		this.chartSink = chartSink;
		this.sessions = new HashMap<String, ChartFeedSession>();
		this.instruments = new HashMap<String, NDChartInstrument>();
		// The series factory calls this listener when a series is released, so chart data reaches
		// chartSink without polling.
		SeriesListener listener = new SeriesListener() {
			@Override
			public void onSeriesReleased(ModifiableSeries series) {
				forwardFeedEvent(ChartFeedRegistry.this, series);
			}
		};
		this.marketManager = new MarketDataManager(this, new CircularSeriesFactory(CircularSeriesFactory.getDefault().initialSize, listener));
	}

	//
	// SeriesRegistry Impl
	//

	@Override
	public final RequestRegistry getSeries(String key) {
		// Lookup and creation share one lock, so concurrent calls for the same key get the same
		// session; the instruments lock is never held while waiting for this one.
		synchronized (this.sessions) {
			ChartFeedSession monitor = this.sessions.get(key);
			if (monitor == null) {
				ChartRequestBase dataSource = this.createChartDataSource(key);
				NDChartInstrument instrument;
				synchronized (instruments) {
					// Null when no instrument was recorded for the key, or when putSeries removed
					// it.
					instrument = instruments.get(key);
				}
				monitor = new ChartFeedSession(instrument, key, dataSource);
				this.sessions.put(key, monitor);
			}
			return monitor;
		}
	}

	@Override
	public final void putSeries(String key, RequestRegistry monitor) {
		synchronized (this.sessions) {
			// The monitor argument is not used; whatever is stored under the key is removed.
			this.sessions.remove(key);
		}
		synchronized (this.instruments) {
			this.instruments.remove(key);
		}
	}

	public final MarketDataManager getMarketManager() {
		return this.marketManager;
	}

	//
	// Other Methods
	//

	public abstract ChartRequestBase createChartDataSource(String key);

	/**
	 * Creates and returns a new {@link ChartInterest} object, based on the specified parameters.
	 * The {@link ChartInterest} is not registered yet, meaning that you will have to do this
	 * yourself, after this method has successfully returned the {@link ChartInterest}.
	 */
	public ChartInterest fetchChartData(NDChartInstrument instrument, int bars, int indent, ChartDataListener.FullListener listener) throws MarketDataException {
		InstrumentInterest instrumentInterest = null;
		ProviderInterest providerInterest = null;
		try {
			String key = this.buildInstrumentKey(instrument);
			providerInterest = this.marketManager.openProviderInterest(key);
			instrumentInterest = providerInterest.subscribeInstrument(instrument.getSymbol());
			return instrumentInterest.requestChart(bars, indent, listener);
		}
		finally {
			// Closed in reverse order of opening, and on success only after the ChartInterest has
			// been created; close errors are ignored, so they never replace the result or an
			// exception from the try block.
			if (instrumentInterest != null) {
				try {
					instrumentInterest.close();
				}
				catch (MarketDataException e) { }
			}
			if (providerInterest != null) {
				try {
					providerInterest.close();
				}
				catch (MarketDataException e) { }
			}
		}
	}

	public final String buildInstrumentKey(NDChartInstrument instrument) {
		// For symbol ABC, provider P1 and field Last the key is ABC|P1|Last; a later getSeries for
		// that key finds the instrument recorded here.
		String key = instrument.getSymbol() + "|" + instrument.getProvider() + "|" + instrument.getField().getName();
		synchronized (this.instruments) {
			this.instruments.put(key, instrument);
		}
		return key;
	}

	public final void handleChartUpdate(ModifiableSeries series) {
		StudyData<?> studyData = series.getStudy();
		String studyCode = studyData.getStudyCode();
		// Only series holding at least one timestamp with study code CHART reach the cache; all
		// others are dropped.
		if (studyData.getTimeStamps().getValueCount() > 0 && studyCode.equals("CHART")) {
			ChartData2 chart = studyData.getChartData();
			this.chartSink.addIfAbsent(chart);
		}
	}

	public static void forwardFeedEvent(ChartFeedRegistry forwarder, ModifiableSeries series) {
		forwarder.handleChartUpdate(series);
	}
}
