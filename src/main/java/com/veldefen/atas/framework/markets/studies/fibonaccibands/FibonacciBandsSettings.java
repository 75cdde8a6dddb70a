package com.veldefen.atas.framework.markets.studies.fibonaccibands;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings for calculating Fibonacci Bands.
 */
public class FibonacciBandsSettings extends StudyDataSettings {

    public final int maPeriod;

    public final int atrPeriod;

    public final Series sourceHighs;

    public final Series sourceLows;

    public final Series sourceCloses;

    /**
     * Instantiates a new Fibonacci Bands settings.
     *
     * @param inputParameters the input parameters
     * @param sourceSeries the source series
     */
    public FibonacciBandsSettings(final Map<String, Object> inputParameters, final Map<String, Series> sourceSeries) {
        // The base constructor has to run first, so the checks below only happen after the base
        // class has already taken both maps.
        super(FibonacciBandsProperty.getInstance(), inputParameters, sourceSeries);

        // Both periods are required. A missing or null value throws an IllegalArgumentException
        // naming the study code instead of failing later during calculation.
        final Integer maPeriod = FibonacciBandsProperty.getInstance().getParameterValue("maPeriod", inputParameters, Integer.class);
        if (maPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: maPeriod specified for study: " + FibonacciBandsProperty.getInstance().getStudyCode());
        }
        this.maPeriod = maPeriod;

        final Integer atrPeriod = FibonacciBandsProperty.getInstance().getParameterValue("atrPeriod", inputParameters, Integer.class);
        if (atrPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: atrPeriod specified for study: " + FibonacciBandsProperty.getInstance().getStudyCode());
        }
        this.atrPeriod = atrPeriod;

        // The series keys "highs", "lows" and "closes" must match the keys written by
        // buildInputSeries, or a settings object built by the other constructor would fail here.
        this.sourceHighs = sourceSeries.get("highs");
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: highs specified for study: " + FibonacciBandsProperty.getInstance().getStudyCode());
        }

        this.sourceLows = sourceSeries.get("lows");
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: lows specified for study: " + FibonacciBandsProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = sourceSeries.get("closes");
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: closes specified for study: " + FibonacciBandsProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Builds the input parameters.
     *
     * @param maPeriod the ma period
     * @param atrPeriod the atr period
     * @return the map
     */
    public static final Map<String, Object> buildInputParameters(int maPeriod, int atrPeriod) {
        // Keys must match the names the map-based constructor reads back. Both periods are
        // autoboxed to Integer, which is the type the constructor asks for.
        final Map<String, Object> inputParameters = new HashMap<>();
        inputParameters.put("maPeriod", maPeriod);
        inputParameters.put("atrPeriod", atrPeriod);
        return inputParameters;
    }

    /**
     * Builds the input series.
     *
     * @param sourceHighs the source highs
     * @param sourceLows the source lows
     * @param sourceCloses the source closes
     * @return the input series.
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<>();
        inputSeries.put("highs", sourceHighs);
        inputSeries.put("lows", sourceLows);
        inputSeries.put("closes", sourceCloses);
        return inputSeries;
    }

    /**
     * Gets an instance of the Fibonacci Bands settings.
     *
     * @param inputParameters the input parameters
     * @param sourceSeries the source series
     * @return the instance
     */
    public static final FibonacciBandsSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> sourceSeries) {
        // Always builds a new settings object; nothing is cached at this level.
        return new FibonacciBandsSettings(inputParameters, sourceSeries);
    }

    /**
     * Gets the atr period.
     *
     * @return the atr period
     */
    public final int getAtrPeriod() {
        return atrPeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map from the fields on every call, so changing the returned map never
        // alters these settings.
        return buildInputParameters(maPeriod, atrPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
    }

    /**
     * Gets the ma period.
     *
     * @return the ma period
     */
    public final int getMaPeriod() {
        return maPeriod;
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

    @Override
    public int getSourceMinimumPoints() {
        // The minimum history depends on both periods, so both are passed to the FIBB algorithm.
        return IndicatorAlgo.FIBB.getSourceMinimumPoints(maPeriod, atrPeriod);
    }

    /**
     * Instantiates a new Fibonacci Bands settings.
     *
     * @param maPeriod the ma period
     * @param atrPeriod the atr period
     * @param sourceHighs the source highs
     * @param sourceLows the source lows
     * @param sourceCloses the source closes
     */
    public FibonacciBandsSettings(final int maPeriod, final int atrPeriod, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // Goes through the map-based constructor, so both constructors apply the same validation
        // and null series still throw.
        this(buildInputParameters(maPeriod, atrPeriod), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }
}
