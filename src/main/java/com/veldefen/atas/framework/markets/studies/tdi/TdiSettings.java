/*
 * Carries the validated inputs of one TDI study: five numeric parameters and the closes series,
 * pulled from name-keyed maps. The map constructor passes the maps to StudyDataSettings and then
 * extracts each value by its TdiProperty key, failing fast on the first missing one. The typed
 * constructor first packs primitives into such maps. The getters feed Tdi's computation, and
 * getInputParameters and getInputSeries rebuild the maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.tdi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TdiSettings extends StudyDataSettings {

	/**
	 * Fields are final and set once in the constructor, so the parameter values are fixed once a
	 * settings object is built.
	 */
	public final int rsiPeriod;
	
	public final int pricePeriod;
	
	public final int signalPeriod;
	
	public final int volatility;
	
	public final double standardDeviations;
	
	public final Series sourceCloses;
	
	/**
	 * Builds a fresh HashMap on each call. Keys are the TdiProperty parameter names, and values
	 * are boxed so they can be read back with getParameterValue.
	 */
	public static final Map<String, Object> buildInputParameters(int rsiPeriod, int pricePeriod, int signalPeriod, int volatility, double standardDeviations) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		
		inputParameters.put(TdiProperty.INPUT_PARAMETER_RSI_PERIOD, Integer.valueOf(rsiPeriod));
		inputParameters.put(TdiProperty.INPUT_PARAMETER_PRICE_PERIOD, Integer.valueOf(pricePeriod));
		inputParameters.put(TdiProperty.INPUT_PARAMETER_SIGNAL_PERIOD, Integer.valueOf(signalPeriod));
		inputParameters.put(TdiProperty.INPUT_PARAMETER_VOLATILITY, Integer.valueOf(volatility));
		inputParameters.put(TdiProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, Double.valueOf(standardDeviations));
		
		return inputParameters;
	}
	
	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		
		inputSeries.put(TdiProperty.INPUT_SERIES_CLOSES, closes);
		
		return inputSeries;
	}
	
	/**
	 * Always constructs a new object; no instance is reused here.
	 */
	public static final TdiSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new TdiSettings(inputParameters, inputSeries);
	}
	
	public TdiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The raw maps go to the parent before any check, so the validation below runs after the
		// base class has received them.
		super(TdiProperty.getInstance(), inputParameters, inputSeries);
		
		// Each parameter is read with its expected class. A null result aborts construction with
		// an IllegalArgumentException naming the parameter and the study code. The checks run in
		// the order rsiPeriod, pricePeriod, signalPeriod, volatility, standardDeviations.
		Integer rsiPeriod = TdiProperty.getInstance().<Integer>getParameterValue(TdiProperty.INPUT_PARAMETER_RSI_PERIOD, inputParameters, Integer.class);
		if (rsiPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + TdiProperty.INPUT_PARAMETER_RSI_PERIOD + " specified for study: " + TdiProperty.getInstance().getStudyCode());
		}
		
		this.rsiPeriod = rsiPeriod.intValue();
		
		Integer pricePeriod = TdiProperty.getInstance().<Integer>getParameterValue(TdiProperty.INPUT_PARAMETER_PRICE_PERIOD, inputParameters, Integer.class);
		if (pricePeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + TdiProperty.INPUT_PARAMETER_PRICE_PERIOD + " specified for study: " + TdiProperty.getInstance().getStudyCode());
		}
		
		this.pricePeriod = pricePeriod.intValue();
		
		Integer signalPeriod = TdiProperty.getInstance().<Integer>getParameterValue(TdiProperty.INPUT_PARAMETER_SIGNAL_PERIOD, inputParameters, Integer.class);
		if (signalPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + TdiProperty.INPUT_PARAMETER_SIGNAL_PERIOD + " specified for study: " + TdiProperty.getInstance().getStudyCode());
		}
		
		this.signalPeriod = signalPeriod.intValue();
		
		Integer volatility = TdiProperty.getInstance().<Integer>getParameterValue(TdiProperty.INPUT_PARAMETER_VOLATILITY, inputParameters, Integer.class);
		if (volatility == null) {
			throw new IllegalArgumentException("No value for paramer: " + TdiProperty.INPUT_PARAMETER_VOLATILITY + " specified for study: " + TdiProperty.getInstance().getStudyCode());
		}
		
		this.volatility = volatility.intValue();
		
		Double standardDeviations = TdiProperty.getInstance().<Double>getParameterValue(TdiProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, inputParameters, Double.class);
		if (standardDeviations == null) {
			throw new IllegalArgumentException("No value for paramer: " + TdiProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS + " specified for study: " + TdiProperty.getInstance().getStudyCode());
		}
		
		this.standardDeviations = standardDeviations.doubleValue();
		
		// The closes series is checked last, so a call missing both a parameter and the series
		// reports the parameter.
		this.sourceCloses = inputSeries.get(TdiProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + TdiProperty.INPUT_SERIES_CLOSES + " specified for study: " + TdiProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * Convenience form: for example, (13, 2, 3, 34, 2.0, closes) becomes the two maps and then
	 * goes through the same validation, so a null closes still throws.
	 */
	public TdiSettings(int rsiPeriod, int pricePeriod, int signalPeriod, int volatility, double standardDeviations, Series closes) {
		this(TdiSettings.buildInputParameters(rsiPeriod, pricePeriod, signalPeriod, volatility, standardDeviations), TdiSettings.buildInputSeries(closes));
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return TdiSettings.buildInputParameters(this.rsiPeriod, this.pricePeriod, this.signalPeriod, this.volatility, this.standardDeviations);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return TdiSettings.buildInputSeries(this.sourceCloses);
	}
	
	public final int getPricePeriod() {
		return pricePeriod;
	}
	
	public final int getRsiPeriod() {
		return rsiPeriod;
	}
	
	public final int getSignalPeriod() {
		return signalPeriod;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	public final double getStandardDeviations() {
		return standardDeviations;
	}
	
	public final int getVolatility() {
		return volatility;
	}
}
