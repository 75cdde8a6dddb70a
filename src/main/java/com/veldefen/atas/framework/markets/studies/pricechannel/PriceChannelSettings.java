/*
 * Holds the checked inputs of a price channel study: the period and the highs and lows series.
 * Settings can be built from the generic parameter and series maps keyed by PriceChannelProperty's
 * constants, or from typed values that are first packed into such maps, so both routes run the
 * same checks. The map getters rebuild maps from the stored fields, and getSourceMinimumPoints
 * defers to the shared price channel algorithm.
 */
package com.veldefen.atas.framework.markets.studies.pricechannel;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PriceChannelSettings extends StudyDataSettings {
    
    public final Series sourceHighs;
    public final Series sourceLows;
    public final int period;
    
    public static final Map<String, Object> buildInputParameters(int period) {
        // Builds a new map on each call that holds only the period, under the "period" key.
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(PriceChannelProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }
    
    public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(PriceChannelProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(PriceChannelProperty.INPUT_SERIES_LOWS, sourceLows);
        return inputSeries;
    }
    
    public static final PriceChannelSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // Creates a new settings object on every call; no instance is reused here.
        return new PriceChannelSettings(inputParameters, inputSeries);
    }
    
    public PriceChannelSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(PriceChannelProperty.getInstance(), inputParameters, inputSeries);
        // The period is resolved through the study property, given the parameter name and the
        // Integer type; a null result throws IllegalArgumentException naming the parameter and the
        // study code.
        final Integer period = PriceChannelProperty.getInstance().getParameterValue(PriceChannelProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) throw new IllegalArgumentException("No value for paramer: " + PriceChannelProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + PriceChannelProperty.getInstance().getStudyCode());
        this.period = period.intValue();
        // Both series are required. A missing key or a null value for either one throws
        // IllegalArgumentException before the constructor finishes.
        sourceHighs = inputSeries.get(PriceChannelProperty.INPUT_SERIES_HIGHS);
        if (sourceHighs == null) throw new IllegalArgumentException("No series: " + PriceChannelProperty.INPUT_SERIES_HIGHS + " specified for study: " + PriceChannelProperty.getInstance().getStudyCode());
        sourceLows = inputSeries.get(PriceChannelProperty.INPUT_SERIES_LOWS);
        if (sourceLows == null) throw new IllegalArgumentException("No series: " + PriceChannelProperty.INPUT_SERIES_LOWS + " specified for study: " + PriceChannelProperty.getInstance().getStudyCode());
    }

    public PriceChannelSettings(int period, Series sourceHighs, Series sourceLows) {
        this(PriceChannelSettings.buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map on each call, so changes a caller makes to it do not reach this
        // object.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows);
    }

    @Override
    public final int getPeriod() {
        return period;
    }
    
    @Override
    public int getSourceMinimumPoints() {
        // Equals period, so the default of 20 needs at least 20 source points.
        return IndicatorAlgo.PRICECHANNEL.getSourceMinimumPoints(period);
    }

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }
}
