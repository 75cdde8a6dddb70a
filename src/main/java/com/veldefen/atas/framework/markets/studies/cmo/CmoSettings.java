/*
 * Carries the period and close series for one CMO instance. Cmo reads them, and Cmo's
 * INSTANCES_CACHE is looked up by this object. Both constructors end in the map-based one, which
 * pulls each value out by its CmoProperty name and throws IllegalArgumentException when one is
 * missing. getInputParameters and getInputSeries rebuild fresh maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.cmo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CmoSettings extends StudyDataSettings {

	public final int period;
	public final Series sourceCloses;

	@Override
	public final Map<String, Object> getInputParameters() {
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
		// Requires period + 1 closes, for example 15 for the default period 14.
		return IndicatorAlgo.CMO.getSourceMinimumPoints(period);
	}

	public CmoSettings(int period, Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
		
	}
	
	public CmoSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The base class receives the raw maps before any entry below is checked.
		super(CmoProperty.getInstance(), inputParameters, inputSeries);
		// Set period
		final Integer period = CmoProperty.getInstance().getParameterValue(CmoProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null)
			throw new IllegalArgumentException("No value for paramer: "+CmoProperty.INPUT_PARAMETER_PERIOD+" specified for study: "+CmoProperty.getInstance().getStudyCode());
		this.period = period.intValue();
		// set source series closes
		this.sourceCloses = inputSeries.get(CmoProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null)
			throw new IllegalArgumentException("No series: "+CmoProperty.INPUT_SERIES_CLOSES+" specified for study: "+CmoProperty.getInstance().getStudyCode());
	}
	
	
	public static final Map<String, Object> buildInputParameters(int period) {
		// Each call returns a new HashMap with the period autoboxed under its CmoProperty name.
		final Map<String, Object> inputParemeters = new HashMap<String, Object>();
		inputParemeters.put(CmoProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParemeters;
	}
	
	public static final Map<String, Series> buildInputSeries(Series closeSeries){
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(CmoProperty.INPUT_SERIES_CLOSES, closeSeries);
		return inputSeries;
		
	}
	
	/**
	 * Always builds a new object, and nothing is pooled here.
	 */
	public static final CmoSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new CmoSettings(inputParameters, inputSeries);
	}
	
}
