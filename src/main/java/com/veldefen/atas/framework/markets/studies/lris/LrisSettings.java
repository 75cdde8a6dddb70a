/*
 * Holds a slope study's period and close series, and checks that both are present after the base
 * class has received the raw maps. The int-and-series constructor wraps its arguments in maps
 * through the static builders. The getters rebuild new maps from the stored fields, so a caller
 * that changes a returned map does not change the settings. The minimum source length comes from
 * IndicatorAlgo.SLOPE and equals the period.
 */
package com.veldefen.atas.framework.markets.studies.lris;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * See: {@link Lris}
 */
public class LrisSettings extends StudyDataSettings {

	public static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(LrisProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(LrisProperty.INPUT_SERIES_CLOSES, closes);
		return series;
	}

	/**
	 * Returns a new object on every call. Instances are shared through Lris.INSTANCES_CACHE, which
	 * is keyed by settings, not here.
	 */
	public static final LrisSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		return new LrisSettings(parameters, series);
	}

	public final int period;

	public final Series sourceClose;

	public LrisSettings(Map<String, Object> parameters, Map<String, Series> series) {
		super(LrisProperty.getInstance(), parameters, series);

		// The super constructor runs first, so the base class sees the maps before these checks.
		Integer period = LrisProperty.getInstance().getParameterValue(LrisProperty.INPUT_PARAMETER_PERIOD, parameters,
				Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + LrisProperty.INPUT_PARAMETER_PERIOD
					+ " specified for study: " + LrisProperty.getInstance().getStudyCode());
		}

		this.period = period.intValue();

		// A HashMap accepts a null value, so new LrisSettings(14, null) stores null and then fails
		// the check below.
		this.sourceClose = series.get(LrisProperty.INPUT_SERIES_CLOSES);

		if (this.sourceClose == null) {
			throw new IllegalArgumentException("No series: " + LrisProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + LrisProperty.getInstance().getStudyCode());
		}

	}

	public LrisSettings(int period, Series closes) {
		this(buildInputParameters(period), buildInputSeries(closes));
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on each call from the stored period.
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceClose);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceCloses() {
		return this.sourceClose;
	}

	@Override
	public int getSourceMinimumPoints() {
		// This equals the period, so a period of 14 needs at least 14 closes.
		return IndicatorAlgo.SLOPE.getSourceMinimumPoints(this.period);
	}

}
