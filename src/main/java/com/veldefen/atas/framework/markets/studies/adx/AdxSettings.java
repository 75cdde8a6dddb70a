/*
 * Validates and holds the parameters of one ADX study: the DX and smoothing periods and the close,
 * high and low source series. Values arrive as keyed maps, either directly or built from plain
 * arguments by the static helpers. The constructor checks each key defined in AdxProperty and
 * throws IllegalArgumentException as soon as one is missing. getInputParameters and getInputSeries
 * rebuild new maps from the stored fields, and getSourceMinimumPoints asks the ADX algorithm how
 * many source bars the periods need.
 */
package com.veldefen.atas.framework.markets.studies.adx;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a set of properties for parametrization Average Directional Index (ADX) technical study.
 */
public class AdxSettings extends StudyDataSettings {

    /**
     * The periods are autoboxed to Integer, the type the constructor reads them back as, and no
     * range check is made here.
     */
    public static final Map<String, Object> buildInputParameters(final int period, final int smth) {
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(AdxProperty.INPUT_PARAMETER_PERIOD_DX, period);
        inputParameters.put(AdxProperty.INPUT_PARAMETER_PERIOD_SMTH, smth);
        return inputParameters;
    }

    /**
     * The keys match AdxProperty's input series names. A null series is stored as given, and the
     * constructor rejects it later.
     */
    public static final Map<String, Series> buildInputSeries(
        final Series closes,
        final Series highs,
        final Series lows) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(AdxProperty.INPUT_SERIES_CLOSES, closes);
        inputSeries.put(AdxProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(AdxProperty.INPUT_SERIES_LOWS, lows);

        return inputSeries;
    }

    /**
     * Creates a new settings object on every call, without caching.
     */
    public static final AdxSettings getInstance(
        final Map<String, Object> inputParameters,
        final Map<String, Series> inputSeries) {
        return new AdxSettings(inputParameters, inputSeries);
    }

    public final int dxPeriod;

    public final int smthPeriod;

    public final Series sourceCloses;

    public final Series sourceHighs;

    public final Series sourceLows;

    public AdxSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The raw maps are passed to the superclass before any of the checks below run.
        super(AdxProperty.getInstance(), inputParameters, inputSeries);

        // A null result from getParameterValue stops construction with an exception that names the
        // key and the study code.
        Integer dxPer = AdxProperty.getInstance().getParameterValue(
            AdxProperty.INPUT_PARAMETER_PERIOD_DX,
            inputParameters,
            Integer.class);

        if(dxPer == null) {
            throw new IllegalArgumentException(
                "No value for paramer: "
                    + AdxProperty.INPUT_PARAMETER_PERIOD_DX + " specified for study: " + AdxProperty.getInstance().getStudyCode());
        }

        this.dxPeriod = dxPer.intValue();

        Integer smthPer = AdxProperty.getInstance().getParameterValue(
            AdxProperty.INPUT_PARAMETER_PERIOD_SMTH,
            inputParameters,
            Integer.class);

        if(smthPer == null) {
            throw new IllegalArgumentException(
                "No value for paramer: "
                    + AdxProperty.INPUT_PARAMETER_PERIOD_SMTH + " specified for study: " + AdxProperty.getInstance().getStudyCode());
        }

        this.smthPeriod = smthPer.intValue();

        // Series are read straight from the map, and each missing or null entry fails with its own
        // message.
        Series closesSrs = inputSeries.get(AdxProperty.INPUT_SERIES_CLOSES);

        if(closesSrs == null) {
            throw new IllegalArgumentException(
                "No series: "
                    + AdxProperty.INPUT_SERIES_CLOSES + " specified for study: " + AdxProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = closesSrs;

        Series highsSrs = inputSeries.get(AdxProperty.INPUT_SERIES_HIGHS);

        if(highsSrs == null) {
            throw new IllegalArgumentException(
                "No series: "
                    + AdxProperty.INPUT_SERIES_HIGHS + " specified for study: " + AdxProperty.getInstance().getStudyCode());
        }

        this.sourceHighs = highsSrs;
        
        Series lowsSrs = inputSeries.get(AdxProperty.INPUT_SERIES_LOWS);

        if(lowsSrs == null) {
            throw new IllegalArgumentException(
                "No series: "
                    + AdxProperty.INPUT_SERIES_LOWS + " specified for study: " + AdxProperty.getInstance().getStudyCode());
        }

        this.sourceLows = lowsSrs;
    }

    /**
     * Gets DX period value. 
     */
    public int getDxPeriod() {
        return dxPeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Each call builds a new map from the stored fields, so changing the returned map does not
        // alter these settings.
        return buildInputParameters(dxPeriod, smthPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(
            sourceCloses,
            sourceHighs,
            sourceLows);
    }

    /**
     * Gets smoothing period value. 
     */
    public int getSmthPeriod() {
        return smthPeriod;
    }

    /**
     * Gets input series of source close values. 
     */
    public Series getSourceCloses() {
        return sourceCloses;
    }
    
    public Series getSourceHighs() {
        return sourceHighs;
    }
    
    public Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which returns dxPeriod + 1, for example 15 for the default
        // period of 14. smthPeriod does not affect the result.
        return IndicatorAlgo.ADX.getSourceMinimumPoints(dxPeriod, smthPeriod);
    }

    public AdxSettings(
        final int dxPeriod,
        final int smthPeriod,
        final Series closes,
        final Series highs,
        final Series lows) {
        // Sends the plain values through the map helpers, so both constructors share one
        // validation path.
        this(buildInputParameters(dxPeriod, smthPeriod), buildInputSeries(closes, highs, lows));
    }
}
