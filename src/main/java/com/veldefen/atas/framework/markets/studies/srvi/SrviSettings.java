/*
 * Holds the validated inputs of one Srvi study: the integer period and the open, high, low and
 * close source series. They arrive either as plain arguments, which are packed into maps keyed by
 * SrviProperty's constants, or as those maps directly. The map constructor then reads each value
 * back and throws IllegalArgumentException for the first one that is missing. Accessors return the
 * final fields, and the map getters build new maps from those fields on every call.
 */
package com.veldefen.atas.framework.markets.studies.srvi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class SrviSettings extends StudyDataSettings {
	
    /**
     * period is boxed as Integer, the type the map constructor asks for when reading it back.
     */
    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inputParameters = new HashMap<>();
        
        inputParameters.put(SrviProperty.INPUT_PARAMETER_PERIOD, period);
        
        return inputParameters;
    }
    
    /**
     * Four puts under distinct keys; a null series is stored as is and rejected only later by the
     * map constructor.
     */
    public static final Map<String, Series> buildInputSeries(Series sourceOpens, Series sourceHighs, Series sourceLows, Series sourceCloses) {
        Map<String, Series> inputSeries = new HashMap<>();
        
        inputSeries.put(SrviProperty.INPUT_SERIES_OPENS, sourceOpens);
        inputSeries.put(SrviProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(SrviProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(SrviProperty.INPUT_SERIES_CLOSES, sourceCloses);
        
        return inputSeries;
    }
	
    public SrviSettings(int period, Series sourceOpens, Series sourceHighs, Series sourceLows, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses));
    }
	
    public SrviSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The superclass receives both maps before any field here is set.
        super(SrviProperty.getInstance(), inputParameters, inputSeries);
        
        // The parameter is read through SrviProperty, while the series below are read straight
        // from the map by key.
        Integer tempPeriod = SrviProperty.getInstance().getParameterValue(SrviProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

        // Checks run in a fixed order, period then opens, highs, lows and closes, so only the
        // first missing input is reported, named with the study code.
        if(tempPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + SrviProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + SrviProperty.getInstance().getStudyCode());
        }

        period = tempPeriod.intValue();

        sourceOpens = inputSeries.get(SrviProperty.INPUT_SERIES_OPENS);
        
        if(sourceOpens == null) {
            throw new IllegalArgumentException("No series: " + SrviProperty.INPUT_SERIES_OPENS + " specified for study: " + SrviProperty.getInstance().getStudyCode());
        }
        
        sourceHighs = inputSeries.get(SrviProperty.INPUT_SERIES_HIGHS);
        
        if(sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + SrviProperty.INPUT_SERIES_HIGHS + " specified for study: " + SrviProperty.getInstance().getStudyCode());
        }
        
        sourceLows = inputSeries.get(SrviProperty.INPUT_SERIES_LOWS);
        
        if(sourceLows == null) {
            throw new IllegalArgumentException("No series: " + SrviProperty.INPUT_SERIES_LOWS + " specified for study: " + SrviProperty.getInstance().getStudyCode());
        }
        
        sourceCloses = inputSeries.get(SrviProperty.INPUT_SERIES_CLOSES);
        
        if(sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + SrviProperty.INPUT_SERIES_CLOSES + " specified for study: " + SrviProperty.getInstance().getStudyCode());
        }
    }
    
    @Override
    public final int getPeriod() {
        return period;
    }
    
    @Override
    public final Map<String, Object> getInputParameters() {
        // Built fresh from the stored period on each call, so changes to the returned map do not
        // reach this object.
        return buildInputParameters(getPeriod());
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // A new map on each call holding the same four series objects the constructor stored.
        return buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses);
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
    
    public final Series getSourceOpens() {
        return sourceOpens;
    }
    
    /**
     * Public final fields, set once in the map constructor and returned unchanged by the getters
     * above.
     */
    public final int period;
    public final Series sourceOpens;
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    /**
     * Constructs a new settings object on every call; no instance is reused here.
     */
    public static final SrviSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new SrviSettings(inputParameters, inputSeries);
    }
}
