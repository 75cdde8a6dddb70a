/*
 * Validated input for one CCI study: the period and the closes, highs and lows series. Both
 * constructors end in the map-based one. That constructor hands the maps to StudyDataSettings,
 * reads period as an Integer through CciProperty and takes each series from the map. It throws
 * IllegalArgumentException for the first missing value. Cci and IndicatorAlgo.CCI read the stored
 * fields through the getters, and getInputParameters and getInputSeries rebuild fresh maps from
 * them.
 */
package com.veldefen.atas.framework.markets.studies.cci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CciSettings extends StudyDataSettings {

    /**
     * Creates a new object each time; sharing of study data happens in the Cci cache.
     */
    public static final CciSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new CciSettings(inputParameters, inputSeries);
    }

    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> map = new HashMap<>();
        // Autoboxing stores period as an Integer, the type the map-based constructor requests.
        map.put(CciProperty.INPUT_PARAMETER_PERIOD, period);
        return map;
    }

    /**
     * Keys come from CciProperty so the constructor below can find each series again.
     */
    public static final Map<String, Series> buildInputSeries(Series closes, Series highs, Series lows) {
        Map<String, Series> inputSeries = new HashMap<>();
        inputSeries.put(CciProperty.INPUT_SERIES_CLOSES, closes);
        inputSeries.put(CciProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(CciProperty.INPUT_SERIES_LOWS, lows);
        return inputSeries;
    }

    public final int period;
    public final Series sourceCloses;
    public final Series sourceHighs;
    public final Series sourceLows;

    /**
     * Packs the arguments into maps and delegates, so both paths run the same checks.
     */
    public CciSettings(int period, Series closes, Series highs, Series lows) {
        this(buildInputParameters(period), buildInputSeries(closes, highs, lows));
    }

    public CciSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(CciProperty.getInstance(), inputParameters, inputSeries);

        // The super call has already received the maps; the checks of this class start here.
        final Integer period = CciProperty.getInstance().getParameterValue(CciProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // A missing period is reported before any series is checked.
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + CciProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }
        this.period = period;

        // Series are checked in the order highs, lows, closes, so with several missing the highs
        // error is thrown.
        this.sourceHighs = inputSeries.get(CciProperty.INPUT_SERIES_HIGHS);
        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + CciProperty.INPUT_SERIES_HIGHS + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(CciProperty.INPUT_SERIES_LOWS);
        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: " + CciProperty.INPUT_SERIES_LOWS + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(CciProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + CciProperty.INPUT_SERIES_CLOSES + " specified for study: " + CciProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Each call builds a new map, so changes by a caller leave these settings untouched.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses, sourceHighs, sourceLows);
    }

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

    @Override
    public int getSourceMinimumPoints() {
        // Uses getRequiredPoints, which, like getSourceMinimumPoints, returns period.
        return IndicatorAlgo.CCI.getRequiredPoints(period);
    }
}
