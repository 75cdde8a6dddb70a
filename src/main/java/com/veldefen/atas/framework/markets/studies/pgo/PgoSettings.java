package com.veldefen.atas.framework.markets.studies.pgo;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for a {@link Pgo} object.
 */
public class PgoSettings extends StudyDataSettings {
    /** Period. */
    public final int period;
    /** Source high series. */
    public final Series sourceHighs;
    /** Source low series. */
    public final Series sourceLows;
    /** Source close series. */
    public final Series sourceCloses;

    /**
     * Get the instance.
     *
     * @param inputParameters the input parameters code,value pairs
     * @param inputSeries the input series
     * @return the instance
     */
    public static final PgoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // A new settings object is built on every call; nothing is cached here.
        return new PgoSettings(inputParameters, inputSeries);
    }

    /**
     * Build the map of parameters, from single possible value.
     *
     * @param period the input value
     * @return the parameters
     */
    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> inputParameters = new HashMap<>();
        // The key must equal INPUT_PARAMETER_PERIOD, because the constructor reads the period back
        // by that code. The int is boxed to Integer.
        inputParameters.put(PgoProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }
    /**
     * Build the map of series (perhaps built ad-hoc).
     *
     * @param sourceHighs high values source series
     * @param sourceLows low values source series
     * @param sourceCloses close values source series
     * @return the map
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // Null series can be put into this map, but the map-based constructor rejects them.
        final Map<String, Series> map = new HashMap<>();
        map.put(PgoProperty.INPUT_SERIES_HIGHS, sourceHighs);
        map.put(PgoProperty.INPUT_SERIES_LOWS, sourceLows);
        map.put(PgoProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return map;
    }
    /**
     * Constructor.
     *
     * @param period period
     * @param sourceHighs high source series
     * @param sourceLows low source series
     * @param sourceCloses close source series
     */
    public PgoSettings(final int period, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // Goes through the map-based constructor, so both constructors apply the same checks.
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }
    public PgoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any checks, since the super call must come
        // first.
        super(PgoProperty.getInstance(), inputParameters, inputSeries);
        // gather the parameters
        final Integer p = PgoProperty.getInstance().getParameterValue(PgoProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // A missing or null period fails at construction rather than during computation.
        if (p == null) {
            throw new IllegalArgumentException("No value for paramer: " + PgoProperty.INPUT_PARAMETER_PERIOD + 
                    " specified for study: " + PgoProperty.getInstance().getStudyCode());
        }
        // Unboxing happens only after the null check, so it cannot throw NullPointerException
        // here.
        this.period = p;
        // gather the series to use
        this.sourceHighs = inputSeries.get(PgoProperty.INPUT_SERIES_HIGHS);
        // All three series are required, and the first missing one in the order highs, lows,
        // closes is reported.
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + PgoProperty.INPUT_SERIES_HIGHS + 
                    " specified for study: " + PgoProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(PgoProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + PgoProperty.INPUT_SERIES_LOWS + 
                    " specified for study: " + PgoProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = inputSeries.get(PgoProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + PgoProperty.INPUT_SERIES_CLOSES + 
                    " specified for study: " + PgoProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // The map is rebuilt from the fields on each call, so changing it does not alter these
        // settings.
        return PgoSettings.buildInputParameters(getPeriod());
    }
    @Override
    public final Map<String, Series> getInputSeries() {
        // Like getInputParameters, this returns a fresh map built from the fields.
        return PgoSettings.buildInputSeries(getSourceHighs(), getSourceLows(), getSourceCloses());
    }

    /**
     * Get the period.
     *
     * @return the period
     */
    @Override
    public final int getPeriod() {
        return period;
    }
    /**
     * Get the sourceHigh.
     *
     * @return the sourceHigh
     */
    public final Series getSourceHighs() {
        return sourceHighs;
    }
    /**
     * Get the sourceLow.
     *
     * @return the sourceLow
     */
    public final Series getSourceLows() {
        return sourceLows;
    }
    /**
     * Get the sourceClose.
     *
     * @return the sourceClose
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }
}
