/*
 * Holds the validated period and close series for one TRIX study and converts them to and from the
 * name-keyed maps the framework uses. It also reports how many source values the algorithm needs,
 * delegating to IndicatorAlgo.TRIX.
 */
package com.veldefen.atas.framework.markets.studies.trix;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TrixSettings extends StudyDataSettings {
    public final int period;
    public final Series sourceCloses;

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    /**
     * Three chained EMAs need period × 3 − 1 values; the default period of 15 gives 44.
     */
    @Override
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.TRIX.getSourceMinimumPoints(period);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    /**
     * Builds a new map on each call; the int is boxed to Integer, which matches the Integer.class
     * the constructor asks for.
     */
    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> parameters = new HashMap<String, Object>();

        parameters.put(TrixProperty.INPUT_PARAMETER_PERIOD, period);

        return parameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> series = new HashMap<String, Series>();

        series.put(TrixProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return series;
    }

    public static final TrixSettings getInstance(final Map<String, Object> parameters, final Map<String, Series> series) {
        return new TrixSettings(parameters, series);
    }

    /**
     * A missing period or closes series stops construction with an IllegalArgumentException naming
     * the key and the study code; the period is not range-checked here.
     */
    public TrixSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
        super(TrixProperty.getInstance(), parameters, series);

        Integer value;

        value = TrixProperty.getInstance().getParameterValue(TrixProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + TrixProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TrixProperty.getInstance().getStudyCode());
        }
        period = value;

        sourceCloses = series.get(TrixProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + TrixProperty.INPUT_SERIES_CLOSES + " specified for study: " + TrixProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Convenience form that still goes through the map-based validation.
     */
    public TrixSettings(int period, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }
}
