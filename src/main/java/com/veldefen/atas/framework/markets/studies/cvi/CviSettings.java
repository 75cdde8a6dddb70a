/*
 * Validated, immutable inputs for the CVI study: a period and the highs, lows and closes series.
 * The map constructor pulls each value out by its CviProperty name and throws
 * IllegalArgumentException if any is missing. The typed constructor and getInstance both go
 * through it, so every instance is checked the same way. The getters rebuild fresh maps from the
 * final fields, and the minimum source size is delegated to the CVI algorithm.
 */
package com.veldefen.atas.framework.markets.studies.cvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CviSettings extends StudyDataSettings {

	public final int period;

	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	public CviSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The base class receives the raw maps first; the fields below are set only after each
		// check passes.
		super(CviProperty.getInstance(), inputParameters, inputSeries);

		// Resolved through the property's parameter lookup and typed as Integer; a null result
		// aborts construction.
		final Integer periodValue = CviProperty.getInstance().getParameterValue(CviProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

		if (periodValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + CviProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + CviProperty.getInstance().getStudyCode());
		} else {
			this.period = periodValue.intValue();
		}

		// Series are read straight from the map by key, so a key mapped to null fails the same way
		// as an absent key.
		final Series highs = inputSeries.get(CviProperty.INPUT_SERIES_HIGHS);

		if (highs == null) {
			throw new IllegalArgumentException("No series: " + CviProperty.INPUT_SERIES_HIGHS + " specified for study: " + CviProperty.getInstance().getStudyCode());
		} else {
			this.sourceHighs = highs;
		}

		final Series lows = inputSeries.get(CviProperty.INPUT_SERIES_LOWS);

		if (lows == null) {
			throw new IllegalArgumentException("No series: " + CviProperty.INPUT_SERIES_LOWS + " specified for study: " + CviProperty.getInstance().getStudyCode());
		} else {
			this.sourceLows = lows;
		}

		final Series closes = inputSeries.get(CviProperty.INPUT_SERIES_CLOSES);

		if (closes == null) {
			throw new IllegalArgumentException("No series: " + CviProperty.INPUT_SERIES_CLOSES + " specified for study: " + CviProperty.getInstance().getStudyCode());
		} else {
			this.sourceCloses = closes;
		}
	}

	public CviSettings(
			final int period,
			final Series highs,
			final Series lows,
			final Series closes) {
		// Wrapping the typed arguments in maps sends them through the same validation as map
		// input, so a null series here raises IllegalArgumentException.
		this(buildInputParameters(period), buildInputSeries(highs, lows, closes));
	}

	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();

		inputParameters.put(CviProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(
			final Series highs,
			final Series lows,
			final Series closes) {

		final Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(CviProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(CviProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(CviProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}

	public final static CviSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new CviSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, so changes a caller makes to it do not reach this
		// object's period.
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Rebuilt from the three fields under the same keys the map constructor reads, so the
		// result can be fed back into that constructor.
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}

	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// period + 1 bars, e.g. 15 for a period of 14.
		return IndicatorAlgo.CVI.getSourceMinimumPoints(period);
	}
}
