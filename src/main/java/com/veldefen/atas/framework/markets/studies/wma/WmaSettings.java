/*
 * Holds and validates the inputs of a weighted moving average: an integer period and a closes
 * series, given directly or in name-keyed maps. The map constructor rejects either missing value
 * with IllegalArgumentException. The getters rebuild fresh maps from the stored fields, so the map
 * view and the fields agree.
 */
package com.veldefen.atas.framework.markets.studies.wma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class WmaSettings extends StudyDataSettings {
	
	/**
	 * Shared by the convenience constructor and getInputParameters, so both produce a map holding
	 * only the period key.
	 */
	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> inputParameters = new HashMap<>();
		inputParameters.put(WmaProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(WmaProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	/**
	 * Constructs a new object on each call; no lookup is done here.
	 */
	public static final WmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new WmaSettings(inputParameters, inputSeries);
	}
	
	public final int period;
	
	public final Series sourceCloses;

	public WmaSettings(final int period, final Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}
	
	public WmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(WmaProperty.getInstance(), inputParameters, inputSeries);

		// A missing period aborts construction before any field is set, so a settings object never
		// exists without both values.
		final Integer period = WmaProperty.getInstance().getParameterValue(WmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + WmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + WmaProperty.getInstance().getStudyCode());
		} else {
			this.period = period;
		}
		
		final Series closes = inputSeries.get(WmaProperty.INPUT_SERIES_CLOSES);
		if (closes == null) {
			throw new IllegalArgumentException("No series: " + WmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + WmaProperty.getInstance().getStudyCode());
		} else {
			this.sourceCloses = closes;
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, so changes a caller makes to it do not reach this
		// object.
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.WMA.getSourceMinimumPoints(this.period);
	}

}
