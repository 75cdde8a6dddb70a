/*
 * Validates and holds the inputs of one Elder Ray study: the integer period plus the closes, highs
 * and lows series. It is built either from framework-supplied maps or from typed values packed
 * into the same maps under the ElderRayProperty keys. Any missing entry throws
 * IllegalArgumentException during construction, so a built instance always has all four set. The
 * map getters rebuild fresh maps from the fields on each call, and getSourceMinimumPoints defers
 * to IndicatorAlgo.ER.
 */
package com.veldefen.atas.framework.markets.studies.elderray;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ElderRaySettings extends StudyDataSettings {

	public final int period;
	public final Series sourceCloses;
	public final Series sourceHighs;
	public final Series sourceLows;
	
	public ElderRaySettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// super sees the raw maps before any check below runs.
		super(ElderRayProperty.getInstance(), inputParameters, inputSeries);

		final Integer period = ElderRayProperty.getInstance().getParameterValue(ElderRayProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + ElderRayProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ElderRayProperty.getInstance().getStudyCode());
		}
		// Unboxing cannot fail here, since a null period has already been rejected.
		this.period = period.intValue();

		// Series are checked in the order closes, highs, lows, so when several are missing the
		// error names closes first.
		this.sourceCloses = inputSeries.get(ElderRayProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ElderRayProperty.INPUT_SERIES_CLOSES + " specified for study: " + ElderRayProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = inputSeries.get(ElderRayProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + ElderRayProperty.INPUT_SERIES_HIGHS + " specified for study: " + ElderRayProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(ElderRayProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + ElderRayProperty.INPUT_SERIES_LOWS + " specified for study: " + ElderRayProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * The arguments come in the order highs, lows, closes, unlike the field order; swapping them
	 * would still pass validation but feed the wrong data.
	 */
	public ElderRaySettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}

	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.ER.getSourceMinimumPoints(this.period);
	}

	public static final Map<String, Object> buildInputParameters(int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(ElderRayProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}

	/**
	 * A null argument is stored as is, so it is the constructor's null check that rejects it.
	 */
	public static final Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(ElderRayProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(ElderRayProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(ElderRayProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	public static final ElderRaySettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new ElderRaySettings(inputParameters, inputSeries);
	}
	
	/**
	 * Each call returns a new map, so changes by the caller never reach this settings object.
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	public final Series getSourceHighs() {
		return this.sourceHighs;
	}

	public final Series getSourceLows() {
		return this.sourceLows;
	}
}
