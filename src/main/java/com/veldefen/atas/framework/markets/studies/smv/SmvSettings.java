/*
 * Holds the validated inputs of one Smv study: the integer period, the double standardDeviation
 * multiplier and the source close series. Values can be given directly or as two maps keyed by
 * SmvProperty's constants. Either way, the map constructor reads them back and throws
 * IllegalArgumentException when one is missing. The map getters rebuild new maps from the final
 * fields, so changing a returned map leaves this object unchanged.
 */
package com.veldefen.atas.framework.markets.studies.smv;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class SmvSettings extends StudyDataSettings {
	
    /**
     * period is boxed as Integer and standardDeviation as Double, the types the map constructor
     * asks for when reading them back.
     */
    public static final Map<String, Object> buildInputParameters(int period, double standardDeviation) {
        Map<String, Object> inputParameters = new HashMap<>();
        
        inputParameters.put(SmvProperty.INPUT_PARAMETER_PERIOD, period);
        inputParameters.put(SmvProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, standardDeviation);
        
        return inputParameters;
    }
    
    /**
     * A null source is stored as is and rejected only later, when the constructor reads it back.
     */
    public static final Map<String, Series> buildInputSeries(Series source) {
        Map<String, Series> inputSeries = new HashMap<>();
        
        inputSeries.put(SmvProperty.INPUT_SERIES_CLOSES, source);
        
        return inputSeries;
    }
	
    public SmvSettings(int period, double standardDeviation, Series sourceCloses) {
        this(buildInputParameters(period, standardDeviation), buildInputSeries(sourceCloses));
    }
	
    public SmvSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The maps reach the superclass before any field here is set, since Java requires the
        // super call to come first.
        super(SmvProperty.getInstance(), inputParameters, inputSeries);
        
        // Parameter values are read through SmvProperty, while the series further down is read
        // straight from the map by key.
        Integer tempPeriod = SmvProperty.getInstance().getParameterValue(SmvProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

        // Construction stops with a message naming the missing key and the study code;
        // standardDeviation and the closes series are checked the same way below, in that order.
        if(tempPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + SmvProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + SmvProperty.getInstance().getStudyCode());
        }
        
        period = tempPeriod.intValue();
        
        Double tempStandardDeviation = SmvProperty.getInstance().getParameterValue(SmvProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, inputParameters, Double.class);

        if(tempStandardDeviation == null) {
            throw new IllegalArgumentException("No value for paramer: " + SmvProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS + " specified for study: " + SmvProperty.getInstance().getStudyCode());
        }
        standardDeviation = tempStandardDeviation.doubleValue();

        sourceCloses = inputSeries.get(SmvProperty.INPUT_SERIES_CLOSES);
        
        if(sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + SmvProperty.INPUT_SERIES_CLOSES + " specified for study: " + SmvProperty.getInstance().getStudyCode());
        }
    }
    
    @Override
    public final int getPeriod() {
        return period;
    }
    
    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map on every call, built from the stored fields rather than from the map passed to
        // the constructor.
        return buildInputParameters(period, standardDeviation);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }
    
    public final Series getSourceCloses() {
        return sourceCloses;
    }
    
    public final double getStandardDeviation() {
    	return standardDeviation;
    }
    
    /**
     * Public final fields, set once in the map constructor and returned unchanged by the getters
     * above.
     */
    public final int period;
    public final double standardDeviation;
    public final Series sourceCloses;

    /**
     * Constructs a new settings object on every call; no instance is reused here.
     */
    public static final SmvSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new SmvSettings(inputParameters, inputSeries);
    }
}
