/*
 * Settings for the root chart study, taken entirely from a ChartData2: the provider parameter is
 * its feed name, plus its symbol and time scale. getInputParameters re-reads the chart data on
 * each call. There are no input series, so getInputSeries returns a new empty map.
 */
package com.veldefen.atas.framework.markets.studies.chart;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ChartSettings extends StudyDataSettings {

	public ChartSettings(final ChartData2 chartData) {
		super(chartData, ChartProperty.getInstance(), buildInputParameters(chartData));
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(getChartData());
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return new HashMap<String, Series>();
	}

	public static final Map<String, Object> buildInputParameters(final ChartData2 chartData) {
		final Map<String, Object> result = new HashMap<String, Object>();
		result.put(ChartProperty.INPUT_PRAMETER_PROVIDER, chartData.getFeedName());
		result.put(ChartProperty.INPUT_PRAMETER_SYMBOL, chartData.getSymbol());
		result.put(ChartProperty.INPUT_PRAMETER_TIME_SCALE, chartData.getTimeScale());
		return result;
	}
}
