/*
 * Holds the validated inputs of one Donchian study: period, extreme and margin as ints, and the
 * open, high and low source series. The typed constructor packs its arguments into a parameter map
 * and a series map and hands them to the map constructor, so every instance passes the same
 * checks. Those checks read each value through DonChProperty and throw IllegalArgumentException
 * when one is missing. The input-map getters rebuild fresh maps from the fields on each call, and
 * DonCh reads the other getters to feed the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.donch;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DonChSettings extends StudyDataSettings {

    /**
     * Keys come from DonChProperty so the map matches what the constructor reads back; a new
     * HashMap is returned on every call.
     */
    public static final Map<String, Object> buildInputParameters(int period, int extreme, int margin) {
        Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(DonChProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
        inputParameters.put(DonChProperty.INPUT_PARAMETER_EXTREME, extreme);
        inputParameters.put(DonChProperty.INPUT_PARAMETER_MARGIN, margin);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceOpens, Series sourceHighs, Series sourceLows) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(DonChProperty.INPUT_SERIES_OPENS, sourceOpens);
        inputSeries.put(DonChProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(DonChProperty.INPUT_SERIES_LOWS, sourceLows);

        return inputSeries;
    }

    /**
     * Creates a new object on each call; sharing of computed studies happens in DonCh's cache, not
     * here.
     */
    public static final DonChSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new DonChSettings(inputParameters, inputSeries);
    }

    public final int period;
    public final int extreme;
    public final int margin;

    public final Series sourceOpens;
    public final Series sourceHighs;
    public final Series sourceLows;

    public final int getExtreme() {
        return extreme;
    }

    /**
     * Rebuilt from the final fields, so a caller changing the returned map does not change these
     * settings.
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period, extreme, margin);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceOpens, sourceHighs, sourceLows);
    }

    public final int getMargin() {
        return margin;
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

    /**
     * Delegates to the algorithm, which returns the period alone, so extreme and margin do not
     * raise the minimum.
     */
    @Override
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.DONCH.getSourceMinimumPoints(period, extreme, margin);
    }

    public final Series getSourceOpens() {
        return sourceOpens;
    }

    public DonChSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The base class receives the raw maps before any of the checks below run.
        super(DonChProperty.getInstance(), inputParameters, inputSeries);

        // Reads the value through the study property by key and type; a null result aborts
        // construction, and unboxing into the int field happens only after the check.
        Integer periodValue = DonChProperty.getInstance().getParameterValue(DonChProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (periodValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + DonChProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + DonChProperty.getInstance().getStudyCode());
        }
        this.period = periodValue;

        Integer extremeValue = DonChProperty.getInstance().getParameterValue(DonChProperty.INPUT_PARAMETER_EXTREME, inputParameters, Integer.class);
        if (extremeValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + DonChProperty.INPUT_PARAMETER_EXTREME + " specified for study: " + DonChProperty.getInstance().getStudyCode());
        }
        this.extreme = extremeValue;

        Integer marginValue = DonChProperty.getInstance().getParameterValue(DonChProperty.INPUT_PARAMETER_MARGIN, inputParameters, Integer.class);
        if (marginValue == null) {
            throw new IllegalArgumentException("No value for paramer: " + DonChProperty.INPUT_PARAMETER_MARGIN + " specified for study: " + DonChProperty.getInstance().getStudyCode());
        }
        this.margin = marginValue;

        // Series are read straight from the map; each of the three keys must map to a non-null
        // series.
        this.sourceOpens = inputSeries.get(DonChProperty.INPUT_SERIES_OPENS);
        if (this.sourceOpens == null) {
            throw new IllegalArgumentException("No series: " + DonChProperty.INPUT_SERIES_OPENS + " specified for study: " + DonChProperty.getInstance().getStudyCode());
        }
        this.sourceHighs = inputSeries.get(DonChProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + DonChProperty.INPUT_SERIES_HIGHS + " specified for study: " + DonChProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(DonChProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + DonChProperty.INPUT_SERIES_LOWS + " specified for study: " + DonChProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Routes through the static builders so typed and map-based construction end in the same
     * validation.
     */
    public DonChSettings(int period, int extreme, int margin, Series sourceOpens, Series sourceHighs, Series sourceLows) {
        this(buildInputParameters(period, extreme, margin), buildInputSeries(sourceOpens, sourceHighs, sourceLows));
    }

}
