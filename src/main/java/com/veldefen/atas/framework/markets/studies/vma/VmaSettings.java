/*
 * Holds the validated inputs of one VMA study: the integer period and the source close series.
 * Both are extracted from generic parameter and series maps through VmaProperty, and the
 * constructor throws if either is absent. A convenience constructor builds those maps from plain
 * values, and getInputParameters and getInputSeries rebuild the same maps from the stored fields.
 * This lets the settings be round-tripped through the framework's map form.
 */
package com.veldefen.atas.framework.markets.studies.vma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * VMA: Variable Moving Average
 */
public class VmaSettings extends StudyDataSettings {
	
	public final int period;
	public final Series sourceCloses;

	public VmaSettings(Map<String, Object> inputParameters, 
			Map<String, Series> inputSeries) {
		super(VmaProperty.getInstance(), inputParameters, inputSeries);
		
		// getParameterValue resolves the "period" entry as an Integer; a null result means no
		// usable value was supplied, and construction is aborted instead of defaulting.
		final Integer periodVal = VmaProperty.getInstance().getParameterValue(VmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if(periodVal == null) {
			throw new IllegalArgumentException("No value for paramer: " + VmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + VmaProperty.getInstance().getStudyCode());
		}
		
		this.period = periodVal.intValue();
		
		// The closes series is looked up by the same key VmaProperty declares as its input series,
		// so the keys here and there must stay in sync.
		this.sourceCloses = inputSeries.get(VmaProperty.INPUT_SERIES_CLOSES);
		if(this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + VmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + VmaProperty.getInstance().getStudyCode());
		}
	}
	
	public VmaSettings(int period,
			Series closes) {
		// Routing the plain-value constructor through the map constructor makes both paths share
		// one validation, including the null-series check.
		this(buildInputParameters(period), 
				buildInputSeries(closes));
	}

	public final static Map<String, Object> buildInputParameters(int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(VmaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		return inputParameters;
	}

	public final static Map<String, Series> buildInputSeries(Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(VmaProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}
	
	public final static VmaSettings getInstance(Map<String, Object> inputParameters, 
			Map<String, Series> inputSeries) {
		
		return new VmaSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A fresh map is returned on each call, so a caller that mutates it cannot change these
		// settings.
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
		// The minimum is delegated to the VMA algorithm without passing the configured period.
		return IndicatorAlgo.VMA.getSourceMinimumPoints();
	}
}
