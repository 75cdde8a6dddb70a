/*
 * Holds the validated inputs of one SuperTrend study: integer period and multiplier plus the
 * highs, lows and closes series. Both constructors funnel into the map-based one, which passes the
 * maps to StudyDataSettings and then pulls out each value by its SuperTrendProperty key. It throws
 * IllegalArgumentException on the first value that is missing. The static build methods create
 * those maps and are reused by the getters, so settings can be rebuilt from their own
 * getInputParameters and getInputSeries.
 */
package com.veldefen.atas.framework.markets.studies.supertrend;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class SuperTrendSettings extends StudyDataSettings {

    /**
     * Returns a new HashMap on each call, with period and multiplier autoboxed as Integer, the
     * type the constructor later asks getParameterValue for.
     */
    public static final Map<String, Object> buildInputParameters(final int period, final int multiplier) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(SuperTrendProperty.INPUT_PARAMETER_PERIOD, period);
        inputParameters.put(SuperTrendProperty.INPUT_PARAMETER_MULTIPLIER, multiplier);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows,
            final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(SuperTrendProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(SuperTrendProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(SuperTrendProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    /**
     * Always constructs a new object; studies are reused through SuperTrend's cache keyed by
     * settings, not here.
     */
    public static final SuperTrendSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        return new SuperTrendSettings(inputParameters, inputSeries);
    }

    public final int period;
    public final int multiplier;

    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    public SuperTrendSettings(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        super(SuperTrendProperty.getInstance(), inputParameters, inputSeries);

        // The parameter is resolved through the property with Integer.class; a null result aborts
        // construction with a message naming the parameter and the study code.
        final Integer period =
                SuperTrendProperty.getInstance().getParameterValue(SuperTrendProperty.INPUT_PARAMETER_PERIOD,
                        inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: "
                    + SuperTrendProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                    + SuperTrendProperty.getInstance().getStudyCode());
        }
        this.period = period.intValue();

        final Integer multiplier =
                SuperTrendProperty.getInstance().getParameterValue(
                        SuperTrendProperty.INPUT_PARAMETER_MULTIPLIER, inputParameters, Integer.class);
        if (multiplier == null) {
            throw new IllegalArgumentException("No value for paramer: "
                    + SuperTrendProperty.INPUT_PARAMETER_MULTIPLIER + " specified for study: "
                    + SuperTrendProperty.getInstance().getStudyCode());
        }
        this.multiplier = multiplier.intValue();

        // Series are checked in the order highs, lows, closes, so when several are missing the
        // exception names the earliest of them.
        this.sourceHighs = inputSeries.get(SuperTrendProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + SuperTrendProperty.INPUT_SERIES_HIGHS
                    + " specified for study: " + SuperTrendProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(SuperTrendProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + SuperTrendProperty.INPUT_SERIES_LOWS
                    + " specified for study: " + SuperTrendProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(SuperTrendProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + SuperTrendProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + SuperTrendProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Convenience form: the arguments are wrapped into the same maps and validated by the map
     * constructor, so a null series still throws.
     */
    public SuperTrendSettings(final int period, final int multiplier, final Series sourceHighs,
            final Series sourceLows, final Series sourceCloses) {
        this(buildInputParameters(period, multiplier), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on every call, so a caller changing the returned map does not
        // alter these settings.
        return buildInputParameters(this.period, this.multiplier);
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
     */
    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final int getMultiplier() {
        return multiplier;
    }

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    /**
     * Delegates to the algorithm, whose SuperTrendAlgo version returns the period itself, for
     * example 10 points for the default period.
     */
    @Override
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.SUPERTREND.getSourceMinimumPoints(period, multiplier);
    }

}
