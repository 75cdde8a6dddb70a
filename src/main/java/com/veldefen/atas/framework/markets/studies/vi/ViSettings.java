/*
 * Holds the inputs of one VI study: the period, the deviation multiplier and the closes series.
 * The map constructor reads each one under ViProperty's keys and throws IllegalArgumentException
 * when one is missing. The typed constructor builds those maps first, so both paths run the same
 * checks. getInputParameters and getInputSeries build new maps from the fields instead of
 * returning the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.vi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link ViAlgo} settings.
 * <p/>
 * @see ViAlgo for formula computation details.
 */
public class ViSettings extends StudyDataSettings {

    /**
     * Set once in the constructor; sourceCloses is never null once construction succeeds.
     */
    public final Series sourceCloses;
    public final int period;
    public final double deviations;

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the VI algorithm so the minimum stays in step with compute; ViAlgo returns
        // the period itself, for example 10 for period 10.
        return IndicatorAlgo.VI.getSourceMinimumPoints(period);
    }

    /**
     * The int and double are boxed to Integer and Double, the types the map constructor asks
     * getParameterValue for.
     */
    public static final Map<String, Object> buildInputParameters(int period, double deviations) {

        final Map<String, Object> result = new HashMap<>();

        result.put(ViProperty.INPUT_PARAMETER_PERIOD, period);
        result.put(ViProperty.INPUT_PARAMETER_DEVIATIONS, deviations);

        return result;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {

        final Map<String, Series> result = new HashMap<>();

        result.put(ViProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return result;
    }

    /**
     * Builds a new object on each call; any sharing happens in the Vi cache, not here.
     */
    public static final ViSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new ViSettings(inputParameters, inputSeries);
    }

    public ViSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(ViProperty.getInstance(), inputParameters, inputSeries);

        // The base constructor has already run with both maps; a null period stops construction
        // here with an exception naming the parameter and the study.
        final Integer period = ViProperty.getInstance().getParameterValue(ViProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + ViProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + ViProperty.getInstance().getStudyCode());
        }
        this.period = period;

        final Double deviations = ViProperty.getInstance().getParameterValue(ViProperty.INPUT_PARAMETER_DEVIATIONS, inputParameters, Double.class);
        if (deviations == null) {
            throw new IllegalArgumentException("No value for paramer: " + ViProperty.INPUT_PARAMETER_DEVIATIONS + " specified for study: " + ViProperty.getInstance().getStudyCode());
        }
        this.deviations = deviations;

        // The closes are read straight from the map under the closes key, not through
        // getParameterValue.
        this.sourceCloses = inputSeries.get(ViProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + ViProperty.INPUT_SERIES_CLOSES + " specified for study: " + ViProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Wraps the values in maps and runs the same checks, so a null sourceCloses still reaches the
     * map and throws.
     */
    public ViSettings(int period, double deviations, Series sourceCloses) {
        this(buildInputParameters(period, deviations), buildInputSeries(sourceCloses));
    }

    /**
     * @see #ViSettings(int, double, Series)
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map on each call, so callers can change it without affecting these settings.
        return buildInputParameters(period, deviations);
    }

    /**
     * @see #ViSettings(int, double, Series)
     */
    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    /**
     * @return The value of the INPUT_PARAMETER_PERIOD input parameter.
     */
    @Override
    public final int getPeriod() {
        return period;
    }

    /**
     * @return The value of the INPUT_PARAMETER_DEVIATIONS input parameter.
     */
    public final double getDeviations() {
        return deviations;
    }

    /**
     * @return Series instance for the INPUT_SERIES_CLOSES input series.
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }
}
