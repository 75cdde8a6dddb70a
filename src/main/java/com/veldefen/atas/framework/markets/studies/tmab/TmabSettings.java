/*
 * Holds the band study's period and its highs, lows and closes series, given either as plain
 * values or as the name-keyed maps the framework uses. The value constructor packs everything into
 * maps and hands them to the map constructor. That constructor reads each value back by its
 * TmabProperty key and throws IllegalArgumentException naming the first one missing. The getters
 * return fresh maps rebuilt from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.tmab;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TmabSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inParms = new HashMap<String, Object>();

        inParms.put(TmabProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
        return inParms;

    }

    /**
     * HashMap accepts null values, so a null series is stored as is and only rejected later by the
     * map constructor.
     */
    public static final Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes) {
        Map<String, Series> inSeries = new HashMap<String, Series>();

        inSeries.put(TmabProperty.INPUT_SERIES_HIGHS, highs);
        inSeries.put(TmabProperty.INPUT_SERIES_LOWS, lows);
        inSeries.put(TmabProperty.INPUT_SERIES_CLOSES, closes);

        return inSeries;
    }

    /**
     * Creates a new object on each call, with no caching.
     */
    public static final TmabSettings getInstance(Map<String, Object> params, Map<String, Series> series) {
        return new TmabSettings(params, series);
    }

    public final int period;
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    public TmabSettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses) {
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    public TmabSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(TmabProperty.getInstance(), inputParameters, inputSeries);

        // The period is read under the same key that buildInputParameters uses, so maps from that
        // builder carry it where this lookup expects it.
        Integer periodI = TmabProperty.getInstance().getParameterValue(TmabProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (periodI == null) {
            throw new IllegalArgumentException("No value for paramer: " + TmabProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TmabProperty.getInstance().getStudyCode());
        }
        // Unboxing comes after the null check, so a missing period raises the exception rather
        // than a NullPointerException.
        period = periodI;

        // The checks run in the order highs, lows, closes, so when several series are missing the
        // message names the first of those.
        sourceHighs = inputSeries.get(TmabProperty.INPUT_SERIES_HIGHS);

        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + TmabProperty.INPUT_SERIES_HIGHS + " specified for study: " + TmabProperty.getInstance().getStudyCode());
        }

        sourceLows = inputSeries.get(TmabProperty.INPUT_SERIES_LOWS);

        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: " + TmabProperty.INPUT_SERIES_LOWS + " specified for study: " + TmabProperty.getInstance().getStudyCode());
        }

        sourceCloses = inputSeries.get(TmabProperty.INPUT_SERIES_CLOSES);

        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + TmabProperty.INPUT_SERIES_CLOSES + " specified for study: " + TmabProperty.getInstance().getStudyCode());
        }
    }

    /**
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map on each call, so a caller that edits it leaves this object's period
        // unchanged.
        return buildInputParameters(period);
    }

    /**
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
     */
    @Override
    public final Map<String, Series> getInputSeries() {
        // Each call returns a new map built from the three stored series, so edits to it do not
        // reach these fields.
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
    }

    /**
     * @see com.veldefen.atas.framework.markets.StudyDataSettings#getPeriod()
     */
    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }
}
