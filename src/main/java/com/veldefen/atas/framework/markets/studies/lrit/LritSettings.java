/*
 * Holds an intercept study's period and close series, and checks that both are present after the
 * base class has received the raw maps. The int-and-series constructor wraps its arguments in maps
 * through the static builders. The getters rebuild new maps from the stored fields, so a caller
 * that changes a returned map does not change the settings. The minimum source length comes from
 * IndicatorAlgo.LRIT and equals the period.
 */
package com.veldefen.atas.framework.markets.studies.lrit;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * See: {@link Lrit}
 */
public class LritSettings extends StudyDataSettings {

	public static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(LritProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(LritProperty.INPUT_SERIES_CLOSES, closes);
		return series;
	}

	/**
	 * Returns a new object on every call. Instances are shared through Lrit.INSTANCES_CACHE, which
	 * is keyed by settings, not here.
	 */
	public static final LritSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		return new LritSettings(parameters, series);
	}

	public final int period;

	public final Series sourceClose;

	public LritSettings(Map<String, Object> parameters, Map<String, Series> series) {
		super(LritProperty.getInstance(), parameters, series);

		// The super constructor runs first, so the base class sees the maps before these checks.
		Integer period = LritProperty.getInstance().getParameterValue(LritProperty.INPUT_PARAMETER_PERIOD, parameters,
				Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + LritProperty.INPUT_PARAMETER_PERIOD
					+ " specified for study: " + LritProperty.getInstance().getStudyCode());
		}

		this.period = period.intValue();

		// A HashMap accepts a null value, so new LritSettings(10, null) stores null and then fails
		// the check below.
		this.sourceClose = series.get(LritProperty.INPUT_SERIES_CLOSES);

		if (this.sourceClose == null) {
			throw new IllegalArgumentException("No series: " + LritProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + LritProperty.getInstance().getStudyCode());
		}

	}

	public LritSettings(int period, Series closes) {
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
		// This equals the period, so a period of 10 needs at least 10 closes.
		return IndicatorAlgo.LRIT.getSourceMinimumPoints(this.period);
	}

}
