/*
 * Holds and validates the inputs of one VR study: a period plus the highs, lows and closes series.
 * Callers pass either plain values, which the static builders pack into maps keyed by VrProperty's
 * codes, or those maps directly. The map constructor hands both maps to the base class, then pulls
 * out each value and throws IllegalArgumentException when one is missing. The getters supply Vr,
 * and getInputParameters and getInputSeries rebuild maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.vr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class VrSettings extends StudyDataSettings {
    
    public static final Map<String, Object> buildInputParameters(
    int period) {
        
        // The int period is autoboxed to Integer, which is the type the constructor later reads
        // back with Integer.class.
        Map<String, Object> inputParameters = new HashMap();
        inputParameters.put(VrProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }
    
    public static final Map<String, Series> buildInputSeries(
    Series sourceHighs, Series sourceLows, Series sourceCloses) {
        
        Map<String, Series> inputSeries = new HashMap();
        inputSeries.put(VrProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(VrProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(VrProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }
    
    /**
     * Returns a new object on every call; reuse of computed data happens in Vr's cache, which is
     * keyed by settings.
     */
    public static final VrSettings getInstance(
    Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
       return new VrSettings(inputParameters, inputSeries);
    }
    
    public final int period;
    
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;
    
    public VrSettings(    
        int period, Series sourceHighs, Series sourceLows, Series sourceCloses) {
        
        // Packs the positional arguments into maps and forwards them, so both construction paths
        // run the same checks.
        this(buildInputParameters(period),
             buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }
    
    public VrSettings(Map<String, Object>  inputParameters,
             Map<String, Series> inputSeries) {

        // The base class receives the raw maps before any check here runs.
        super(VrProperty.getInstance(), inputParameters, inputSeries);

        Integer integer = 
            VrProperty.getInstance(
                ).getParameterValue(
                      VrProperty.INPUT_PARAMETER_PERIOD, 
                      inputParameters, 
                      Integer.class);
        
        // A null result stops construction with an exception, so the final period field is only
        // ever set from an actual value.
        if(integer==null) {
            throw new IllegalArgumentException(
                "No value for paramer: " + 
                VrProperty.INPUT_PARAMETER_PERIOD +
                " specified for study: " + 
                VrProperty.getInstance().getStudyCode());
        }
        period = integer.intValue();
        
        // The series are checked in the order highs, lows, closes, so the first missing one
        // decides the message.
        sourceHighs = 
            inputSeries.get(VrProperty.INPUT_SERIES_HIGHS);
        
        if(sourceHighs==null) {
            throw new IllegalArgumentException(
               "No series: " + VrProperty.INPUT_SERIES_HIGHS + 
               " specified for study: " + VrProperty.getInstance().getStudyCode());
        }
        
        sourceLows = 
            inputSeries.get(VrProperty.INPUT_SERIES_LOWS);
        
        if(sourceLows==null) {
            throw new IllegalArgumentException(
               "No series: " + VrProperty.INPUT_SERIES_LOWS + 
               " specified for study: " + VrProperty.getInstance().getStudyCode());
        }
        
        sourceCloses = 
            inputSeries.get(VrProperty.INPUT_SERIES_CLOSES);
        
        if(sourceCloses==null) {
            throw new IllegalArgumentException(
               "No series: " + VrProperty.INPUT_SERIES_CLOSES + 
               " specified for study: " + VrProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a fresh map on each call, so changes to the returned map do not reach period.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
    }
    
    @Override
    public final int getPeriod() {
        return period;
    }
    
    public final Series getSourceCloses() {
        return sourceCloses;
    }
    
    public final Series getSourceHighs() {
        return sourceHighs;
    }
    
    public final Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public  int getSourceMinimumPoints() {
        // Delegates to the algorithm with this settings' period, so the minimum bar count follows
        // the configured period.
        return IndicatorAlgo.VR.getSourceMinimumPoints(period);
    }
}
