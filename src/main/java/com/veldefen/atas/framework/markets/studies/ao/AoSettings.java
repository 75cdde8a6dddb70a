/*
 * Carries one AO configuration: the fast and slow periods and the high and low source series. The
 * map constructor reads each value back using AoProperty's names and rejects a missing one with
 * IllegalArgumentException. The int constructor builds those maps first and then delegates to the
 * map constructor. getInputParameters and getInputSeries rebuild maps from the stored fields.
 * getSourceMinimumPoints asks IndicatorAlgo.AO for the larger of the two periods.
 */
package com.veldefen.atas.framework.markets.studies.ao;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AoSettings extends StudyDataSettings {

    /**
     * Returns a new mutable map on each call. The ints are boxed as Integer, matching the
     * Integer.class lookup in the constructor.
     */
    public final static Map<String, Object> buildInputParameters(final int fastPeriod, final int slowPeriod) {

        final Map<String, Object> parameters = new HashMap<>();

        parameters.put(AoProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
        parameters.put(AoProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);

        return parameters;
    }

    /**
     * Keys are AoProperty's input series names, which are the same names the constructor looks up,
     * so a map from here always passes its checks when both series are non-null.
     */
    public final static Map<String, Series> buildInputSeries(final Series highs, final Series lows) {

        final Map<String, Series> inputSeries = new HashMap<>();

        inputSeries.put(AoProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(AoProperty.INPUT_SERIES_LOWS, lows);

        return inputSeries;
    }


    //[Input Parameters
    public final int fastPeriod;
    public final int slowPeriod;

    public final int getFastPeriod() {
        return fastPeriod;
    }

    public final int getSlowPeriod() {
        return slowPeriod;
    }
    //]

    //[Input Series
    public final Series sourceHighs;
    public final Series sourceLows;

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }
    //]

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on every call, so callers get a fresh map and changing it does
        // not alter these settings.
        return buildInputParameters(getFastPeriod(), getSlowPeriod());
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(getSourceHighs(), getSourceLows());
    }

    @Override
    public int getSourceMinimumPoints() {

        // Delegates to the algorithm, which takes the larger period; 5 and 34 give 34.
        return IndicatorAlgo.AO.getSourceMinimumPoints(getFastPeriod(), getSlowPeriod());
    }

    public AoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The raw maps go to the base class first, so the checks below run only after the base
        // constructor has finished.
        super(AoProperty.getInstance(), inputParameters, inputSeries);

        //[Parameters
        final Integer fastPeriod = AoProperty.getInstance().getParameterValue(AoProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
        if(fastPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + AoProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + AoProperty.getInstance().getStudyCode());
        }
        this.fastPeriod = fastPeriod.intValue();

        final Integer slowPeriod = AoProperty.getInstance().getParameterValue(AoProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
        if(slowPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + AoProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + AoProperty.getInstance().getStudyCode());
        }
        this.slowPeriod = slowPeriod.intValue();
        //]

        //[Input Series
        final Series sourceHighs = inputSeries.get(AoProperty.INPUT_SERIES_HIGHS);
        if(sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + AoProperty.INPUT_SERIES_HIGHS + " specified for study: " + AoProperty.getInstance().getStudyCode());
        }
        this.sourceHighs = sourceHighs;

        final Series sourceLows = inputSeries.get(AoProperty.INPUT_SERIES_LOWS);
        if(sourceLows == null) {
            throw new IllegalArgumentException("No series: " + AoProperty.INPUT_SERIES_LOWS + " specified for study: " + AoProperty.getInstance().getStudyCode());
        }
        this.sourceLows = sourceLows;
        //]
    }

    /**
     * Builds a new settings object on every call; nothing is shared or cached here.
     */
    public final static AoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new AoSettings(inputParameters, inputSeries);
    }

    public AoSettings(final int fastPeriod, final int slowPeriod, final Series highs, final Series lows) {
        // Wraps the plain values in maps and runs the map constructor, so the same null checks
        // apply.
        this(buildInputParameters(fastPeriod, slowPeriod), buildInputSeries(highs, lows));
    }
}
