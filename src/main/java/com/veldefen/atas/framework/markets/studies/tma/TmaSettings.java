/*
 * Holds the period and the closes series for the moving-average study, given either as plain
 * values or as the name-keyed maps the framework passes around. The value constructor packs its
 * arguments into those maps and hands them to the map constructor. That constructor reads both
 * values back and throws IllegalArgumentException if either is missing. The getters rebuild fresh
 * maps from the stored fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.tma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TmaSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inParms = new HashMap<String, Object>();

        inParms.put(TmaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
        return inParms;

    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        Map<String, Series> inSeries = new HashMap<String, Series>();

        inSeries.put(TmaProperty.INPUT_SERIES_CLOSES, closes);

        return inSeries;
    }

    /**
     * Creates a new object on each call, with no caching here, unlike Tma.getInstance.
     */
    public static final TmaSettings getInstance(Map<String, Object> params, Map<String, Series> series) {
        return new TmaSettings(params, series);
    }

    public final int period;
    public final Series sourceCloses;

    public TmaSettings(int period, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    public TmaSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(TmaProperty.getInstance(), inputParameters, inputSeries);

        Integer periodI = TmaProperty.getInstance().getParameterValue(TmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (periodI == null) {
            throw new IllegalArgumentException("No value for paramer: " + TmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TmaProperty.getInstance().getStudyCode());
        }
        // Unboxing comes after the null check, so a missing period raises the exception above
        // rather than a NullPointerException.
        period = periodI;

        sourceCloses = inputSeries.get(TmaProperty.INPUT_SERIES_CLOSES);

        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + TmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + TmaProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map each time, so editing it leaves this object's period unchanged.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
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
        // The algorithm returns the period itself, so a period of 10 needs 10 closes.
        return IndicatorAlgo.TMA.getSourceMinimumPoints(period);
    }
}
