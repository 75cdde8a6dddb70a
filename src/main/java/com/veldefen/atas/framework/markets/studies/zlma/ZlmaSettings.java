/*
 * Validated settings for one ZLMA study: an integer period, a double correction factor and the
 * closes series, taken from generic maps keyed by ZlmaProperty's names. The static builders turn
 * typed values into those maps. The getters rebuild the maps from the stored fields, so settings
 * round-trip through map form. Construction throws IllegalArgumentException as soon as any of the
 * three values is absent.
 */
package com.veldefen.atas.framework.markets.studies.zlma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ZlmaSettings extends StudyDataSettings {

    /**
     * Returns a new map on each call; the int is boxed to an Integer and the double to a Double,
     * the types the constructor asks getParameterValue for.
     */
    public static final Map<String, Object> buildInputParameters(final int p_period, final double p_correctionFactor) {
        final Map<String, Object> result = new HashMap<String, Object>();
        result.put(ZlmaProperty.INPUT_PARAMETER_PERIOD, p_period);
        result.put(ZlmaProperty.INPUT_PARAMETER_CORRECTION_FACTOR, p_correctionFactor);
        return result;
    }

    public static final Map<String, Series> buildInputSeries(final Series p_sourceSeries) {
        final Map<String, Series> result = new HashMap<String, Series>();
        result.put(ZlmaProperty.INPUT_SERIES_CLOSES, p_sourceSeries);
        return result;
    }

    /**
     * Builds a new object on every call; no instance is reused here.
     */
    public static final ZlmaSettings getInstance(final Map<String, Object> p_inputParameters, final Map<String, Series> p_inputSeries) {
        return new ZlmaSettings(p_inputParameters, p_inputSeries);
    }

    public final int period;
    public final double correctionFactor;
    public final Series sourceCloses;

    public final double getCorrectionFactor() {
        return correctionFactor;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on each call, so callers get a fresh map rather than the one
        // passed in.
        return buildInputParameters(period, correctionFactor);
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
        // Delegates to the algorithm, which asks for exactly one period of closes, e.g. 10 for
        // period 10.
        return IndicatorAlgo.ZLMA.getSourceMinimumPoints(period);
    }

    public ZlmaSettings(final Map<String, Object> p_inputParameters, final Map<String, Series> p_inputSeries) {
        // The base class gets the raw maps before the typed fields below are pulled out and
        // checked.
        super(ZlmaProperty.getInstance(), p_inputParameters, p_inputSeries);
        final Integer periodval = ZlmaProperty.getInstance().getParameterValue(ZlmaProperty.INPUT_PARAMETER_PERIOD, p_inputParameters, Integer.class);
        // A missing or null period aborts construction before the correction factor is even read.
        if (periodval == null) {
            throw new IllegalArgumentException("No value for paramer: " + ZlmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ZlmaProperty.getInstance().getStudyCode());
        }
        period = periodval.intValue();

        // Read as a Double; a correction factor passed as an int in a hand-built map is not what
        // buildInputParameters produces.
        final Double correctionFactorval = ZlmaProperty.getInstance().getParameterValue(ZlmaProperty.INPUT_PARAMETER_CORRECTION_FACTOR, p_inputParameters, Double.class);
        if (correctionFactorval == null) {
            throw new IllegalArgumentException("No value for paramer: " + ZlmaProperty.INPUT_PARAMETER_CORRECTION_FACTOR + " specified for study: " + ZlmaProperty.getInstance().getStudyCode());
        }
        correctionFactor = correctionFactorval.doubleValue();

        // The series is read straight from the map; a missing key or a null value throws just
        // below.
        this.sourceCloses = p_inputSeries.get(ZlmaProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + ZlmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + ZlmaProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Builds both maps from typed arguments and goes through the validating constructor, so both
     * forms apply the same checks.
     */
    public ZlmaSettings(final int p_period, final double p_correctionFactor, final Series p_sourceSeries) {
        this(buildInputParameters(p_period, p_correctionFactor), buildInputSeries(p_sourceSeries));
    }
}
