/*
 * Validated settings for one ZLEMA study: an integer period and the closes series, taken from
 * generic parameter and series maps keyed by ZlemaProperty's names. The static builders turn typed
 * values into those maps. The getters rebuild the maps from the stored fields, so settings
 * round-trip through map form. Construction throws IllegalArgumentException when either value is
 * absent.
 */
package com.veldefen.atas.framework.markets.studies.zlema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ZlemaSettings extends StudyDataSettings {

    /**
     * Returns a new map on each call; the int is boxed to an Integer, the type the constructor
     * asks getParameterValue for.
     */
    public static final Map<String, Object> buildInputParameters(final int p_period) {
        final Map<String, Object> result = new HashMap<String, Object>();
        result.put(ZlemaProperty.INPUT_PARAMETER_PERIOD, p_period);
        return result;
    }

    public static final Map<String, Series> buildInputSeries(final Series p_sourceSeries) {
        final Map<String, Series> result = new HashMap<String, Series>();
        result.put(ZlemaProperty.INPUT_SERIES_CLOSES, p_sourceSeries);
        return result;
    }

    /**
     * Builds a new object on every call; no instance is reused here.
     */
    public static final ZlemaSettings getInstance(final Map<String, Object> p_inputParameters, final Map<String, Series> p_inputSeries) {
        return new ZlemaSettings(p_inputParameters, p_inputSeries);
    }

    public final int period;
    public final Series sourceCloses;

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the field on each call, so callers get a fresh map rather than the one
        // passed in.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, giving lag plus period, e.g. 5 + 10 = 15 for period 10.
        return IndicatorAlgo.ZLEMA.getSourceMinimumPoints(period);
    }

    public ZlemaSettings(final Map<String, Object> p_inputParameters, final Map<String, Series> p_inputSeries) {
        // The base class gets the raw maps before the typed fields below are pulled out and
        // checked.
        super(ZlemaProperty.getInstance(), p_inputParameters, p_inputSeries);
        final Integer periodVal = ZlemaProperty.getInstance().getParameterValue(ZlemaProperty.INPUT_PARAMETER_PERIOD, p_inputParameters, Integer.class);
        // A missing or null period aborts construction here, so period is never left unset.
        if (periodVal == null) {
            throw new IllegalArgumentException("No value for paramer: " + ZlemaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ZlemaProperty.getInstance().getStudyCode());
        }
        period = periodVal.intValue();

        // The series is read straight from the map; a missing key or a null value throws just
        // below.
        this.sourceCloses = p_inputSeries.get(ZlemaProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + ZlemaProperty.INPUT_SERIES_CLOSES + " specified for study: " + ZlemaProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Builds both maps from typed arguments and goes through the validating constructor, so both
     * forms apply the same checks.
     */
    public ZlemaSettings(final int p_period, final Series p_sourceSeries) {
        this(buildInputParameters(p_period), buildInputSeries(p_sourceSeries));
    }
}
