/*
 * Holds the validated inputs of one MAMA/FAMA study: fastLimit, slowLimit and the closes series.
 * These are read from maps keyed by the names in MamaFamaProperty. The constructor rejects input
 * that lacks any of the three values. The getters rebuild the maps from the fields, and the
 * minimum source length is delegated to the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.mamafama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MamaFamaSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(final double fastLimit, final double slowLimit) {
        // Each call creates a new HashMap whose keys match the names the constructor reads back.
        final Map<String, Object> inputParameters = new HashMap<>();
        inputParameters.put(MamaFamaProperty.INPUT_PARAMETER_FAST_LIMIT, fastLimit);
        inputParameters.put(MamaFamaProperty.INPUT_PARAMETER_SLOW_LIMIT, slowLimit);
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series closes) {
        final Map<String, Series> inputSeries = new HashMap<>();
        inputSeries.put(MamaFamaProperty.INPUT_SERIES_CLOSES, closes);
        return inputSeries;
    }

    public static final MamaFamaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new MamaFamaSettings(inputParameters, inputSeries);
    }

    public final double fastLimit;
    public final double slowLimit;
    public final Series sourceCloses;

    public final double getFastLimit() {
        return fastLimit;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map is built from the fields on every call, so changes a caller makes to the
        // returned map do not reach these settings.
        return buildInputParameters(fastLimit, slowLimit);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final double getSlowLimit() {
        return slowLimit;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which returns 7 whatever the limits are.
        return IndicatorAlgo.MAMA_FAMA.getSourceMinimumPoints(fastLimit, slowLimit);
    }

    public MamaFamaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Each limit is read through the property's getParameterValue as a Double. A null value
        // raises IllegalArgumentException naming the parameter and the study code.
        super(MamaFamaProperty.getInstance(), inputParameters, inputSeries);
        final Double tempFastLimit = MamaFamaProperty.getInstance().getParameterValue(MamaFamaProperty.INPUT_PARAMETER_FAST_LIMIT, inputParameters, Double.class);
        if (tempFastLimit == null) {
            throw new IllegalArgumentException("No value for paramer: " + MamaFamaProperty.INPUT_PARAMETER_FAST_LIMIT + " specified for study: " + MamaFamaProperty.getInstance().getStudyCode());
        }
        fastLimit = tempFastLimit;
        final Double tempSlowLimit = MamaFamaProperty.getInstance().getParameterValue(MamaFamaProperty.INPUT_PARAMETER_SLOW_LIMIT, inputParameters, Double.class);
        if (tempSlowLimit == null) {
            throw new IllegalArgumentException("No value for paramer: " + MamaFamaProperty.INPUT_PARAMETER_SLOW_LIMIT + " specified for study: " + MamaFamaProperty.getInstance().getStudyCode());
        }
        slowLimit = tempSlowLimit;
        // The closes series is looked up under the key "closes", and a missing entry raises
        // IllegalArgumentException.
        sourceCloses = inputSeries.get(MamaFamaProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + MamaFamaProperty.INPUT_SERIES_CLOSES + " specified for study: " + MamaFamaProperty.getInstance().getStudyCode());
        }
    }

    public MamaFamaSettings(final double fastLimit, final double slowLimit, final Series closes) {
        // This constructor builds both maps from plain values and goes through the same
        // validation.
        this(buildInputParameters(fastLimit, slowLimit), buildInputSeries(closes));
    }

}
