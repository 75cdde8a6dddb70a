/*
 * Carries the inputs of one RSI study, the period and the closes series, and rejects incomplete
 * input. Both constructors end in the map-based one, which hands the maps to StudyDataSettings
 * first and then reads the period and closes back out, throwing IllegalArgumentException if either
 * is missing. The map getters rebuild fresh maps from the fields on each call instead of returning
 * the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.rsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for RSI.
 */
public class RsiSettings extends StudyDataSettings {

    public final int period;
    public final Series sourceCloses;

    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> ret = new HashMap<String, Object>();
        ret.put(RsiProperty.INPUT_PARAMETER_PERIOD, period);
        return ret;
    }

    public static final Map<String, Series> buildInputSeries(final Series closes) {
        final Map<String, Series> ret = new HashMap<String, Series>();
        ret.put(RsiProperty.INPUT_SERIES_CLOSES, closes);
        return ret;
    }

    public static final RsiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new RsiSettings(inputParameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return RsiSettings.buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return RsiSettings.buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.RSI.getSourceMinimumPoints(this.period);
    }

    public RsiSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
        super(RsiProperty.getInstance(), parameters, series);
        // Resolved through the RSI descriptor by parameter key; a null result, whatever its cause,
        // aborts construction before the series is checked.
        final Integer period = RsiProperty.getInstance().getParameterValue(RsiProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: "+RsiProperty.INPUT_PARAMETER_PERIOD+" specified for study: "+RsiProperty.getInstance().getStudyCode());
        }
        this.period = period;
        // The series map must hold a non-null value under "closes".
        this.sourceCloses = series.get(RsiProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: "+RsiProperty.INPUT_SERIES_CLOSES+" specified for study: "+RsiProperty.getInstance().getStudyCode());
        }
    }

    /**
     * The maps built here hold exactly the two keys the map-based constructor reads.
     */
    public RsiSettings(final int period, final Series closes) {
        this(RsiSettings.buildInputParameters(period), RsiSettings.buildInputSeries(closes));
    }

}
