package com.veldefen.atas.framework.markets.studies.efcog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Class is a settings/parameters encapsulation for EFCOG-study
 */
public class EfcogSettings extends StudyDataSettings {
    /**
     * Holds value of period input parameter
     */
    public final int period;

    /**
     * Holds value of closes input series
     */
    public final Series sourceCloses;

    /**
     * Constructor
     *
     * @param values parameters
     * @param series series
     */
    public EfcogSettings(Map<String, Object> values, Map<String, Series> series) {
        // The base class is initialised first; period and closes are then required.
        super(EfcogProperty.getInstance(), values, series);

        Integer n = EfcogProperty.getInstance().getParameterValue(EfcogProperty.INPUT_PARAMETER_PERIOD, values, Integer.class);
        // A null here means the parameter is missing. Assigning it to the int field would unbox
        // null and throw NullPointerException, so it fails with a clear message instead.
        if (n == null) {
            throw new IllegalArgumentException("No value for paramer: " + EfcogProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EfcogProperty.getInstance().getStudyCode());
        }
        period = n;

        // The closes series is required. Without it the algorithm has no input.
        sourceCloses = series.get(EfcogProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EfcogProperty.INPUT_SERIES_CLOSES + " specified for study: " + EfcogProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Constructor
     *
     * @param period indicator period
     * @param sourceCloses given closes
     */
    public EfcogSettings(int period, Series sourceCloses) {
        // Goes through the map-based constructor, so the same validation applies.
        this(EfcogSettings.buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    /**
     * Static helper method to build parameters for Efcog.
     *
     * @param period      period
     * @return input parameter values for Efcog
     */
    public static final Map<String, Object> buildInputParameters(int period) {
        // A new map on every call. period is boxed to Integer, the type read back in the
        // constructor.
        final Map<String, Object> parameters = new HashMap<String, Object>();

        parameters.put(EfcogProperty.INPUT_PARAMETER_PERIOD, period);

        return parameters;
    }

    /**
     * Static helper method to build series for Efcog.
     *
     * @param sourceCloses given closes
     * @return input series for Efcog
     */
    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> series = new HashMap<String, Series>();

        series.put(EfcogProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return series;
    }

    /**
     * Static factory method
     *
     * @param values parameters
     * @param series series
     * @return Efcog-Settings instance
     */
    public static final EfcogSettings getInstance(Map<String, Object> values, Map<String, Series> series) {
        // Always builds a new settings object. Sharing happens only in the Efcog instance cache.
        return new EfcogSettings(values, series);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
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

    /**
     * @return the source closes series
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // For example, period 7 gives 11.
        return IndicatorAlgo.EFCOG.getSourceMinimumPoints(period);
    }
}
