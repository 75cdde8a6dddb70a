/*
 * Validated input for one cc study: alpha, period and the closes series. Both constructors end in
 * the map-based one. That constructor passes the maps to StudyDataSettings, reads alpha as a
 * Double and period as an Integer through CcProperty, and takes closes from the series map. It
 * throws IllegalArgumentException when any of the three is missing. The getters feed Cc and
 * IndicatorAlgo.CC, and getInputParameters and getInputSeries rebuild maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.cc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CcSettings extends StudyDataSettings {

    /**
     * Always returns a new object; sharing of study data happens in the Cc cache.
     */
    public static final CcSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new CcSettings(inputParameters, inputSeries);
    }

    public static final Map<String, Object> buildInputParameters(double alpha, int period) {
        Map<String, Object> map = new HashMap<>();
        // Autoboxing stores alpha as a Double and period as an Integer, the types the map-based
        // constructor asks for.
        map.put(CcProperty.INPUT_PARAMETER_ALPHA, alpha);
        map.put(CcProperty.INPUT_PARAMETER_PERIOD, period);
        return map;
    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        Map<String, Series> inputSeries = new HashMap<>();
        inputSeries.put(CcProperty.INPUT_SERIES_CLOSES, closes);
        return inputSeries;
    }

    public final double alpha;
    public final int period;
    public final Series sourceCloses;

    /**
     * Packs the values into maps and delegates, so both paths run the same checks.
     */
    public CcSettings(double alpha, int period, Series closes) {
        this(buildInputParameters(alpha, period), buildInputSeries(closes));
    }

    public CcSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(CcProperty.getInstance(), inputParameters, inputSeries);

        // The super call has already received the maps before any check here runs.
        final Double alpha = CcProperty.getInstance().getParameterValue(CcProperty.INPUT_PARAMETER_ALPHA, inputParameters, Double.class);
        // A missing alpha stops construction before any field is set; the message names the
        // parameter and the study code.
        if (alpha == null) {
            throw new IllegalArgumentException("No value for paramer: " + CcProperty.INPUT_PARAMETER_ALPHA + " specified for study: " + CcProperty.getInstance().getStudyCode());
        }

        final Integer period = CcProperty.getInstance().getParameterValue(CcProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + CcProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + CcProperty.getInstance().getStudyCode());
        }

        // Unboxing cannot throw here because both nulls were rejected above.
        this.alpha = alpha;
        this.period = period;
        this.sourceCloses = inputSeries.get(CcProperty.INPUT_SERIES_CLOSES);
        // Closes is checked after alpha and period, so with several values missing the alpha error
        // is the one reported.
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + CcProperty.INPUT_SERIES_CLOSES + " specified for study: " + CcProperty.getInstance().getStudyCode());
        }
    }

    public final double getAlpha() {
        return alpha;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map on every call, so a caller changing it leaves these settings untouched.
        return buildInputParameters(alpha, period);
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
        // Delegates to the algorithm, which returns 4 for any alpha and period.
        return IndicatorAlgo.CC.getSourceMinimumPoints(alpha, period);
    }
}
