/*
 * Holds the period, factor, high series and low series for Adb, and converts between them and the
 * map form used by StudyDataSettings. The map constructor reads each value by its AdbProperty key
 * and throws IllegalArgumentException when any of the four is missing. The direct constructor
 * builds the maps first and goes through the same checks. The getters for the maps build new maps
 * from the fields on every call.
 */
package com.veldefen.atas.framework.markets.studies.adb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AdbSettings extends StudyDataSettings {
	public static final Map<String,Object> buildInputParameters(int period, double factor) {
		final Map<String,Object> tempValue = new HashMap<String,Object>();
		// Autoboxing stores period as an Integer and factor as a Double, which matches the
		// Integer.class and Double.class lookups in the map constructor.
		tempValue.put(AdbProperty.INPUT_PARAMETER_PERIOD,period);
		tempValue.put(AdbProperty.INPUT_PARAMETER_FACTOR,factor);
		return tempValue;
	}
	
	public static final Map<String,Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
		final Map<String,Series> tempValue = new HashMap<String,Series>();
		tempValue.put(AdbProperty.INPUT_SERIES_HIGHS,sourceHighs);
		tempValue.put(AdbProperty.INPUT_SERIES_LOWS,sourceLows);
		return tempValue;
	}
	
	public static final AdbSettings getInstance(Map<String,Object> inputParameters, Map<String,Series> inputSeries) {
		return new AdbSettings(inputParameters, inputSeries);
	}
	
	public final int period;
	public final double factor;
	public final Series sourceHighs;
	public final Series sourceLows;
	
	public final double getFactor() {
		return this.factor;
	}
	
	@Override
	public final Map<String,Object> getInputParameters() {
		// Rebuilt from the fields each time, so editing the returned map does not alter these
		// settings.
		return buildInputParameters(this.period,this.factor);
	}
	
	@Override
	public final Map<String,Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs,this.sourceLows);
	}
	
	@Override
	public final int getPeriod() {
		return this.period;
	}
	
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	
	public final Series getSourceLows() {
		return this.sourceLows;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// The minimum number of source points equals the period.
		return IndicatorAlgo.ADB.getSourceMinimumPoints(this.period);
	}
	
	public AdbSettings(int period, double factor, Series sourceHighs, Series sourceLows) {
		// Routes the plain values through the maps so both constructors share the same checks.
		this(buildInputParameters(period,factor),buildInputSeries(sourceHighs,sourceLows));
	}
	
	public AdbSettings(Map<String,Object> inputParameters, Map<String,Series> inputSeries) {
		super(AdbProperty.getInstance(), inputParameters, inputSeries);
		
		// The value is looked up by key and type, and a null result is rejected before it is
		// unboxed.
		final Integer periodValue = AdbProperty.getInstance().getParameterValue(AdbProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (periodValue == null) {
			throw new IllegalArgumentException("No value for paramer: "+AdbProperty.INPUT_PARAMETER_PERIOD+" specified for study: "+AdbProperty.getInstance().getStudyCode());
		}
		this.period = periodValue.intValue();
		
		final Double factorValue = AdbProperty.getInstance().getParameterValue(AdbProperty.INPUT_PARAMETER_FACTOR, inputParameters, Double.class);
		if (factorValue == null) {
			throw new IllegalArgumentException("No value for paramer: "+AdbProperty.INPUT_PARAMETER_FACTOR+" specified for study: "+AdbProperty.getInstance().getStudyCode());
		}
		this.factor = factorValue.doubleValue();
		
		// Series are read only after both parameters pass their checks, so a missing parameter is
		// reported before a missing series.
		this.sourceHighs = inputSeries.get(AdbProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: "+AdbProperty.INPUT_SERIES_HIGHS+" specified for study: "+AdbProperty.getInstance().getStudyCode());
		}
		
		this.sourceLows = inputSeries.get(AdbProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: "+AdbProperty.INPUT_SERIES_LOWS+" specified for study: "+AdbProperty.getInstance().getStudyCode());
		}
	}
}
