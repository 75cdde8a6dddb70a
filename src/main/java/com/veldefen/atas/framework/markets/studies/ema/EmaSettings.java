/*
 * Holds and validates the inputs of an EMA study: an integer period and a closes series. Both
 * constructors end in the map-based one, which hands the maps to the base settings and then
 * extracts and checks each value, throwing IllegalArgumentException when one is missing. The map
 * getters rebuild fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.ema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the settings for the Ema study.
 */
public class EmaSettings extends StudyDataSettings {

    /**
     * Builds a new mutable map on each call, keyed by the property's parameter name, with the int
     * boxed to the Integer type the constructor reads back.
     */
    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> result = new HashMap<String, Object>();
        result.put(EmaProperty.INPUT_PARAMETER_PERIOD, period);

        return result;
    }

    public static final Map<String, Series> buildInputSeries(final Series closes) {
        final Map<String, Series> result = new HashMap<String, Series>();

        result.put(EmaProperty.INPUT_SERIES_CLOSES, closes);

        return result;
    }

    /**
     * Obtains a {@code EmaSettings} instance with the provided input data
     */
    public static final EmaSettings getInstance(final Map<String, Object> inputParameters,
        final Map<String, Series> inputSeries) {
        // Creates a new settings object on every call; any reuse of study data happens in the
        // study's cache, not here.
        return new EmaSettings(inputParameters, inputSeries);
    }

    public final int period;

    public final Series sourceCloses;

    public EmaSettings(final int period, final Series closes) {
        // Going through the maps lets both construction paths share one set of checks.
        this(buildInputParameters(period), buildInputSeries(closes));
    }

    public EmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(EmaProperty.getInstance(), inputParameters, inputSeries);

        final Integer period =
            EmaProperty.getInstance().getParameterValue(EmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // A null lookup result means no usable period, so construction fails before any field is
        // set.
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + EmaProperty.INPUT_PARAMETER_PERIOD
                + " specified for study: "
                + EmaProperty.getInstance().getStudyCode());
        }
        this.period = period;

        this.sourceCloses = inputSeries.get(EmaProperty.INPUT_SERIES_CLOSES);
        // Map.get returns null both for a missing key and for a key mapped to null, so either case
        // fails construction.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EmaProperty.INPUT_SERIES_CLOSES
                + " specified for study: "
                + EmaProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map per call, so a caller that modifies it leaves this object unchanged.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    /**
     * Obtain the {@code EmaProperty#INPUT_SERIES_CLOSES} input series
     */
    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the EMA algorithm, which needs exactly period source bars.
        return IndicatorAlgo.EMA.getSourceMinimumPoints(this.period);
    }
}
