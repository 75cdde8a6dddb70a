package com.veldefen.atas.framework.markets.studies.efcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Class is a settings/parameters encapsulation for EFCC-study
 */
public class EfccSettings extends StudyDataSettings {
    /**
     * Holds value of alpha input parameter
     */
    public final double alpha;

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
    public EfccSettings(Map<String, Object> values, Map<String, Series> series) {
        // The base class is initialised first. Each required value is then checked, and a missing
        // one fails with IllegalArgumentException.
        super(EfccProperty.getInstance(), values, series);

        Double a = EfccProperty.getInstance().getParameterValue(EfccProperty.INPUT_PARAMETER_ALPHA, values, Double.class);
        // A null here means the parameter is missing. Assigning it to the double field would unbox
        // null and throw NullPointerException, so it fails with a clear message instead.
        if (a == null) {
            throw new IllegalArgumentException("No value for paramer: " + EfccProperty.INPUT_PARAMETER_ALPHA + " specified for study: " + EfccProperty.getInstance().getStudyCode());
        }
        alpha = a;

        Integer n = EfccProperty.getInstance().getParameterValue(EfccProperty.INPUT_PARAMETER_PERIOD, values, Integer.class);
        if (n == null) {
            throw new IllegalArgumentException("No value for paramer: " + EfccProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EfccProperty.getInstance().getStudyCode());
        }
        period = n;

        // The closes series is required. Without it neither rebuildData nor updateData has input.
        sourceCloses = series.get(EfccProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EfccProperty.INPUT_SERIES_CLOSES + " specified for study: " + EfccProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Constructor
     *
     * @param alpha       EFCC: CC indicator alpha
     * @param period      CC indicator period
     * @param sourceCloses given closes
     */
    public EfccSettings(double alpha, int period, Series sourceCloses) {
        // Goes through the map-based constructor, so the same validation and base-class setup
        // apply.
        this(EfccSettings.buildInputParameters(alpha, period), buildInputSeries(sourceCloses));
    }

    /**
     * Static helper method to build parameters for Efcc.
     *
     * @param alpha       EFCC: CC indicator alpha
     * @param period      period
     * @return input parameter values for Efcc
     */
    public static final Map<String, Object> buildInputParameters(double alpha, int period) {
        // A new map on every call, so changes by the caller do not reach any settings object.
        // Values are boxed to Double and Integer, the types read back in the constructor.
        final Map<String, Object> parameters = new HashMap<String, Object>();

        parameters.put(EfccProperty.INPUT_PARAMETER_ALPHA, alpha);
        parameters.put(EfccProperty.INPUT_PARAMETER_PERIOD, period);

        return parameters;
    }

    /**
     * Static helper method to build series for Efcc.
     *
     * @param sourceCloses given closes
     * @return input series for Efcc
     */
    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> series = new HashMap<String, Series>();

        series.put(EfccProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return series;
    }

    /**
     * Static factory method
     *
     * @param values parameters
     * @param series series
     * @return Efcc-Settings instance
     */
    public static final EfccSettings getInstance(Map<String, Object> values, Map<String, Series> series) {
        // Always builds a new settings object. Sharing happens only later, in the Efcc instance
        // cache.
        return new EfccSettings(values, series);
    }

    /**
     * @return the CC indicator alpha
     */
    public final double getAlpha() {
        return alpha;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on each call, so the returned map is independent of this object.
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

    /**
     * @return the source closes series
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // For example, period 58 gives 63.
        return IndicatorAlgo.EFCC.getSourceMinimumPoints(alpha, period);
    }
}
