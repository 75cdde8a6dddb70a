/*
 * Holds the checked inputs of one study: the period and the highs, lows and closes series. Both
 * constructors end in the map-based one, which reads each value by its KcProperty name and throws
 * IllegalArgumentException if the period or any series is missing. getInputParameters and
 * getInputSeries build fresh maps from the fields, so what they return comes from the stored
 * values, not from the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.kc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class KcSettings extends StudyDataSettings {
	public final static Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(KcProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		return inputParameters;
	}

	/**
	 * Keys are the KcProperty input names, and the argument order here is highs, lows, closes.
	 */
	public final static Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(KcProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(KcProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(KcProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}
	/**
	 * Takes closes first, then highs and lows, unlike buildInputSeries; the values are keyed by
	 * name, so only call sites must follow this order.
	 */
	public KcSettings(int period, Series closes, Series highs, Series lows) {
		this(buildInputParameters(period), buildInputSeries(highs, lows, closes));
	}
	public final static KcSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new KcSettings(inputParameters, inputSeries);
	}
	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public KcSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(KcProperty.getInstance(), inputParameters, inputSeries);
		// The period is read as an Integer under the period name; a null result makes construction
		// fail instead of falling back to a default.
		final Integer period = KcProperty.getInstance().getParameterValue(KcProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period != null) {
			this.period = period.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + KcProperty.INPUT_PARAMETER_PERIOD
					+ " specified for study: " + KcProperty.getInstance().getStudyCode());
		}
		// Each series is fetched by name and checked for null the same way, in the order highs,
		// lows, closes.
		this.sourceHighs = inputSeries.get(KcProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs != null) {
		} else {
			throw new IllegalArgumentException("No series: " + KcProperty.INPUT_SERIES_HIGHS
					+ " specified for study: " + KcProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(KcProperty.INPUT_SERIES_LOWS);
		if (sourceLows != null) {
		} else {
			throw new IllegalArgumentException("No series: " + KcProperty.INPUT_SERIES_LOWS
					+ " specified for study: " + KcProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(KcProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses != null) {
		} else {
			throw new IllegalArgumentException("No series: " + KcProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + KcProperty.getInstance().getStudyCode());
		}
	}
	/**
	 * Returns a new map on each call, built from the stored period.
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period);
	}
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	public final Series getSourceLows() {
		return this.sourceLows;
	}
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	@Override
	public final int getPeriod() {
		return this.period;
	}
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.KC.getSourceMinimumPoints(this.period);
	}
}
