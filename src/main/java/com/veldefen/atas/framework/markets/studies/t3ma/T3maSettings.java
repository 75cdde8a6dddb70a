/*
 * Holds the validated inputs of one T3 moving average study: integer period, double volume factor
 * and the closes series. The convenience constructor builds maps with the static helpers and
 * delegates to the map constructor. That constructor hands the maps to StudyDataSettings, then
 * reads each value back by its T3maProperty key and throws IllegalArgumentException if any is
 * absent. The getters rebuild fresh maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.t3ma;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class T3maSettings extends StudyDataSettings {

    /**
     * period is boxed as Integer and volumeFactor as Double, matching the classes the constructor
     * passes to getParameterValue.
     */
    public static final Map<String, Object> buildInputParameters(final int period, final double volumeFactor) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(T3maProperty.INPUT_PARAMETER_PERIOD, period);
        inputParameters.put(T3maProperty.INPUT_PARAMETER_VOLUME_FACTOR, volumeFactor);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(T3maProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    /**
     * Always returns a new object; no caching happens here.
     */
    public static final T3maSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        return new T3maSettings(inputParameters, inputSeries);
    }

    public final int period;
    public final double volumeFactor;

    public final Series sourceCloses;

    public T3maSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(T3maProperty.getInstance(), inputParameters, inputSeries);
        // Values are checked in the order period, volume factor, closes; the first missing one
        // ends construction with an exception naming it and the study code.
        final Integer period =
                T3maProperty.getInstance().getParameterValue(T3maProperty.INPUT_PARAMETER_PERIOD,
                        inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + T3maProperty.INPUT_PARAMETER_PERIOD
                    + " specified for study: " + T3maProperty.getInstance().getStudyCode());
        }
        this.period = period.intValue();

        final Double volumeFactor =
                T3maProperty.getInstance().getParameterValue(T3maProperty.INPUT_PARAMETER_VOLUME_FACTOR,
                        inputParameters, Double.class);
        if (volumeFactor == null) {
            throw new IllegalArgumentException("No value for paramer: "
                    + T3maProperty.INPUT_PARAMETER_VOLUME_FACTOR + " specified for study: "
                    + T3maProperty.getInstance().getStudyCode());
        }
        this.volumeFactor = volumeFactor.doubleValue();

        this.sourceCloses = inputSeries.get(T3maProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + T3maProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + T3maProperty.getInstance().getStudyCode());
        }
    }

    public T3maSettings(final int period, final double volumeFactor, final Series sourceCloses) {
        this(buildInputParameters(period, volumeFactor), buildInputSeries(sourceCloses));
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map on each call, so callers cannot alter the stored values through it.
        return buildInputParameters(this.period, this.volumeFactor);
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
     */
    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    /**
     * Overrides the superclass accessor; T3maAlgo's minimum source size grows with the period as 6
     * * (period - 1) + 1.
     */
    @Override
    public final int getPeriod() {
        return period;
    }

    /**
     * Passed unchanged to the algorithm as the weight in its average blend; for the default 0.7,
     * the third average's coefficient is 3 * 0.7 + 1 + 0.343 + 3 * 0.49 = 4.913.
     */
    public final double getVolumeFactor() {
        return volumeFactor;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

}
