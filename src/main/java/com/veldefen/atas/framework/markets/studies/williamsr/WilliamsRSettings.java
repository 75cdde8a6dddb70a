/*
 * Captures the period and the three source series a Williams %R study reads, and validates each on
 * construction. Callers either pass the values directly, which are wrapped into keyed maps, or
 * supply maps keyed by the WilliamsRProperty names. Both routes reach the map constructor, which
 * gives the maps to StudyDataSettings and then extracts the period and each series. Accessors
 * rebuild fresh maps from the stored fields, so later edits to a returned map leave this object
 * unchanged.
 */
package com.veldefen.atas.framework.markets.studies.williamsr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class WilliamsRSettings extends StudyDataSettings {
    /**
     * The int period is autoboxed to Integer, the type read back in the constructor.
     */
    public final static Map<String, Object> buildInputParameters(int period){
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(WilliamsRProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }

    public final static Map<String, Series> buildInputSeries(Series sourceCloses, Series sourceHighs, Series sourceLows){
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(WilliamsRProperty.INPUT_SERIES_CLOSES, sourceCloses);
        inputSeries.put(WilliamsRProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(WilliamsRProperty.INPUT_SERIES_LOWS, sourceLows);
        return inputSeries;
    }

    public final static WilliamsRSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
        return new WilliamsRSettings(inputParameters, inputSeries);
    }

    public final Series sourceCloses;
    public final Series sourceHighs;
    public final Series sourceLows;

    public final int period;

    public WilliamsRSettings(int period, Series sourceCloses, Series sourceHighs, Series sourceLows) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses, sourceHighs, sourceLows));
    }

    public WilliamsRSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
        super(WilliamsRProperty.getInstance(), inputParameters, inputSeries);

        // The period is read through the property as an Integer. A null result throws
        // IllegalArgumentException before any series is checked, and this constructor applies no
        // range check of its own.
        Integer pd = WilliamsRProperty.getInstance().getParameterValue(WilliamsRProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if(pd == null){
            throw new IllegalArgumentException("No value for paramer: " + WilliamsRProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + WilliamsRProperty.getInstance().getStudyCode());
        }
        this.period = pd.intValue();

        // Each series key must map to a non-null series, checked in the order closes, highs, lows;
        // the first one missing ends construction with an IllegalArgumentException.
        Series s = inputSeries.get(WilliamsRProperty.INPUT_SERIES_CLOSES);
        if(s == null){
            throw new IllegalArgumentException("No series: " + WilliamsRProperty.INPUT_SERIES_CLOSES + " specified for study: " + WilliamsRProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = s;

        s = inputSeries.get(WilliamsRProperty.INPUT_SERIES_HIGHS);
        if(s == null){
            throw new IllegalArgumentException("No series: " + WilliamsRProperty.INPUT_SERIES_HIGHS + " specified for study: " + WilliamsRProperty.getInstance().getStudyCode());
        }
        this.sourceHighs = s;

        s = inputSeries.get(WilliamsRProperty.INPUT_SERIES_LOWS);
        if(s == null){
            throw new IllegalArgumentException("No series: " + WilliamsRProperty.INPUT_SERIES_LOWS + " specified for study: " + WilliamsRProperty.getInstance().getStudyCode());
        }
        this.sourceLows = s;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses, sourceHighs, sourceLows);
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
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.WILLIAMSR.getSourceMinimumPoints(period);
    }
}
