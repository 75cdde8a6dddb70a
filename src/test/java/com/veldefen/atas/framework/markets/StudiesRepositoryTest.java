/*
 * Runs every study the repository offers through the same cycle on bars made by TestFeed.makeBars.
 * For each study it opens a chart of 300 bars on its own feed and opens the study with its default
 * parameters. It then checks that the study produced a value, that a second delivery of the same
 * bars leaves every output unchanged, and that a 301st bar applied live gives the values of a full
 * rebuild on 301 bars. Failures are gathered in lists that are asserted empty at the end, so one
 * run names every failing study and series instead of stopping at the first.
 */
package com.veldefen.atas.framework.markets;

import static org.junit.Assert.assertEquals;

import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.trendline.TrendLineSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StudiesRepositoryTest {

	static final int BARS = 300;

	/**
	 * Every study listed in StudiesRepository.txt loads, is created through the registry on a chart
	 * of made-up bars and computes; the same bars again rebuild it to the same values, and a new
	 * bar extends it to the values that a rebuild with that bar gives.
	 */
	@Test
	public void everyListedStudyIsCreatedAndComputed() throws Exception {
		StudiesRepository repository = StudiesRepository.getInstance();
		List<String> listed = new ArrayList<>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				StudiesRepository.class.getResourceAsStream("StudiesRepository.txt")))) {
			for (String line; (line = r.readLine()) != null; ) {
				listed.add(line);
			}
		}
		// The count of lines in the resource must equal the count of studies the repository
		// offers.
		assertEquals(listed.size(), repository.getAvailableStudiesProperties().size());

		// The 301 bars are made once. The first 300 of each of the seven fields form the opening
		// chart, and the last bar is applied later as the new one.
		double[][] all = TestFeed.makeBars(BARS + 1, 3600);
		double[][] first = new double[7][];
		for (int f = 0; f < 7; f++) {
			first[f] = Arrays.copyOf(all[f], BARS);
		}
		List<String> empty = new ArrayList<>();
		List<String> changed = new ArrayList<>();
		List<String> extended = new ArrayList<>();
		for (StudyProperty property : repository.getAvailableStudiesProperties()) {
			String code = property.getStudyCode();
			// A new feed for each study keeps the studies' chart requests apart, so the last
			// request in the list is always this study's own.
			TestFeed feed = new TestFeed();
			feed.bars = first;
			ChartData2 chartData = feed.openChart(code, 3600, BARS).getChartData();
			Map<String, Object> params = new HashMap<>();
			// Only default values are used, so each study runs as it would be created without any
			// settings of its own.
			for (StudyParameterProperty<?> p : property.getParametersProperties()) {
				params.put(p.getCode(), p.getDefaultValue());
			}
			Map<String, Series> inputs = new HashMap<>();
			for (StudySeriesProperty s : property.getInputSeriesProperties()) {
				inputs.put(s.getCode(), chartData.getOutputSeries(s.getCode()));
			}
			if (code.equals("TRENDLINE")) {
				// A trend line starts at a bar of the chart and keeps its origin in a store.
				params.put("originX", chartData.getTimeStamps().getValueUnchecked(20));
			}
			StudyDataSettings settings = repository.getStudySettings(code, params, inputs);
			if (settings instanceof TrendLineSettings) {
				((TrendLineSettings) settings).setTrendLineStore(((TrendLineSettings) settings).new SingleTrendLineStore());
			}
			InterestHandle2 handle = feed.manager.openStudyInterest(settings, 50, null);
			StudyData<?> study = handle.getStudy();
			Map<String, double[]> before = values(study, property);
			// A study counts as computed once any output holds a value that is not NaN. A
			// candlestick study counts once any output has a value at all, since the loop body
			// runs only for outputs that are not empty.
			boolean computed = false;
			for (double[] v : before.values()) {
				for (int i = 0; i < v.length && !computed; i++) {
					// A candlestick pattern marks the bars without the pattern with NaN.
					computed = !Double.isNaN(v[i]) || code.equals("CANDLESTICK");
				}
			}
			if (!computed) {
				empty.add(code);
			}

			feed.deliver(feed.chartRequests.get(feed.chartRequests.size() - 1));
			// The tolerance is 0: a rebuild on the same bars must match exactly, with NaN only
			// where there was NaN before.
			compare(code, before, values(study, property), 0, changed);

			ChartData2.Bar2 bar = new ChartData2.Bar2();
			bar.timeStamp = all[0][BARS];
			bar.open = all[1][BARS];
			bar.high = all[2][BARS];
			bar.low = all[3][BARS];
			bar.close = all[4][BARS];
			bar.volume = all[5][BARS];
			bar.openInterest = all[6][BARS];
			bar.hasData = true;
			// The 301st bar arrives live first and its results are kept. Then the feed is given
			// all 301 bars and the request is delivered again to rebuild from scratch.
			chartData.applyBar(bar);
			Map<String, double[]> updated = values(study, property);
			feed.bars = all;
			feed.deliver(feed.chartRequests.get(feed.chartRequests.size() - 1));
			// A trend line keeps the points it was drawn through, and pivot points read a second
			// chart that the new bar does not reach.
			if (!code.equals("TRENDLINE") && !code.equals("PIVOTPOINT")) {
				// Live and rebuilt values may differ by rounding, so a relative tolerance of 1e-9
				// is allowed.
				compare(code, updated, values(study, property), 1e-9, extended);
			}
			handle.close();
		}
		assertEquals("studies without a value", new ArrayList<String>(), empty);
		assertEquals("series changed by a rebuild", new ArrayList<String>(), changed);
		assertEquals("series a new bar extends otherwise than a rebuild", new ArrayList<String>(), extended);
	}

	static Map<String, double[]> values(StudyData<?> study, StudyProperty property) {
		Map<String, double[]> values = new HashMap<>();
		for (StudySeriesProperty out : property.getOutputSeriesProperties()) {
			Series series = study.getOutputSeries(out.getCode());
			double[] v = new double[series.getValueCount()];
			for (int i = 0; i < v.length; i++) {
				v[i] = series.getValueUnchecked(i);
			}
			values.put(out.getCode(), v);
		}
		return values;
	}

	/**
	 * Compares each expected series with the actual series of the same code. Different lengths
	 * fail, and NaN must meet NaN. Any other value may differ by the tolerance times the larger of
	 * 1 and the actual value, for example 2e-7 at 200 with a tolerance of 1e-9. Each failing
	 * series is recorded as code.series.
	 */
	static void compare(String code, Map<String, double[]> expected, Map<String, double[]> actual, double tolerance, List<String> faults) {
		for (String series : expected.keySet()) {
			double[] x = expected.get(series), y = actual.get(series);
			boolean same = x.length == y.length;
			for (int i = 0; same && i < x.length; i++) {
				same = Double.isNaN(x[i]) ? Double.isNaN(y[i]) : Math.abs(x[i] - y[i]) <= tolerance * Math.max(1, Math.abs(y[i]));
			}
			if (!same) {
				faults.add(code + "." + series);
			}
		}
	}
}
