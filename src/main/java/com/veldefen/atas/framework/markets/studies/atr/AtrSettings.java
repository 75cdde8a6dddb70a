/*
 * Holds the validated inputs of one ATR study: the period and the close, high and low series. Both
 * constructors end in the map-based one, which passes the maps to StudyDataSettings, then reads
 * and checks each value and throws IllegalArgumentException for the first one missing.
 * getInputParameters and getInputSeries build fresh maps from the fields on each call, using the
 * same AtrProperty keys that the constructor reads.
 */
package com.veldefen.atas.framework.markets.studies.atr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AtrSettings extends StudyDataSettings {
    
    @Override
	public final Map<String, Object> getInputParameters() {
    	return buildInputParameters(period);
	}
    
    @Override
	public final Map<String, Series> getInputSeries() {
    	return buildInputSeries(sourceCloses, sourceHighs, sourceLows);
	}

	public final int period;
    
    @Override
    public final int getPeriod() {
        return(period);
    }
    
    public final Series sourceHighs;
    
    public final Series getSourceHighs() {
        return(sourceHighs);
    }
    
    public final Series sourceLows;
    
    public final Series getSourceLows() {
        return(sourceLows);
    }
    
    public final Series sourceCloses;
    
    public final Series getSourceCloses() {
        return(sourceCloses);
    }
    
	/**
	 * Autoboxing stores period as an Integer, the class the constructor later asks
	 * getParameterValue for.
	 */
	public static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> inputParameters= new HashMap<String, Object>();
		inputParameters.put(AtrProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}
	
	/**
	 * The keys come from AtrProperty, so the map-based constructor finds each series under the
	 * name it reads.
	 */
	public static final Map<String, Series> buildInputSeries(Series closes, Series highs, Series lows) {
		Map<String, Series> inputSeries= new HashMap<String, Series>();
		inputSeries.put(AtrProperty.INPUT_SERIES_CLOSES, closes);
		inputSeries.put(AtrProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(AtrProperty.INPUT_SERIES_LOWS, lows);
		return inputSeries;
	}
    
    /**
     * Builds the maps from plain arguments. A null series stored this way comes back null from get
     * and is then reported as missing.
     */
    public AtrSettings(int period, Series closes, Series highs, Series lows) {
    	this(buildInputParameters(period), buildInputSeries(closes, highs, lows));
    }
    
    public AtrSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
    	super(AtrProperty.getInstance(), inputParameters, inputSeries);
    	// A null result is treated as a missing period. Checks run in the order period, highs,
    	// lows, closes, so only the first absent entry is reported.
    	Integer periodVal= AtrProperty.getInstance().getParameterValue(AtrProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
    	if(periodVal == null) {
    		throw new IllegalArgumentException("No value for paramer: " + AtrProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + AtrProperty.getInstance().getStudyCode());
    	}
		this.period = periodVal.intValue();
		
		Series sourceHighsVal= inputSeries.get(AtrProperty.INPUT_SERIES_HIGHS);
		if(sourceHighsVal == null) {
			throw new IllegalArgumentException("No series: " + AtrProperty.INPUT_SERIES_HIGHS + " specified for study: " + AtrProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = sourceHighsVal;
		
		Series sourceLowsVal= inputSeries.get(AtrProperty.INPUT_SERIES_LOWS);
		if(sourceLowsVal == null) {
			throw new IllegalArgumentException("No series: " + AtrProperty.INPUT_SERIES_LOWS + " specified for study: " + AtrProperty.getInstance().getStudyCode());
		}
		this.sourceLows = sourceLowsVal;
		
		Series sourceClosesVal= inputSeries.get(AtrProperty.INPUT_SERIES_CLOSES);
		if(sourceClosesVal == null) {
			throw new IllegalArgumentException("No series: " + AtrProperty.INPUT_SERIES_CLOSES + " specified for study: " + AtrProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = sourceClosesVal;
    }
    
	/**
	 * Creates a new object on every call rather than returning a shared one.
	 */
	public final static AtrSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new AtrSettings(inputParameters, inputSeries);
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the ATR algorithm, which returns the period itself.
		return IndicatorAlgo.ATR.getSourceMinimumPoints(period);
	}
}
