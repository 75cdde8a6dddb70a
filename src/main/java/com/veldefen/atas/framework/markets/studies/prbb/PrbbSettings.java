/*
 * PrbbSettings carries the period and the high and low series that define one PRBB study, and
 * checks them when it is constructed. Values come either from generic maps keyed by PrbbProperty's
 * names or from the typed constructor, which packs its arguments into those maps first.
 * getInputParameters and getInputSeries rebuild fresh maps from the fields, so both forms always
 * agree. Prbb reads the typed getters when it computes.
 */
package com.veldefen.atas.framework.markets.studies.prbb;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PrbbSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(PrbbProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceHigh, Series sourceLow) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        // Keys come from PrbbProperty, and the constructor looks the series up under these same
        // keys.
        inputSeries.put(PrbbProperty.INPUT_SERIES_HIGHS, sourceHigh);
        inputSeries.put(PrbbProperty.INPUT_SERIES_LOWS, sourceLow);
        return inputSeries;
    }

    public static final PrbbSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // Creates a new object on every call; no caching is done here.
        return new PrbbSettings(inputParameters, inputSeries);
    }

    public final int period;

    public final Series sourceHighs;

    public final Series sourceLows;

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new HashMap on every call, so a caller can modify the result without affecting
        // these settings.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceHighs, this.sourceLows);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }

    public PrbbSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(PrbbProperty.getInstance(), inputParameters, inputSeries);
        // The null check comes before the assignment because unboxing a null Integer into the int
        // field would throw a NullPointerException instead of this clearer error.
        Integer period = PrbbProperty.getInstance().getParameterValue(PrbbProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + PrbbProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + PrbbProperty.getInstance().getStudyCode());
        }
        this.period = period;
        // Series are read straight from the map, so a missing key and a null entry both fail, and
        // the highs are checked before the lows.
        Series sourceHigh = inputSeries.get(PrbbProperty.INPUT_SERIES_HIGHS);
        if (sourceHigh == null) {
            throw new IllegalArgumentException("No series: " + PrbbProperty.INPUT_SERIES_HIGHS + " specified for study: " + PrbbProperty.getInstance().getStudyCode());
        }
        this.sourceHighs = sourceHigh;
        Series sourceLow = inputSeries.get(PrbbProperty.INPUT_SERIES_LOWS);
        if (sourceLow == null) {
            throw new IllegalArgumentException("No series: " + PrbbProperty.INPUT_SERIES_LOWS + " specified for study: " + PrbbProperty.getInstance().getStudyCode());
        }
        this.sourceLows = sourceLow;
    }

    public PrbbSettings(int period, Series sourceHigh, Series sourceLow) {
        // Routes through the map constructor so both construction paths run the same checks; a
        // null high or low series is rejected there.
        this(PrbbSettings.buildInputParameters(period), PrbbSettings.buildInputSeries(sourceHigh, sourceLow));
    }

}
