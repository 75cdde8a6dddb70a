package com.veldefen.atas.framework.markets;

import static org.junit.Assert.assertEquals;

import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Studies made through the registry on a short chart, checked against values worked out by hand.
 * Closes, oldest first: 1, 2, 4, 3, 5, 6.
 */
public class IndicatorValuesTest {

	static final double EPS = 1e-9;

	final TestFeed feed = new TestFeed();
	final Map<String, InterestHandle2> handles = new HashMap<>();
	ChartData2 chartData;

	static double[][] bars(double... closes) {
		double[][] b = new double[7][closes.length];
		for (int i = 0; i < closes.length; i++) {
			b[0][i] = 1_700_000_000L + i * 3600L;
			b[1][i] = b[2][i] = b[3][i] = b[4][i] = closes[i];
			b[5][i] = 100;
			b[6][i] = 0;
		}
		return b;
	}

	/** Opens a study of the code on the chart's series it reads with the given parameters (name, value, ...). */
	StudyData<?> study(String code, Object... params) throws Exception {
		Map<String, Object> p = new HashMap<>();
		for (int i = 0; i < params.length; i += 2) {
			p.put((String) params[i], params[i + 1]);
		}
		Map<String, Series> inputs = new HashMap<>();
		for (StudySeriesProperty s : StudiesRepository.getInstance().getStudyProperty(code).getInputSeriesProperties()) {
			inputs.put(s.getCode(), chartData.getOutputSeries(s.getCode()));
		}
		StudyDataSettings settings = StudiesRepository.getInstance().getStudySettings(code, p, inputs);
		InterestHandle2 handle = feed.manager.openStudyInterest(settings, 1, null);
		handles.put(code, handle);
		return handle.getStudy();
	}

	void open(String symbol, double... closes) throws Exception {
		feed.bars = bars(closes);
		chartData = feed.openChart(symbol, 3600, closes.length).getChartData();
	}

	static void assertValues(Series series, double... newestFirst) {
		assertEquals(newestFirst.length, series.getValueCount());
		for (int i = 0; i < newestFirst.length; i++) {
			assertEquals("value " + i, newestFirst[i], series.getValueUnchecked(i), EPS);
		}
	}

	@After
	public void closeStudies() throws Exception {
		for (InterestHandle2 handle : handles.values()) {
			handle.close();
		}
	}

	@Test
	public void movingAverages() throws Exception {
		open("MA", 1, 2, 4, 3, 5, 6);
		// EMA 3: seeded with the SMA of 1, 2, 4, then alpha 1/2.
		assertValues(study("EMA", "period", 3).getOutputSeries("main"), 59 / 12.0, 23 / 6.0, 8 / 3.0, 7 / 3.0);
		// WMA 3: weights 3, 2, 1 on the newest three.
		assertValues(study("WMA", "period", 3).getOutputSeries("main"), 31 / 6.0, 25 / 6.0, 19 / 6.0, 17 / 6.0);
		// TMA 3: the mean of two SMA 2 in a row.
		assertValues(study("TMA", "period", 3).getOutputSeries("main"), 4.75, 3.75, 3.25, 2.25);
		// WSMA 3: seeded with the SMA, then (previous * 2 + close) / 3.
		assertValues(study("WSMA", "period", 3).getOutputSeries("main"), 344 / 81.0, 91 / 27.0, 23 / 9.0, 7 / 3.0);
	}

	@Test
	public void rsi() throws Exception {
		open("RSI", 10, 11, 10.5, 11.5, 12, 11);
		// Changes +1, -0.5, +1 give gains 2/3 and losses 1/6 (RS 4); then Wilder smoothing.
		assertValues(study("RSI", "period", 3).getOutputSeries("main"), 50, 100 - 100 / 6.5, 80);
	}

	@Test
	public void macd() throws Exception {
		open("MACD", 1, 2, 4, 3, 5, 6);
		StudyData<?> macd = study("MACD", "sf1", 2d, "sf2", 3d, "sf3", 2d);
		// EMA 2 minus EMA 3, its EMA 2 as the signal line, and their difference.
		assertValues(macd.getOutputSeries("macd"), 173 / 324.0, 14 / 27.0, 7 / 18.0, 5 / 6.0);
		assertValues(macd.getOutputSeries("signalLine"), 131 / 243.0, 89 / 162.0, 11 / 18.0);
		assertValues(macd.getOutputSeries("histogram"), -5 / 972.0, -5 / 162.0, -4 / 18.0);
	}

