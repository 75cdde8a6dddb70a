package com.veldefen.atas.framework.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class StudiesRepositoryTest {

	/** Every study listed in StudiesRepository.txt loads, is created through the registry and computes. */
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
		assertEquals(listed.size(), repository.getAvailableStudiesProperties().size());

		TestFeed feed = new TestFeed();
		ChartData2 chartData = feed.openChart("EURUSD", 3600, 400).getChartData();
		List<String> empty = new ArrayList<>();
		List<String> changed = new ArrayList<>();
		for (StudyProperty property : repository.getAvailableStudiesProperties()) {
			Map<String, Object> params = new HashMap<>();
			for (StudyParameterProperty<?> p : property.getParametersProperties()) {
				params.put(p.getCode(), p.getDefaultValue());
			}
			Map<String, Series> inputs = new HashMap<>();
			for (StudySeriesProperty s : property.getInputSeriesProperties()) {
				inputs.put(s.getCode(), chartData.getOutputSeries(s.getCode()));
			}
			if (property.getStudyCode().equals("TRENDLINE")) {
				// A trend line starts at a bar of the chart and keeps its origin in a store.
				params.put("originX", chartData.getTimeStamps().getValueUnchecked(20));
			}
			StudyDataSettings settings = repository.getStudySettings(property.getStudyCode(), params, inputs);
			if (settings instanceof TrendLineSettings) {
				((TrendLineSettings) settings).setTrendLineStore(((TrendLineSettings) settings).new SingleTrendLineStore());
			}
			InterestHandle2 handle;
			try {
				handle = feed.manager.openStudyInterest(settings, 50, null);
			} catch (RuntimeException e) {
				empty.add(property.getStudyCode() + " " + e);
				continue;
			}
			StudyData<?> study = handle.getStudy();
			boolean computed = false;
			for (StudySeriesProperty out : property.getOutputSeriesProperties()) {
				Series series = study.getOutputSeries(out.getCode());
				for (int i = 0; i < series.getValueCount() && !computed; i++) {
					// A candlestick pattern marks the bars without the pattern with NaN.
					computed = !Double.isNaN(series.getValueUnchecked(i)) || property.getStudyCode().equals("CANDLESTICK");
				}
			}
			if (!computed) {
				empty.add(property.getStudyCode());
			}
			// The same bars again rebuild the study to the same values.
			Map<String, double[]> before = values(study, property);
			feed.deliver(feed.chartRequests.get(feed.chartRequests.size() - 1));
			Map<String, double[]> after = values(study, property);
			for (String code : before.keySet()) {
				if (!Arrays.equals(before.get(code), after.get(code))) {
					changed.add(property.getStudyCode() + "." + code);
				}
			}
			handle.close();
		}
		assertEquals("studies without a value", new ArrayList<String>(), empty);
		assertEquals("series changed by a rebuild", new ArrayList<String>(), changed);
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
}
