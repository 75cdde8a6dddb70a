package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.monitor.ChartDataSource;
import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.RequestRegistry;
import com.veldefen.atas.framework.markets.monitor.SeriesRegistry;
import com.veldefen.atas.framework.markets.series.impl.CircularSeriesFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A feed for the engine's tests: it keeps the chart requests the engine places and answers each with
 * bars made by a rule (or with the bars a test sets), either at once or when the test delivers them.
 */
class TestFeed implements RequestRegistry, SeriesRegistry {

	static final String PROVIDER = "test";

	final Map<String, RequestRegistry> registries = new HashMap<>();
	final List<MonitorChartRequest> chartRequests = new ArrayList<>();
	final List<MonitorPriceRequest> priceRequests = new ArrayList<>();
	final MarketDataManager manager;
	/** Bars a test sets: time, open, high, low, close, volume, open interest; oldest first. */
	double[][] bars;
	boolean answerAtOnce = true;

	TestFeed() {
		registries.put(PROVIDER, this);
		manager = new MarketDataManager(this, new CircularSeriesFactory(2000, null));
	}

	/** Opens a chart of symbol on the time scale with the points wanted, through the interest tree. */
	ChartInterest openChart(String symbol, int timeScale, int points) throws Exception {
		ProviderInterest provider = manager.openProviderInterest(PROVIDER);
		return provider.subscribeInstrument(symbol).requestChartNow(timeScale, points, null);
	}

	/** The rule for made-up bars: a wave with a drift, so that every study sees rises and falls. */
	static double[][] makeBars(int count, int timeScale) {
		double[][] b = new double[7][count];
		double prev = 100;
		for (int i = 0; i < count; i++) {
			double close = 100 + 10 * Math.sin(i / 7.0) + i * 0.05 + ((i * 37) % 11 - 5) * 0.3;
			b[0][i] = 1_700_000_000L + (long) i * timeScale;
			b[1][i] = prev;
			b[2][i] = Math.max(prev, close) + 0.5 + (i % 3) * 0.2;
			b[3][i] = Math.min(prev, close) - 0.5 - (i % 4) * 0.1;
			b[4][i] = close;
			b[5][i] = 1000 + (i * 53) % 400;
			b[6][i] = 5000 + i;
			prev = close;
		}
		return b;
	}

	void deliver(MonitorChartRequest request) {
		final double[][] b = bars != null ? bars : makeBars(request.getPointsCount(), request.getTimeScale());
		request.getCallback().onChartData(request, new ChartDataSource() {
			@Override
			public double[] getValues(short field) {
				return b[field - 100].clone();
			}

			@Override
			public long getTimestamp() {
				return (long) b[0][b[0].length - 1];
			}
		});
	}

	@Override
	public RequestRegistry getSeries(String key) {
		return registries.remove(key);
	}

	@Override
	public void putSeries(String key, RequestRegistry registry) {
		registries.put(key, registry);
	}

	@Override
	public void addChartRequest(MonitorChartRequest request) {
		chartRequests.add(request);
		if (answerAtOnce) {
			deliver(request);
		}
	}

	@Override
	public void removeChartRequest(MonitorChartRequest request) {
		chartRequests.remove(request);
	}

	@Override
	public void addPriceRequest(MonitorPriceRequest priceRequest) {
		priceRequests.add(priceRequest);
	}

	@Override
	public void removePriceRequest(MonitorPriceRequest priceRequest) {
		priceRequests.remove(priceRequest);
	}
}
