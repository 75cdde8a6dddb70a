/*
 * Carries the period and the highs and lows series for one DeMarker study and refuses construction
 * when any of them is missing. Values arrive either as maps keyed by DemarkerProperty constants or
 * as plain arguments. Plain arguments are packed into those same maps first, so both paths share
 * one set of checks. The getters rebuild the maps from the final fields, and the minimum source
 * size is delegated to the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.demarker;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DemarkerSettings extends StudyDataSettings {

    public final int period;
    public final Series sourceHighs;
    public final Series sourceLows;

    public static final Map<String, Object> buildInputParameters(final int period) {
        // Each call returns a new map with one entry, the period autoboxed to Integer under the
        // period key.
        final Map<String, Object> params = new HashMap<>();

        params.put(DemarkerProperty.INPUT_PARAMETER_PERIOD, period);

        return params;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows) {
        // New map per call; highs and lows go under their DemarkerProperty keys.
        final Map<String, Series> inputSeries = new HashMap<>();

        inputSeries.put(DemarkerProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(DemarkerProperty.INPUT_SERIES_LOWS, sourceLows);

        return inputSeries;
    }

    public static final DemarkerSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Builds a new object on every call; nothing is cached here.
        return new DemarkerSettings(inputParameters, inputSeries);
    }

    public DemarkerSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any check in this constructor runs.
        super(DemarkerProperty.getInstance(), inputParameters, inputSeries);

        //parameters
        final Integer period_value = DemarkerProperty.getInstance().getParameterValue(DemarkerProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // A missing period stops construction with IllegalArgumentException, naming the parameter
        // and the study code.
        if (period_value == null) {
            throw new IllegalArgumentException("No value for paramer: " + DemarkerProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + DemarkerProperty.getInstance().getStudyCode());
        }
        this.period = period_value.intValue();

        //series
        this.sourceHighs = inputSeries.get(DemarkerProperty.INPUT_SERIES_HIGHS);
        // Highs is checked before lows, so when both are missing the message names highs.
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + DemarkerProperty.INPUT_SERIES_HIGHS + " specified for study: " + DemarkerProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(DemarkerProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + DemarkerProperty.INPUT_SERIES_LOWS + " specified for study: " + DemarkerProperty.getInstance().getStudyCode());
        }
    }

    public DemarkerSettings(final int period, final Series sourceHighs, final Series sourceLows) {
        // Delegates to the map constructor, so the passed series go through the same null checks.
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
    }

    public final Series getSourceHighs() {
        return this.sourceHighs;
    }

    public final Series getSourceLows() {
        return this.sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // period + 1, for example 15 for period 14.
        return IndicatorAlgo.DEMARKER.getSourceMinimumPoints(this.period);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a fresh map from the field on each call; changing it cannot alter the final
        // period.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceHighs, this.sourceLows);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

}
