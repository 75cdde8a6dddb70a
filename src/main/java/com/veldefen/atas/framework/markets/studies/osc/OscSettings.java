/*
 * Holds the validated inputs of one oscillator: the long and short periods and the close series
 * they are applied to. Both constructors end in the map-based one, which reads each value through
 * OscProperty and throws IllegalArgumentException when a period or the series is absent. Osc reads
 * the getters when it computes, and getInputParameters and getInputSeries rebuild the maps from
 * the fields.
 */
package com.veldefen.atas.framework.markets.studies.osc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class OscSettings extends StudyDataSettings {
	
	public final int longPeriod;
	
	public final int shortPeriod;
	
	public final Series sourceCloses;
	
	/**
	 * The keys are OscProperty's parameter names, the same names the map constructor reads back,
	 * so the two stay paired; the ints are boxed to Integer.
	 */
	public static final Map<String, Object> buildInputParameters(
			int longPeriod,
			int shortPeriod) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put(OscProperty.INPUT_PARAMETER_LONG_PERIOD, longPeriod);
		parameters.put(OscProperty.INPUT_PARAMETER_SHORT_PERIOD, shortPeriod);
		return parameters;
	}
	
	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(OscProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}
	
	public static final OscSettings getInstance(
			Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		return new OscSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on each call from the final fields, so editing the returned map does
		// not change these settings.
		return buildInputParameters(longPeriod, shortPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}
	
	public final int getLongPeriod() {
		return longPeriod;
	}
	
	public final int getShortPeriod() {
		return shortPeriod;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// The minimum is the larger period, for example 28 for periods 28 and 14.
		return IndicatorAlgo.OSC.getSourceMinimumPoints(longPeriod, shortPeriod);
	}
	
	public OscSettings(int longPeriod,
			int shortPeriod,
			Series closes) {
		// Packs plain values into maps so that both constructors apply the same checks.
		this(buildInputParameters(longPeriod, shortPeriod),
				buildInputSeries(closes));
	}
	
	public OscSettings(Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any field here is assigned.
		super(OscProperty.getInstance(), inputParameters, inputSeries);
		
		Integer period = OscProperty.getInstance()
				.getParameterValue(OscProperty.INPUT_PARAMETER_LONG_PERIOD,
						inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: "
					+ OscProperty.INPUT_PARAMETER_LONG_PERIOD
					+ " specified for study: "
					+ OscProperty.getInstance().getStudyCode());
		}
		// Unboxing happens only after the null check, so a missing value surfaces as an
		// IllegalArgumentException naming the parameter rather than a NullPointerException.
		this.longPeriod = period;
		period = OscProperty.getInstance()
				.getParameterValue(OscProperty.INPUT_PARAMETER_SHORT_PERIOD,
						inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: "
					+ OscProperty.INPUT_PARAMETER_SHORT_PERIOD
					+ " specified for study: "
					+ OscProperty.getInstance().getStudyCode());
		}
		this.shortPeriod = period;
		
		// The series is read straight from the map, unlike the periods, which go through
		// getParameterValue.
		Series closes = inputSeries.get(OscProperty.INPUT_SERIES_CLOSES);
		if (closes == null) {
			throw new IllegalArgumentException("No series: "
					+ OscProperty.INPUT_SERIES_CLOSES
					+ " specified for study: "
					+ OscProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = closes;
	}

}
