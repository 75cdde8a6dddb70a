/*
 * Holds the checked inputs of one percent change study, the period and the close series. They can
 * be given as maps keyed by the PercentChangeProperty names, or as plain values turned into those
 * maps. The constructor checks both entries and throws IllegalArgumentException if either is
 * missing. The map getters build new maps from the fields on each call, and getSourceMinimumPoints
 * reports the algorithm's lookback of period + 1.
 */
package com.veldefen.atas.framework.markets.studies.percentchange;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PercentChangeSettings extends StudyDataSettings {
    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> inputParameters = new HashMap<>();
        inputParameters.put(PercentChangeProperty.INPUT_PARAMETER_PERIOD, period);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<>();
        inputSeries.put(PercentChangeProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    /**
     * Always creates new settings.
     */
    public static final PercentChangeSettings getInstance(final Map<String, Object> inputParameters,
                                                          final Map<String, Series> inputSeries) {

        return new PercentChangeSettings(inputParameters, inputSeries);
    }

    public final int period;
    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series sourceCloses;
    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints(){
        // Delegates to the algorithm so the settings and the computation agree: period 10 needs 11
        // closes.
        return IndicatorAlgo.PCT_CHANGE.getSourceMinimumPoints(this.period);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public PercentChangeSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(PercentChangeProperty.getInstance(), inputParameters, inputSeries);

        final Integer period = PercentChangeProperty.getInstance().getParameterValue(PercentChangeProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // A null period stops construction before the series is checked.
        if (period == null) throw new IllegalArgumentException("No value for paramer: " + PercentChangeProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + PercentChangeProperty.getInstance().getStudyCode());
        else                this.period = period;

        // A key mapped to null fails the same way as a missing key.
        final Series sourceCloses = inputSeries.get(PercentChangeProperty.INPUT_SERIES_CLOSES);
        if(sourceCloses == null) throw new IllegalArgumentException("No series: " + PercentChangeProperty.INPUT_SERIES_CLOSES + " specified for study: " + PercentChangeProperty.getInstance().getStudyCode());
        else                    this.sourceCloses = sourceCloses;
    }

    public PercentChangeSettings(final int period, final Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }
}
