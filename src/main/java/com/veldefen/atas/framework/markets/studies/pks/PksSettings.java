package com.veldefen.atas.framework.markets.studies.pks;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the Pks study.
 */
public class PksSettings extends StudyDataSettings {

    /**
     * Builds the input parameters.
     * 
     * @param k
     *            the k
     * @param slowPeriod
     *            the slow period
     * @param fastPeriod
     *            the fast period
     * 
     * @return the map< string, object>
     */
    public static final Map<String, Object> buildInputParameters(final int k, final int slowPeriod,
            final int fastPeriod) {
        // Each call builds a new map, so changing the result does not affect any settings object.
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        // The ints are boxed to Integer, which is the type the constructor reads back with
        // Integer.class.
        inputParameters.put(PksProperty.INPUT_PARAMETER_K, k);
        inputParameters.put(PksProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);
        inputParameters.put(PksProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
        return inputParameters;
    }

    /**
     * Builds the input series.
     * 
     * @param highs
     *            the highs series
     * @param lows
     *            the lows series
     * @param closes
     *            the closes series
     * 
     * @return the map<string, Series>
     */
    public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes) {
        // The map is new on each call, but the Series it holds are the same references that were
        // passed in.
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(PksProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(PksProperty.INPUT_SERIES_LOWS, lows);
        inputSeries.put(PksProperty.INPUT_SERIES_CLOSES, closes);
        return inputSeries;
    }

    /**
     * Gets the single instance of PksSettings.
     * 
     * @param inputParameters
     *            the input parameters
     * @param inputSeries
     *            the input series
     * 
     * @return single instance of PksSettings
     */
    public static final PksSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        // Every call creates a new PksSettings; no instance is shared between calls.
        return new PksSettings(inputParameters, inputSeries);
    }

    /** The k. */
    public final int    k;

    /** The fast period. */
    public final int    fastPeriod;

    /** The slow period. */
    public final int    slowPeriod;

    /** The source highs. */
    public final Series sourceHighs;

    /** The source lows. */
    public final Series sourceLows;

    /** The source closes. */
    public final Series sourceCloses;

    /**
     * Instantiates a new pks settings.
     * 
     * @param k
     *            the k
     * @param slowPeriod
     *            the slow period
     * @param fastPeriod
     *            the fast period
     * @param sourceHighs
     *            the source highs
     * @param sourceLows
     *            the source lows
     * @param sourceCloses
     *            the source closes
     */
    public PksSettings(final int k, final int slowPeriod, final int fastPeriod, final Series sourceHighs,
            final Series sourceLows, final Series sourceCloses) {
        // Goes through the map-based constructor so that both forms share the same lookups and
        // null checks.
        this(buildInputParameters(k, slowPeriod, fastPeriod), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    /**
     * Instantiates a new pks settings.
     * 
     * @param inputParameters
     *            the input parameters
     * @param inputSeries
     *            the input series
     */
    public PksSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass gets the raw maps. The fields below are read from them separately and
        // validated.
        super(PksProperty.getInstance(), inputParameters, inputSeries);
        // initialize input parameters
        final Integer k = PksProperty.getInstance().getParameterValue(PksProperty.INPUT_PARAMETER_K, inputParameters,
                Integer.class);
        // A null result throws IllegalArgumentException here instead of a NullPointerException on
        // unboxing. slowPeriod and fastPeriod follow the same rule.
        if (k == null) {
            throw new IllegalArgumentException("No value for paramer: " + PksProperty.INPUT_PARAMETER_K
                    + " specified for study: " + PksProperty.getInstance().getStudyCode());
        }
        this.k = k.intValue();
        final Integer slowPeriod = PksProperty.getInstance().getParameterValue(
                PksProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
        if (slowPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + PksProperty.INPUT_PARAMETER_SLOW_PERIOD
                    + " specified for study: " + PksProperty.getInstance().getStudyCode());
        }
        this.slowPeriod = slowPeriod.intValue();
        final Integer fastPeriod = PksProperty.getInstance().getParameterValue(
                PksProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
        if (fastPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + PksProperty.INPUT_PARAMETER_FAST_PERIOD
                    + " specified for study: " + PksProperty.getInstance().getStudyCode());
        }
        this.fastPeriod = fastPeriod.intValue();
        // initialize input series
        this.sourceHighs = inputSeries.get(PksProperty.INPUT_SERIES_HIGHS);
        // HashMap.get returns null both for a missing key and for a null value, so either case is
        // rejected here.
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + PksProperty.INPUT_SERIES_HIGHS
                    + " specified for study: " + PksProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(PksProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + PksProperty.INPUT_SERIES_LOWS + " specified for study: "
                    + PksProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = inputSeries.get(PksProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + PksProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + PksProperty.getInstance().getStudyCode());
        }
    }

    /*
    -----------------------------------
    |       getters and setters       |
    -----------------------------------
    */

    /**
     * Gets the fast period.
     * 
     * @return the fastPeriod
     */
    public final int getFastPeriod() {
        return fastPeriod;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // The map is rebuilt from the final fields, so it shows the values in use rather than the
        // map given to the constructor.
        return buildInputParameters(this.k, this.slowPeriod, this.fastPeriod);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
     */
    @Override
    public final Map<String, Series> getInputSeries() {
        // The Series references are shared, not copied.
        return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
    }

    /**
     * Gets the k.
     * 
     * @return the k
     */
    public final int getK() {
        return k;
    }

    /**
     * Gets the slow period.
     * 
     * @return the slowPeriod
     */
    public final int getSlowPeriod() {
        return slowPeriod;
    }

    /**
     * Gets the source closes.
     * 
     * @return the source closes
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }

    /**
     * Gets the source highs.
     * 
     * @return the source highs
     */
    public final Series getSourceHighs() {
        return sourceHighs;
    }

    /**
     * Gets the source lows.
     * 
     * @return the source lows
     */
    public final Series getSourceLows() {
        return sourceLows;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getSourceMinimumPoints()
     */
    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algo so this minimum always follows its formula, k + slowPeriod +
        // fastPeriod - 2.
        return IndicatorAlgo.PKS.getSourceMinimumPoints(this.k, this.slowPeriod, this.fastPeriod);
    }

}
