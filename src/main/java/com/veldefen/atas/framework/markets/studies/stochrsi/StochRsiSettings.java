/*
 * Carries one configuration of the stochastic RSI: period, maPeriod and the closes series. The
 * positional constructor turns its arguments into maps and defers to the map-based constructor.
 * That constructor hands the maps to StudyDataSettings, then reads each value back by the
 * StochRsiProperty codes and throws IllegalArgumentException for the first one missing. The
 * getters rebuild fresh maps from the final fields, and getSourceMinimumPoints reports the bar
 * count the algorithm needs.
 */
package com.veldefen.atas.framework.markets.studies.stochrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class StochRsiSettings extends StudyDataSettings {

    public final static StochRsiSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        // Always constructs a new object; no caching happens here.
        return new StochRsiSettings(parameters, inputSeries);
    }

    public final static Map<String, Object> buildInputParameters(final int period, final int maPeriod) {
        final Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put(StochRsiProperty.INPUT_PARAMETER_PERIOD, period);
        paramMap.put(StochRsiProperty.INPUT_PARAMETER_MA_PERIOD, maPeriod);

        return paramMap;
    }

    public final static Map<String, Series> buildInputSeries(final Series closes) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(StochRsiProperty.INPUT_SERIES_CLOSES, closes);

        return inputSeries;
    }

    public final Series sourceCloses;

    public final int period;
    public final int maPeriod;

    public StochRsiSettings(final int period, final int maPeriod, final Series closes) {
        this(buildInputParameters(period, maPeriod), buildInputSeries(closes));
    }

    public StochRsiSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        super(StochRsiProperty.getInstance(), parameters, inputSeries);

        final Integer param_period = StochRsiProperty.getInstance().getParameterValue(StochRsiProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);

        if(param_period != null) {
            // Auto-unboxes the checked Integer. The null test above must stay before it, or
            // unboxing would throw a NullPointerException.
            this.period = param_period;
        } else {
            throw new IllegalArgumentException("No value for paramer: " + StochRsiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + StochRsiProperty.getInstance().getStudyCode());
        }

        final Integer param_maPeriod = StochRsiProperty.getInstance().getParameterValue(StochRsiProperty.INPUT_PARAMETER_MA_PERIOD, parameters, Integer.class);

        if(param_maPeriod != null) {
            this.maPeriod = param_maPeriod;
        } else {
            throw new IllegalArgumentException("No value for paramer: " + StochRsiProperty.INPUT_PARAMETER_MA_PERIOD + " specified for study: " + StochRsiProperty.getInstance().getStudyCode());
        }

        // This is read after both parameters, so a missing period is reported even when closes is
        // missing too.
        this.sourceCloses = inputSeries.get(StochRsiProperty.INPUT_SERIES_CLOSES);

        if(this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + StochRsiProperty.INPUT_SERIES_CLOSES + " specified for study: " + StochRsiProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns new maps on each call, so callers cannot change the stored values through them.
        return buildInputParameters(period, maPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final int getMaPeriod() {
        return maPeriod;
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
        // The defaults 14 and 3 give 14 + 14 + 3 = 31 points.
        return IndicatorAlgo.SRSI.getSourceMinimumPoints(period, maPeriod);
    }

}
