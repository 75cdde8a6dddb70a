/*
 * Holds and validates the three source series of one WAD study, which has no parameters. The
 * series-only constructor packs its arguments into a map keyed by WadProperty's codes and forwards
 * it to the map constructor. That constructor passes both maps to the base class, then extracts
 * each series and throws IllegalArgumentException if one is missing. The getters supply Wad, and
 * the map getters rebuild maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class WadSettings extends StudyDataSettings {
    
    /**
     * Returns a new empty map each time, since WAD takes no parameters.
     */
    public static final Map<String, Object> buildInputParameters() {
        
        Map<String, Object> inputParameters = new HashMap();
        return inputParameters;
    }
    
    public static final Map<String, Series> buildInputSeries(
    Series sourceHighs, Series sourceLows, Series sourceCloses) {
        
        Map<String, Series> inputSeries = new HashMap();
        inputSeries.put(WadProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(WadProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(WadProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }
    
    public static final WadSettings getInstance(
    Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
       // Returns a new object on every call; reuse of computed data is left to Wad's cache.
       return new WadSettings(inputParameters, inputSeries);
    }
    
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;
    
    public WadSettings(    
        Series sourceHighs, Series sourceLows, Series sourceCloses) {
        
        // Forwards to the map constructor, so both paths run the same null checks.
        this(buildInputParameters(),
             buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }
    
    public WadSettings(Map<String, Object>  inputParameters,
             Map<String, Series> inputSeries) {

        // Parameters are passed on as given, because this class reads none of them.
        super(WadProperty.getInstance(), inputParameters, inputSeries);

        sourceHighs = 
            inputSeries.get(WadProperty.INPUT_SERIES_HIGHS);
        
        // Highs are checked first, then lows, then closes, so the first missing one decides the
        // message.
        if(sourceHighs==null) {
            throw new IllegalArgumentException(
               "No series: " + WadProperty.INPUT_SERIES_HIGHS + 
               " specified for study: " + WadProperty.getInstance().getStudyCode());
        }
        
        sourceLows = 
            inputSeries.get(WadProperty.INPUT_SERIES_LOWS);
        
        if(sourceLows==null) {
            throw new IllegalArgumentException(
               "No series: " + WadProperty.INPUT_SERIES_LOWS + 
               " specified for study: " + WadProperty.getInstance().getStudyCode());
        }
        
        sourceCloses = 
            inputSeries.get(WadProperty.INPUT_SERIES_CLOSES);
        
        if(sourceCloses==null) {
            throw new IllegalArgumentException(
               "No series: " + WadProperty.INPUT_SERIES_CLOSES + 
               " specified for study: " + WadProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public  Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Builds a fresh map on each call from the three final fields.
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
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
        // The minimum is fixed and does not depend on any setting.
        return IndicatorAlgo.WAD.getSourceMinimumPoints();
    }
}
