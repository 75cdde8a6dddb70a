/*
 * Settings for the MPR study. They store the highs and lows source series, taken from an input map
 * that must name both, and rebuild their parameter and series maps on request. The two-series
 * constructor packs the series into such a map, and getInstance always constructs a new object.
 */
package com.veldefen.atas.framework.markets.studies.mpr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MprSettings extends StudyDataSettings {
    
    /**
     * MPR has no parameters, so this always returns a new, empty map.
     */
    public final static Map<String, Object> buildInputParameters(){
        return new HashMap<String, Object>();
    }
    
    public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows){
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(MprProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(MprProperty.INPUT_SERIES_LOWS, lows);
        return inputSeries;
    }
    
    public static final MprSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries){
        return new MprSettings(inputParameters, inputSeries);
    }
    
    public final Series sourceHighs;
    
    public final Series sourceLows;
    
    public MprSettings(Series highs, Series lows){
        this(buildInputParameters(), buildInputSeries(highs, lows));
    }
    
    /**
     * super receives the maps before the checks below run, so a missing series is reported only
     * after the base constructor has finished.
     */
    public MprSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(MprProperty.getInstance(), inputParameters, inputSeries);
        this.sourceHighs = inputSeries.get(MprProperty.INPUT_SERIES_HIGHS);
        // A map that lacks either key, or maps it to null, fails with IllegalArgumentException
        // naming the missing series and the study code.
        if(this.sourceHighs == null){
            throw new IllegalArgumentException("No series: "+MprProperty.INPUT_SERIES_HIGHS+" specified for study: "+MprProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(MprProperty.INPUT_SERIES_LOWS);
        if(this.sourceLows == null){
            throw new IllegalArgumentException("No series: "+MprProperty.INPUT_SERIES_LOWS+" specified for study: "+MprProperty.getInstance().getStudyCode());
        }
    }
    
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // A fresh map is built from the stored fields on each call, so changes a caller makes to
        // the returned map don't reach these settings.
        return buildInputSeries(this.sourceHighs, this.sourceLows);
    }
    
    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.MPR.getSourceMinimumPoints();
    }

}
