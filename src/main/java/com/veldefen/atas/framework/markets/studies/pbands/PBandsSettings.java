/*
 * Holds the checked inputs of one PBands study: an integer period and the high and low source
 * series. They can be given as raw maps keyed by the PBandsProperty names, or as plain values that
 * the second constructor turns into those maps with the static builders. The constructor checks
 * the maps once and throws IllegalArgumentException when any entry is missing. getInputParameters
 * and getInputSeries build new maps from the stored fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.pbands;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PBandsSettings extends StudyDataSettings {
    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> inputParameters = new HashMap<>();
        inputParameters.put(PBandsProperty.INPUT_PARAMETER_PERIOD, period);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows) {
        final Map<String, Series> inputSeries = new HashMap<>();
        inputSeries.put(PBandsProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(PBandsProperty.INPUT_SERIES_LOWS, sourceLows);

        return inputSeries;
    }

    /**
     * Always constructs new settings and never returns an earlier one.
     */
    public static final PBandsSettings getInstance(final Map<String, Object> inputParameters,
                                                   final Map<String, Series> inputSeries) {

        return new PBandsSettings(inputParameters, inputSeries);
    }

    /**
     * The public final fields are set only in the constructor.
     */
    public final int period;
    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series sourceHighs;
    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series sourceLows;
    public final Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows);
    }

    public PBandsSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The base class receives the maps before they are checked here.
        super(PBandsProperty.getInstance(), inputParameters, inputSeries);

        // The period is read through the property with Integer.class as the expected type. A null
        // result stops construction.
        final Integer period = PBandsProperty.getInstance().getParameterValue(PBandsProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) throw new IllegalArgumentException("No value for paramer: " + PBandsProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + PBandsProperty.getInstance().getStudyCode());
        else                this.period = period;

        // Series are fetched with a plain map get, so a key mapped to null fails the same way as a
        // missing key.
        final Series sourceHighs = inputSeries.get(PBandsProperty.INPUT_SERIES_HIGHS);
        if(sourceHighs == null) throw new IllegalArgumentException("No series: " + PBandsProperty.INPUT_SERIES_HIGHS + " specified for study: " + PBandsProperty.getInstance().getStudyCode());
        else                    this.sourceHighs = sourceHighs;

        final Series sourceLows = inputSeries.get(PBandsProperty.INPUT_SERIES_LOWS);
        if(sourceLows == null)  throw new IllegalArgumentException("No series: " + PBandsProperty.INPUT_SERIES_LOWS + " specified for study: " + PBandsProperty.getInstance().getStudyCode());
        else                    this.sourceLows = sourceLows;
    }

    /**
     * Builds the maps first so both constructors go through the same checks.
     */
    public PBandsSettings(final int period, final Series sourceHighs, final Series sourceLows) {
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
    }
}
