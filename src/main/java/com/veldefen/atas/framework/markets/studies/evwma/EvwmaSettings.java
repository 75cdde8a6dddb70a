/*
 * Checked inputs for one EVWMA study: the period and the closes and volumes series. The map
 * constructor pulls each value by its EvwmaProperty code and throws IllegalArgumentException for
 * any value that is absent. The typed constructor builds those maps and delegates, so both paths
 * share one set of checks. Getters rebuild fresh maps from the final fields, and the minimum
 * source size comes from IndicatorAlgo.EVWMA.
 */
package com.veldefen.atas.framework.markets.studies.evwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EvwmaSettings extends StudyDataSettings {
    public final int period;
    public final Series sourceCloses;
    public final Series sourceVolumes;

    public EvwmaSettings(Map<String, Object> p_InputParameters, Map<String, Series> p_InputSeries) {
        // The unchecked maps reach the superclass first; the checks below run only after it
        // returns.
        super(EvwmaProperty.getInstance(), p_InputParameters, p_InputSeries);

        // A null here means there is no usable period, and construction stops with an exception.
        Integer tempPeriod = EvwmaProperty.getInstance().getParameterValue(EvwmaProperty.INPUT_PARAMETER_PERIOD, p_InputParameters, Integer.class);
        if (tempPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + EvwmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EvwmaProperty.getInstance().getStudyCode());
        }
        this.period = tempPeriod;

        sourceCloses = p_InputSeries.get(EvwmaProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EvwmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + EvwmaProperty.getInstance().getStudyCode());
        }

        // Volumes are checked after closes, so when both are missing the error names closes.
        sourceVolumes = p_InputSeries.get(EvwmaProperty.INPUT_SERIES_VOLUMES);
        if (sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + EvwmaProperty.INPUT_SERIES_VOLUMES + " specified for study: " + EvwmaProperty.getInstance().getStudyCode());
        }
    }

    public EvwmaSettings(int period, Series closes, Series volumes) {
        // Typed values are wrapped into maps so the same validation applies to both constructors.
        this(buildInputParameters(period), buildInputSeries(closes, volumes));
    }

    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> result = new HashMap<String, Object>();

        result.put(EvwmaProperty.INPUT_PARAMETER_PERIOD, period);

        return result;
    }

    public static final Map<String, Series> buildInputSeries(Series closes, Series volumes) {
        Map<String, Series> result = new HashMap<String, Series>();

        result.put(EvwmaProperty.INPUT_SERIES_CLOSES, closes);
        result.put(EvwmaProperty.INPUT_SERIES_VOLUMES, volumes);

        return result;
    }

    public static final EvwmaSettings getInstance(Map<String, Object> p_InputParameters, Map<String, Series> p_InputSeries) {
        return new EvwmaSettings(p_InputParameters, p_InputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map on each call, so changes a caller makes to it never reach the period
        // field.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses, sourceVolumes);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The algorithm returns period itself, so the default of 10 needs 10 bars of both closes
        // and volumes.
        return IndicatorAlgo.EVWMA.getSourceMinimumPoints(period);
    }

    public Series getSourceVolumes() {
        return sourceVolumes;
    }
}
