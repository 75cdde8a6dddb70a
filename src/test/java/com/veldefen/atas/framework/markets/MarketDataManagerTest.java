/*
 * Drives the market data manager through TestFeed, which records every chart and price request and
 * answers it either at once or when a test calls deliver. Each test opens a chart through the
 * provider and instrument interests, opens a study on it through the registry, then acts on the
 * feed with a late or repeated delivery, a chart error, a new bar or tick, or a price snapshot.
 * The listener below turns study callbacks into words in events, so a test checks which callbacks
 * ran, and in what order, by comparing events as a string. Events is cleared just before the step
 * under test, so earlier callbacks never count.
 */
package com.veldefen.atas.framework.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.PriceData;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The interest tree from the feed to a study: its error paths (unknown names, too few points, a
 * failing feed) and its rebuilds and updates.
 */
public class MarketDataManagerTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own feed, manager and
	 * request lists, and requests or interests of one test never reach another.
	 */
	final TestFeed feed = new TestFeed();
	final List<String> events = new ArrayList<>();
	/**
	 * Each callback appends one fixed word, and the assertions match these words. A feed error is
	 * thus expected to call onUpdate, which logs cleared. A new bar is expected to call onRemoved,
	 * which logs increased, and a tick onDetached, which logs updated.
	 */
	final StudyInterestListener listener = new StudyInterestListener() {
		@Override
		public void onAttached(InterestHandle2 handle) {
			events.add("rebuilt");
		}

		@Override
		public void onDetached(InterestHandle2 handle) {
			events.add("updated");
		}

		@Override
		public void onUpdate(InterestHandle2 handle) {
			events.add("cleared");
		}

		@Override
		public void onRemoved(InterestHandle2 handle) {
			events.add("increased");
		}
	};

	/**
	 * Builds settings for a study with a single parameter and with inputs looked up by name among
	 * the chart's output series, for example closes. It opens the study with the shared listener
	 * so that its callbacks land in events.
	 */
	InterestHandle2 open(ChartData2 chartData, String code, String param, Object value, String... inputs) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put(param, value);
		Map<String, Series> series = new HashMap<>();
		for (String input : inputs) {
			series.put(input, chartData.getOutputSeries(input));
		}
		StudyDataSettings settings = StudiesRepository.getInstance().getStudySettings(code, params, series);
		return feed.manager.openStudyInterest(settings, 1, listener);
	}

	@Test
	public void unknownProviderAndStudyAreRefused() throws Exception {
		try {
			// Only TestFeed.PROVIDER is registered with the feed, so any other provider name must
			// throw MarketDataException.
			feed.manager.openProviderInterest("nobody");
			fail();
		} catch (MarketDataException expected) {
		}
		try {
			// An unknown study code must be refused by the registry itself, before any interest is
			// opened.
			StudiesRepository.getInstance().getStudySettings("NOSUCH", new HashMap<>(), new HashMap<>());
			fail();
		} catch (MarketDataException expected) {
		}
	}

	@Test
	public void tooFewPointsLeaveTheStudyEmptyUntilDataComes() throws Exception {
		feed.bars = IndicatorValuesTest.bars(1, 2);
		// With answers held back, the chart has no data until the test delivers. The first
		// delivery brings two bars, too few for EMA 3, so the study opened next has no values.
		feed.answerAtOnce = false;
		ChartInterest chart = feed.openChart("FEW", 3600, 2);
		feed.deliver(feed.chartRequests.get(0));
		InterestHandle2 ema = open(chart.getChartData(), "EMA", "period", 3, "closes");
		assertEquals(0, ema.getStudy().getOutputSeries("main").getValueCount());

		// With six closes, delivering the last request placed rebuilds the EMA. It is seeded with
		// 7/3, then each value moves halfway to the next close, ending at 59/12, and the listener
		// hears exactly one onAttached.
		feed.bars = IndicatorValuesTest.bars(1, 2, 4, 3, 5, 6);
		events.clear();
		feed.deliver(feed.chartRequests.get(feed.chartRequests.size() - 1));
		IndicatorValuesTest.assertValues(ema.getStudy().getOutputSeries("main"), 59 / 12.0, 23 / 6.0, 8 / 3.0, 7 / 3.0);
		assertEquals("[rebuilt]", events.toString());
		ema.close();
	}

	@Test
	public void aRebuildOnTheSameDataGivesTheSameValues() throws Exception {
		feed.bars = IndicatorValuesTest.bars(10, 11, 10.5, 11.5, 12, 11);
		ChartInterest chart = feed.openChart("AGAIN", 3600, 6);
		InterestHandle2 rsi = open(chart.getChartData(), "RSI", "period", 3, "closes");
		// The chart was answered as it opened. A second delivery of the same six bars rebuilds the
		// RSI, which must still give the hand-worked values.
		feed.deliver(feed.chartRequests.get(feed.chartRequests.size() - 1));
		IndicatorValuesTest.assertValues(rsi.getStudy().getOutputSeries("main"), 50, 100 - 100 / 6.5, 80);
		rsi.close();
	}

	@Test
	public void aFeedErrorClearsTheStudies() throws Exception {
		feed.bars = IndicatorValuesTest.bars(1, 2, 4, 3, 5, 6);
		ChartInterest chart = feed.openChart("FAIL", 3600, 6);
		InterestHandle2 ema = open(chart.getChartData(), "EMA", "period", 3, "closes");
		events.clear();
		MonitorChartRequest request = feed.chartRequests.get(feed.chartRequests.size() - 1);
		// The error goes straight to the request's callback. The study must then be marked not
		// available and left empty, and onUpdate must be the only callback.
		request.getCallback().onChartError(request, "no data");
		assertTrue(ema.getStudy().isNotAvailable());
		assertEquals(0, ema.getStudy().getOutputSeries("main").getValueCount());
		assertEquals("[cleared]", events.toString());
		ema.close();
	}

	@Test
	public void aNewBarExtendsAndATickUpdatesTheStudy() throws Exception {
		feed.bars = IndicatorValuesTest.bars(1, 2, 4, 3, 5, 6);
		ChartData2 chartData = feed.openChart("LIVE", 3600, 6).getChartData();
		InterestHandle2 ema = open(chartData, "EMA", "period", 3, "closes");
		events.clear();
		// A bar with hasData true at the next hour is taken as a new bar. The same object sent
		// again with hasData false is expected to replace that bar's value as a tick.
		ChartData2.Bar2 bar = new ChartData2.Bar2();
		bar.timeStamp = 1_700_000_000L + 6 * 3600L;
		bar.open = bar.high = bar.low = bar.close = 7;
		bar.volume = 100;
		bar.hasData = true;
		chartData.applyBar(bar);
		// The new bar appends 7 / 2 + 59 / 24; a tick on it replaces that value.
		IndicatorValuesTest.assertValues(ema.getStudy().getOutputSeries("main"), 143 / 24.0, 59 / 12.0, 23 / 6.0, 8 / 3.0, 7 / 3.0);
		// A close of 9 replaces the appended value: 9/2 + 59/24 = 167/24, while the older values
		// stay as they were.
		bar.close = 9;
		bar.hasData = false;
		chartData.applyBar(bar);
		IndicatorValuesTest.assertValues(ema.getStudy().getOutputSeries("main"), 167 / 24.0, 59 / 12.0, 23 / 6.0, 8 / 3.0, 7 / 3.0);
		assertEquals("[increased, updated]", events.toString());
		ema.close();
	}

	@Test
	public void aZigZagWhoseLastLegMovesAsksForARebuild() throws Exception {
		double[] closes = new double[80];
		for (int i = 0; i < closes.length; i++) {
			closes[i] = 100 + 10 * Math.sin(i / 6.0);
		}
		feed.bars = IndicatorValuesTest.bars(closes);
		ChartData2 chartData = feed.openChart("ZIGZAG", 3600, closes.length).getChartData();
		Map<String, Object> params = new HashMap<>();
		// The ZigZag parameters are passed as given, and the study reads the chart's highs and
		// lows rather than its closes.
		params.put("depth", 12);
		params.put("deviation", 5);
		params.put("backStep", 3);
		params.put("point", 4);
		Map<String, Series> series = new HashMap<>();
		series.put("highs", chartData.getHighs());
		series.put("lows", chartData.getLows());
		StudyDataSettings settings = StudiesRepository.getInstance().getStudySettings("ZIGZAG", params, series);
		InterestHandle2 zigzag = feed.manager.openStudyInterest(settings, 1, listener);
		ChartData2.Bar2 bar = new ChartData2.Bar2();
		bar.timeStamp = 1_700_000_000L + closes.length * 3600L;
		bar.open = bar.high = bar.low = bar.close = closes[closes.length - 1] - 20;
		bar.hasData = true;
		events.clear();
		// A bar below the rising last leg starts a new one; a bar above it moves the leg's end, which
		// the kept values no longer match.
		chartData.applyBar(bar);
		// The bar object is reused: only its time, one hour later, and its prices change, and
		// hasData stays true as for the first bar.
		bar.timeStamp += 3600;
		bar.open = bar.high = bar.low = bar.close = closes[closes.length - 1] + 20;
		chartData.applyBar(bar);
		assertEquals("[increased, rebuilt]", events.toString());
		zigzag.close();
	}

	@Test
	public void aCompletePriceSnapshotReplacesTheFieldsAndRefreshes() throws Exception {
		// Registering the instrument interest places a price request with the feed, which the test
		// then answers by hand.
		InstrumentInterest interest = feed.manager.openProviderInterest(TestFeed.PROVIDER).createInstrumentInterest("SNAP", new InterestHandler() {
			public void onAttached(InstrumentInterest i) { events.add("attached"); }
			public void onRefreshed(InstrumentInterest i) { events.add("refreshed"); }
			public void onDetached(InstrumentInterest i) { events.add("detached"); }
		});
		interest.register();
		// A stale field is seeded so the test can show that a complete snapshot drops fields it
		// does not carry.
		interest.data.stringFields.put((short) 99, "stale");
		MonitorPriceRequest request = feed.priceRequests.get(0);
		// Symbols and statuses are parallel arrays. Status 6 is the field key that receives the
		// value 7.5, as the assertion on field 6 shows.
		request.getCallback().onPriceData(request, new PriceData() {
			public boolean isComplete() { return true; }
			public String[] getSymbols() { return new String[] {"7.5"}; }
			public short[] getStatuses() { return new short[] {6}; }
			public long getTimestamp() { return 1; }
		});
		assertEquals("7.5", interest.data.stringFields.get((short) 6));
		assertNull(interest.data.stringFields.get((short) 99));
		assertEquals("[refreshed]", events.toString());
		interest.close();
	}
}
