/*
 * Carries the alpha value and closes series that identify one Cp instance, converting between
 * typed values and the name-keyed maps the framework passes around. The map constructor validates
 * and unpacks the maps. The typed constructor builds maps and delegates to it, so both paths go
 * through the same checks.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CpSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(
            double alpha) {
        final Map<String, Object> map = new HashMap<String, Object>();

        map.put(CpProperty.INPUT_PARAMETER_ALPHA, alpha);

        return map;
    }

    public static final Map<String, Series> buildInputSeries(
            Series sourceCloses) {
        final Map<String, Series> map = new HashMap<String, Series>();

        map.put(CpProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return map;
    }

    public static final CpSettings getInstance(
            final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        return new CpSettings(inputParameters, inputSeries);
    }

    public final double alpha;

    public final Series sourceCloses;

    public CpSettings(final double alpha, final Series sourceCloses) {
        this(buildInputParameters(alpha), buildInputSeries(sourceCloses));
    }

    public CpSettings(final Map<String, Object> inputParameters,
                      final Map<String, Series> inputSeries) {
        super(CpProperty.getInstance(), inputParameters, inputSeries);

        final Double alpha = CpProperty.getInstance().getParameterValue(
                CpProperty.INPUT_PARAMETER_ALPHA, inputParameters,
                Double.class);

        // A missing alpha fails construction at once with IllegalArgumentException, before any
        // computation. Alpha is checked before the closes series, so when both are missing the
        // alpha message is the one raised.
        if (alpha == null) {
            throw new IllegalArgumentException("No value for paramer: " + CpProperty.INPUT_PARAMETER_ALPHA +
                    " specified for study: " + CpProperty.getInstance().getStudyCode());
        } else {
            this.alpha = alpha;
        }

        sourceCloses = inputSeries.get(CpProperty.INPUT_SERIES_CLOSES);

        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + CpProperty.INPUT_SERIES_CLOSES +
                    " specified for study: " + CpProperty.getInstance().getStudyCode());
        }
    }

    public final double getAlpha() {
        return alpha;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the field on each call, so every caller gets a new map, and changes to it
        // do not reach the stored alpha.
        return buildInputParameters(alpha);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Always 10, since CpAlgo ignores alpha here.
        return IndicatorAlgo.CP.getSourceMinimumPoints(alpha);
    }
}
