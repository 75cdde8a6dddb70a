/*
 * Validated, immutable inputs for the DEMA study: the period and the closes series. The map
 * constructor reads both by their DemaProperty names and throws IllegalArgumentException if either
 * is missing. The typed constructor and getInstance route through it. getInputParameters and
 * getInputSeries rebuild new maps from the fields on each call, and the minimum source size comes
 * from the DEMA algorithm.
 */
package com.veldefen.atas.framework.markets.studies.dema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DemaSettings extends StudyDataSettings {

	public final int period;

	public final Series sourceCloses;

	public DemaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(DemaProperty.getInstance(), inputParameters, inputSeries);

		// Looked up through the property and typed as Integer; null aborts construction before any
		// field is set.
		final Integer periodValue = DemaProperty.getInstance().getParameterValue(DemaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

		if (periodValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + DemaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + DemaProperty.getInstance().getStudyCode());
		} else {
			this.period = periodValue.intValue();
		}

		// A key mapped to null fails the same way as an absent key.
		final Series closes = inputSeries.get(DemaProperty.INPUT_SERIES_CLOSES);

		if (closes == null) {
			throw new IllegalArgumentException("No series: " + DemaProperty.INPUT_SERIES_CLOSES + " specified for study: " + DemaProperty.getInstance().getStudyCode());
		} else {
			this.sourceCloses = closes;
		}

	}

	public DemaSettings(
			final int period,
			final Series closes) {
		// Typed arguments are wrapped into maps so they pass the same checks; a null closes series
		// raises IllegalArgumentException.
		this(buildInputParameters(period), buildInputSeries(closes));
	}

	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();

		inputParameters.put(DemaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(DemaProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}

	public final static DemaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new DemaSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A fresh map on each call, built under the same key the map constructor reads.
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// 2 × period − 1 bars, e.g. 39 for the default period of 20.
		return IndicatorAlgo.DEMA.getSourceMinimumPoints(period);
	}
}
