/*
 * Holds the inputs of one VIDYA study: the short period, the historical period and the closes
 * series. The map constructor reads each one under VidyaProperty's keys and throws
 * IllegalArgumentException when one is missing. The typed constructor builds those maps first, so
 * both paths run the same checks. Only presence is checked here, not the relation between the two
 * periods. The input getters build new maps from the fields instead of returning the maps passed
 * in.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link VidyaAlgo} settings.
 * <p/>
 * @see VidyaAlgo for formula computation details.
 */
public class VidyaSettings extends StudyDataSettings {

    /**
     * Set once in the constructor; sourceCloses is never null once construction succeeds.
     */
    public final Series sourceCloses;
    public final int period;
    public final int historicalPeriod;

    @Override
    public int getSourceMinimumPoints() {
        // Returns the larger of the two periods, since VidyaAlgo takes a standard deviation over
        // each window; with period 9 and historicalPeriod 30 it returns 30, and VidyaAlgo writes
        // its first point only once there are more closes than that, so at 31.
        return IndicatorAlgo.VIDYA.getSourceMinimumPoints(period, historicalPeriod);
    }

    /**
     * Both values are boxed to Integer, the type the map constructor asks getParameterValue for.
     */
    public static final Map<String, Object> buildInputParameters(int period, int historicalPeriod) {

        final Map<String, Object> result = new HashMap<>();

        result.put(VidyaProperty.INPUT_PARAMETER_PERIOD, period);
        result.put(VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD, historicalPeriod);

        return result;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {

        final Map<String, Series> result = new HashMap<>();

        result.put(VidyaProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return result;
    }

    /**
     * Builds a new object on each call; any sharing happens in the Vidya cache, not here.
     */
    public static final VidyaSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new VidyaSettings(inputParameters, inputSeries);
    }

    public VidyaSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(VidyaProperty.getInstance(), inputParameters, inputSeries);

        // The base constructor has already run with both maps; a null period stops construction
        // here with an exception naming the parameter and the study.
        final Integer period = VidyaProperty.getInstance().getParameterValue(VidyaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + VidyaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + VidyaProperty.getInstance().getStudyCode());
        }
        this.period = period;

        final Integer historicalPeriod = VidyaProperty.getInstance().getParameterValue(VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD, inputParameters, Integer.class);
        if (historicalPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + VidyaProperty.INPUT_PARAMETER_HISTORICAL_PERIOD + " specified for study: " + VidyaProperty.getInstance().getStudyCode());
        }
        this.historicalPeriod = historicalPeriod;

        // The closes are read straight from the map under the closes key, not through
        // getParameterValue.
        this.sourceCloses = inputSeries.get(VidyaProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + VidyaProperty.INPUT_SERIES_CLOSES + " specified for study: " + VidyaProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Wraps the values in maps and runs the same checks, so a null sourceCloses still reaches the
     * map and throws.
     */
    public VidyaSettings(int period, int historicalPeriod, Series sourceCloses) {
        this(buildInputParameters(period, historicalPeriod), buildInputSeries(sourceCloses));
    }

    /**
     * @see #VidyaSettings(int, int, Series)
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map on each call, so callers can change it without affecting these settings.
        return buildInputParameters(period, historicalPeriod);
    }

    /**
     * @see #VidyaSettings(int, int, Series)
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
     * @return The value of the INPUT_PARAMETER_HISTORICAL_PERIOD input parameter.
     */
    public final int getHistoricalPeriod() {
        return historicalPeriod;
    }

    /**
     * @return Series instance for the INPUT_SERIES_CLOSES input series.
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }
}
