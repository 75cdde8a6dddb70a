/*
 * Holds and checks the inputs of a Vortex study: the integer period plus the highs, lows and
 * closes series, read from maps keyed by the VortexProperty names. The map constructor checks each
 * value and throws IllegalArgumentException for the first one missing. The convenience constructor
 * builds those maps from plain arguments and runs the same checks. getInputParameters and
 * getInputSeries rebuild fresh maps from the stored fields, and getSourceMinimumPoints derives the
 * bar requirement from the period.
 */
package com.veldefen.atas.framework.markets.studies.vortex;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class VortexSettings extends StudyDataSettings {

    /**
     * The int period is boxed into the map under "period", and the map constructor reads it back
     * as an Integer.
     */
    public static final Map<String, Object> buildInputParameters(int period) {
        final Map<String, Object> inputParameters = new HashMap<>();
        //computation parameters
        inputParameters.put(VortexProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<>();
        //computation data
        inputSeries.put(VortexProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(VortexProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(VortexProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    /**
     * Always returns a new settings object; nothing is cached at this level.
     */
    public static final VortexSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new VortexSettings(inputParameters, inputSeries);
    }

    public final int period;

    public final Series sourceHighs;

    public final Series sourceLows;

    public final Series sourceCloses;

    public VortexSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(VortexProperty.getInstance(), inputParameters, inputSeries);

        //parameters
        final Integer periodParam = VortexProperty.getInstance().getParameterValue(VortexProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (periodParam == null) {
            throw new IllegalArgumentException("No value for paramer: " + VortexProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                + VortexProperty.getInstance().getStudyCode());
        }
        // Unboxing happens only after the null check, so an absent period can't raise a
        // NullPointerException here.
        period = periodParam;

        //source series
        sourceHighs = inputSeries.get(VortexProperty.INPUT_SERIES_HIGHS);
        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + VortexProperty.INPUT_SERIES_HIGHS + " specified for study: "
                + VortexProperty.getInstance().getStudyCode());
        }

        sourceLows = inputSeries.get(VortexProperty.INPUT_SERIES_LOWS);
        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: " + VortexProperty.INPUT_SERIES_LOWS + " specified for study: "
                + VortexProperty.getInstance().getStudyCode());
        }

        sourceCloses = inputSeries.get(VortexProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + VortexProperty.INPUT_SERIES_CLOSES + " specified for study: "
                + VortexProperty.getInstance().getStudyCode());
        }

    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilds a fresh map from the stored period on every call.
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
    public int getSourceMinimumPoints() {
        // Delegated to the algorithm, so the minimum equals period + 1, for example 15 bars with the
        // default.
        return IndicatorAlgo.VORTEX.getSourceMinimumPoints(period);
    }

    /**
     * Null series passed here are stored as null map values and rejected by the same checks as
     * absent keys.
     */
    public VortexSettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

}