	@Test
	public void bollingerBands() throws Exception {
		open("BB", 1, 2, 4, 3, 5, 6);
		StudyData<?> bb = study("BB", "period", 3, "sf", 2d);
		// Middle is the SMA 3; the bands lie two population deviations away.
		assertValues(bb.getOutputSeries("middle"), 14 / 3.0, 4, 3, 7 / 3.0);
		double wide = 2 * Math.sqrt(14) / 3, narrow = 2 * Math.sqrt(2 / 3.0);
		assertValues(bb.getOutputSeries("bollUp"), 14 / 3.0 + wide, 4 + narrow, 3 + narrow, 7 / 3.0 + wide);
		assertValues(bb.getOutputSeries("bollDown"), 14 / 3.0 - wide, 4 - narrow, 3 - narrow, 7 / 3.0 - wide);
	}

	@Test
	public void absolutePriceOscillator() throws Exception {
		open("APO", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
		// The fast SMA 10 minus the slow SMA 11: 7.5 - 7 and 6.5 - 6 on rising closes.
		assertValues(study("APO", "fastPeriod", 10, "slowPeriod", 11).getOutputSeries("main"), 0.5, 0.5);
	}

	@Test
	public void alligator() throws Exception {
		open("ALIGATOR", 1, 2, 4, 3, 5, 6);
		StudyData<?> alligator = study("ALIGATOR", "jawsPeriod", 3, "teethPeriod", 2, "lipsPeriod", 1,
				"jawsShift", 0, "teethShift", 0, "lipsShift", 0);
		// Lips of period 1 follow the median price, one value a bar from the jaws' first window on.
		assertValues(alligator.getOutputSeries("lips"), 6, 5, 3, 4);
	}

	@Test
	public void inverseFisherRsi() throws Exception {
		open("IFTRSI", 10, 11, 10, 11, 10, 11, 10, 11, 10, 11, 10, 10, 10, 10);
		// Five rises and five falls of 1, then no change: RSI 10 stays at 50, the neutral level,
		// whose inverse Fisher transform is 0.
		assertValues(study("IFTRSI", "period", 10, "smoothedPeriod", 3).getOutputSeries("main"), 0, 0);
	}

	@Test
	public void frama() throws Exception {
		open("FRAMA", 1, 2, 1, 2, 1);
		// Zigzag closes give fractal dimension 2, so alpha is e^-4.6; the first value is the close.
		double alpha = Math.exp(-4.6);
		assertValues(study("FRAMA", "period", 4, "deviation", 1d).getOutputSeries("frama"), alpha * 1 + (1 - alpha) * 2, 2);
	}

	@Test
	public void lgfFir() throws Exception {
		open("LGF", 1, 2, 4, 3, 5, 6);
		// FIR weights 1, 2, 2, 1 on the newest four closes, over 6.
		assertValues(study("LGF", "gama", 0.5).getOutputSeries("fir"), 26 / 6.0, 21 / 6.0, 16 / 6.0);
	}

	@Test
	public void projectionBandsOnAStraightRise() throws Exception {
		open("PBANDS", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
		StudyData<?> bands = study("PBANDS", "period", 10);
		// Slope 1: every older high and low projected along it meets the latest bar.
		assertValues(bands.getOutputSeries("upper"), 12, 11);
		assertValues(bands.getOutputSeries("lower"), 12, 11);
	}

	@Test
	public void mamaTakesSlowLimitInACycle() throws Exception {
		double[] closes = new double[100];
		for (int i = 0; i < closes.length; i++) {
			closes[i] = 100 + 10 * Math.sin(Math.PI * i / 10);
		}
		open("MAMA", closes);
		Series mama = study("MAMA_FAMA", "fastLimit", 0.5, "slowLimit", 0.05).getOutputSeries("mama");
		// A 20-bar cycle turns the phase 18 degrees a bar: alpha 0.5 / 18 is raised to slowLimit 0.05.
		assertEquals(0.05 * closes[99] + 0.95 * mama.getValueUnchecked(1), mama.getValueUnchecked(0), EPS);
	}

	@Test
	public void percentagePriceOscillator() throws Exception {
		open("PPO", 1, 2, 4, 3, 5, 6);
		// SMA 2 minus SMA 3, as a percentage of the SMA 3.
		assertValues(study("PPO", "fastPeriod", 2, "slowPeriod", 3).getOutputSeries("main"), 125 / 7.0, 0, 50 / 3.0, 200 / 7.0);
	}

	@Test
	public void ulcerIndex() throws Exception {
		open("UI", 4, 4, 4, 4, 4, 4, 4, 4, 4, 8);
		StudyData<?> ui = study("UI", "period", 10);
		// Plus: one close 100% above the lowest; minus: nine closes 50% below the highest.
		assertValues(ui.getOutputSeries("plus"), Math.sqrt(100 * 100 / 10.0));
		assertValues(ui.getOutputSeries("minus"), Math.sqrt(9 * 50 * 50 / 10.0));
	}
}
