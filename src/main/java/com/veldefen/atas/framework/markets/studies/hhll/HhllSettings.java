package com.veldefen.atas.framework.markets.studies.hhll;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Period and the highs and lows sources of one HHLL study, checked for presence on construction.
 */
@SuppressWarnings("all")
public class HhllSettings extends StudyDataSettings {
    /**
     * Returns a Map with the input parameters with the specified values.
     *
     * @param period the period.
     *
     * @return a Map with the input parameters.
     */
    public static final Map<String, Object> buildInputParameters(int period) {
        // Returns a new mutable map on each call, so callers may change it without affecting any
        // settings object.
        Map<String, Object> inputParameters = new HashMap<>();

        inputParameters.put(HhllProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));

        return inputParameters;
    }

    /**
     * Returns a Map with the input series with the specified values.
     *
     * @param sourceHighs the highs operand.
     * @param sourceLows the lows operand.
     *
     * @return a Map with the input series with the specified values.
     */
    public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
        Map<String, Series> inputSeries = new HashMap<>();

        inputSeries.put(HhllProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(HhllProperty.INPUT_SERIES_LOWS, sourceLows);

        return inputSeries;
    }

    /**
     * Returns an instance of this HhllSettings built with the input arguments.
     *
     * @param inputParameters the input parameters.
     * @param inputSeries the input series.
     *
     * @return an instance of this HhllSettings built with the input arguments.
     */
    public static final HhllSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return (new HhllSettings(inputParameters, inputSeries));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields each time, so the returned map is never the one passed to the
        // constructor.
        return (buildInputParameters(this.period));
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return (buildInputSeries(this.sourceHighs, this.sourceLows));
    }

    /**
     * The period.
     */
    public final int period;

    /**
     * Returns the period.
     *
     * @return the period.
     */
    @Override
    public final int getPeriod() {
        return (this.period);
    }

    /**
     * The highs.
     */
    public final Series sourceHighs;

    /**
     * Returns the highs.
     *
     * @return the highs.
     */
    public final Series getSourceHighs() {
        return (this.sourceHighs);
    }

    /**
     * The lows.
     */
    public final Series sourceLows;

    /**
     * Returns the lows.
     *
     * @return the lows.
     */
    public final Series getSourceLows() {
        return (this.sourceLows);
    }

    @Override
    public int getSourceMinimumPoints() {
        // The sources need at least as many values as the period before the study produces its
        // first point.
        return (IndicatorAlgo.HHLL.getSourceMinimumPoints(this.period));
    }

    /**
     * Constructor for HhllSettings object with operands for a Hhll study.
     *
     * @param period the period.
     * @param sourceHighs the highs operand.
     * @param sourceLows the lows operand.
     */
    public HhllSettings(int period, Series sourceHighs, Series sourceLows) {
        // Goes through the map constructor, so both construction paths share the same lookups and
        // null checks.
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
    }

    /**
     * Constructor for HhllSettings.
     *
     * @param inputParameters the input parameters.
     * @param inputSeries the input series.
     *
     * @throws IllegalArgumentException if the input parameters or input series are not valid.
     */
    public HhllSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before the fields below are read from them.
        super(HhllProperty.getInstance(), inputParameters, inputSeries);

        // A period that cannot be read (a null result) aborts construction with
        // IllegalArgumentException.
        final Integer period = HhllProperty.getInstance().getParameterValue(HhllProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + HhllProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + HhllProperty.getInstance().getStudyCode());
        }

        this.period = period.intValue();

        // A missing or null entry for either source also throws IllegalArgumentException. A built
        // instance therefore always has the period, highs and lows set.
        this.sourceHighs = inputSeries.get(HhllProperty.INPUT_SERIES_HIGHS);

        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + HhllProperty.INPUT_SERIES_HIGHS + " specified for study: " + HhllProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(HhllProperty.INPUT_SERIES_LOWS);

        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + HhllProperty.INPUT_SERIES_LOWS + " specified for study: " + HhllProperty.getInstance().getStudyCode());
        }
    }
}
