/*
 * Settings for a ZS study: the period, the deviation and the closes series, read and checked from
 * generic parameter and series maps and also passed to the superclass. The typed constructor
 * builds those maps with the static builders and delegates, so both construction paths run the
 * same checks. getInputParameters and getInputSeries rebuild new maps from the fields on each
 * call.
 */
package com.veldefen.atas.framework.markets.studies.zs;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Value class representing the input parameters and input series for a Zs study
 */
public class ZsSettings extends StudyDataSettings {

	public final int period;
	
	public final double deviation;
	
	public final Series sourceCloses;
	
	public static final ZsSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new ZsSettings(inputParameters, inputSeries);
	}
	
	public static final Map<String, Object> buildInputParameters(final int period, final double deviation) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// Autoboxing stores period as Integer and deviation as Double, matching the types the
		// constructor reads back with Integer.class and Double.class.
		parameters.put(ZsProperty.INPUT_PARAMETER_PERIOD, period);
		parameters.put(ZsProperty.INPUT_PARAMETER_DEVIATION, deviation);
		return parameters;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(ZsProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}
	
	public ZsSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(ZsProperty.getInstance(), inputParameters, inputSeries);

		// A null result throws IllegalArgumentException naming the parameter and the study code,
		// so the unboxing below never sees null.
		final Integer period = ZsProperty.getInstance().getParameterValue(ZsProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		
    	if(period == null) {
    		throw new IllegalArgumentException("No value for paramer: " + ZsProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ZsProperty.getInstance().getStudyCode());
    	}
    	
    	this.period = period;
		
    	final Double deviation = ZsProperty.getInstance().getParameterValue(ZsProperty.INPUT_PARAMETER_DEVIATION, inputParameters, Double.class);
		
    	if(deviation == null) {
    		throw new IllegalArgumentException("No value for paramer: " + ZsProperty.INPUT_PARAMETER_DEVIATION + " specified for study: " + ZsProperty.getInstance().getStudyCode());
    	}
    	
    	this.deviation = deviation;
		
    	// Looked up directly by the closes key; a missing entry throws, so sourceCloses is never
    	// null after construction.
    	sourceCloses = inputSeries.get(ZsProperty.INPUT_SERIES_CLOSES);
    	
		if(sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ZsProperty.INPUT_SERIES_CLOSES + " specified for study: " + ZsProperty.getInstance().getStudyCode());
		}
		
	}
	
	/**
	 * For example, (20, 2.0, closes) becomes {period=20, deviation=2.0} and {closes=closes} before
	 * the checks run.
	 */
	public ZsSettings(final int period, final double deviation, final Series sourceCloses) {		
		this(buildInputParameters(period, deviation), buildInputSeries(sourceCloses));		
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A new HashMap is built on each call, so changes a caller makes to it do not alter these
		// settings.
		return buildInputParameters(period, deviation);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	public final double getDeviation() {
		return deviation;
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
		// Delegates to the algorithm so settings and compute agree: period, e.g. 20 for period
		// 20.
		return IndicatorAlgo.ZS.getSourceMinimumPoints(period);
	}

}
