/*
 * Holds and validates the study's inputs: integer period and boxRatio plus the highs, lows and
 * volumes series. The positional constructor packs its arguments into maps and delegates, so every
 * instance goes through the map constructor. That constructor hands the maps to the base settings,
 * then extracts each value in a fixed order and throws IllegalArgumentException at the first
 * missing one. The map getters rebuild new maps from the stored fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.eom;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EomSettings extends StudyDataSettings {

    /**
     * Keys are the property's parameter codes, so the constructor can read these maps back; the
     * ints are boxed to Integer.
     */
    public static final Map<String, Object> buildInputParameters(final int period, final int boxRatio) {
        final Map<String, Object> result = new HashMap<String, Object>();
        result.put(EomProperty.INPUT_PARAMETER_PERIOD, period);
        result.put(EomProperty.INPUT_PARAMETER_BOX_RATIO, boxRatio);
        return result;
    }

    /**
     * Null series are stored as given here; the constructor is what rejects them.
     */
    public static final Map<String, Series> buildInputSeries(final Series highs,
        final Series lows,
        final Series volumes) {
        final Map<String, Series> result = new HashMap<String, Series>();

        result.put(EomProperty.INPUT_SERIES_HIGHS, highs);
        result.put(EomProperty.INPUT_SERIES_LOWS, lows);
        result.put(EomProperty.INPUT_SERIES_VOLUMES, volumes);
        return result;
    }

    public static final EomSettings getInstance(final Map<String, Object> inputParameters,
        final Map<String, Series> inputSeries) {
        // Creates a new object on every call.
        return new EomSettings(inputParameters, inputSeries);
    }

    public final int period;

    public final int boxRatio;

    public final Series sourceHighs;

    public final Series sourceLows;

    public final Series sourceVolumes;

    public EomSettings(final int period,
        final int boxRatio,
        final Series highs,
        final Series lows,
        final Series volumes) {
        // Packing into maps first keeps all checks in the map constructor.
        this(buildInputParameters(period, boxRatio), buildInputSeries(highs, lows, volumes));
    }

    public EomSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(EomProperty.getInstance(), inputParameters, inputSeries);

        final Integer period =
            EomProperty.getInstance().getParameterValue(EomProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // Checks run in the order period, boxRatio, highs, lows, volumes, so the exception names
        // only the first missing item.
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + EomProperty.INPUT_PARAMETER_PERIOD
                + " specified for study: "
                + EomProperty.getInstance().getStudyCode());
        }
        this.period = period;

        final Integer boxRatio =
            EomProperty.getInstance().getParameterValue(EomProperty.INPUT_PARAMETER_BOX_RATIO, inputParameters, Integer.class);
        // boxRatio is extracted the same way as period, and a null lookup result fails
        // construction.
        if (boxRatio == null) {
            throw new IllegalArgumentException("No value for paramer: " + EomProperty.INPUT_PARAMETER_BOX_RATIO
                + " specified for study: "
                + EomProperty.getInstance().getStudyCode());
        }
        this.boxRatio = boxRatio;

        this.sourceHighs = inputSeries.get(EomProperty.INPUT_SERIES_HIGHS);
        // Map.get returns null both for an absent key and for a key mapped to null, so either case
        // throws.
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + EomProperty.INPUT_SERIES_HIGHS
                + " specified for study: "
                + EomProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(EomProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + EomProperty.INPUT_SERIES_LOWS
                + " specified for study: "
                + EomProperty.getInstance().getStudyCode());
        }

        this.sourceVolumes = inputSeries.get(EomProperty.INPUT_SERIES_VOLUMES);
        if (this.sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + EomProperty.INPUT_SERIES_VOLUMES
                + " specified for study: "
                + EomProperty.getInstance().getStudyCode());
        }
    }

    public final int getBoxRatio() {
        return this.boxRatio;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map per call, so a caller that changes it leaves this object unchanged.
        return buildInputParameters(this.period, this.boxRatio);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceVolumes);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final Series getSourceHighs() {
        return this.sourceHighs;
    }

    public final Series getSourceLows() {
        return this.sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which asks for period + 1 bars, for example 11 for period
        // 10.
        return IndicatorAlgo.EOM.getSourceMinimumPoints(this.period, this.boxRatio);
    }

    public final Series getSourceVolumes() {
        return this.sourceVolumes;
    }
}
