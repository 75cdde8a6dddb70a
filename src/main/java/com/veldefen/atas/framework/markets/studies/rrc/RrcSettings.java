/*
 * Holds the period and closes series of one RRC study and converts between these typed fields and
 * the name-keyed maps that StudyDataSettings works with. Both constructors end in the map-based
 * one. It reads period through RrcProperty and closes from the series map, and throws
 * IllegalArgumentException if either is missing. getInputParameters and getInputSeries build new
 * maps from the final fields each time. getSourceMinimumPoints asks IndicatorAlgo.RRC for its
 * figure at the stored period.
 */
package com.veldefen.atas.framework.markets.studies.rrc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class RrcSettings extends StudyDataSettings {

    //region data
    public static final
    Map<String, Object> buildInputParameters(int period) {
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put(RrcProperty.INPUT_PARAMETER_PERIOD, period);
        return parameters;
    }

    public static final
    Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> series = new HashMap<>();
        series.put(RrcProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return series;
    }

    public final int period;
    public final Series sourceCloses;
    //endregion

    public static final
    RrcSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
        return new RrcSettings(parameters, series);
    }

    //region getters
    @Override
    public final Map<String, Object> getInputParameters() {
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
        // Delegates so that these settings report whatever minimum the RRC algorithm object gives
        // for this period, rather than keeping a second copy of that rule.
        return IndicatorAlgo.RRC.getSourceMinimumPoints(period);
    }
    //endregion

    //region construction
    public RrcSettings(int period, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    public RrcSettings(Map<String, Object> parameters, Map<String, Series> series) {
        super(RrcProperty.getInstance(), parameters, series);
        final Integer period_P = RrcProperty.getInstance().getParameterValue(RrcProperty.INPUT_PARAMETER_PERIOD,
                parameters,
                Integer.class);

        if (period_P == null) {
            throw new IllegalArgumentException("No value for paramer: " + RrcProperty.INPUT_PARAMETER_PERIOD
                    + " specified for study: " + RrcProperty.getInstance().getStudyCode());
        }

        // Unboxed only after the null check, so a missing period raises IllegalArgumentException
        // rather than NullPointerException.
        period = period_P;

        // Read with the same "closes" key that buildInputSeries writes, so the typed constructor
        // always finds an entry; only a null series value triggers the exception below.
        sourceCloses = series.get(RrcProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + RrcProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + RrcProperty.getInstance().getStudyCode());
        }
    }
    //endregion

}
