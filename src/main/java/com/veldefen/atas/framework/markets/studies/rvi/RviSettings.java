/*
 * Carries the inputs of one RVI study, the period and the four candle series, and rejects
 * incomplete input. The map-based constructor first hands both maps to StudyDataSettings, then
 * resolves the period through the RVI descriptor and pulls each series by its key, throwing
 * IllegalArgumentException at the first null. The other constructor only packs its arguments into
 * maps with the same keys, and the map getters rebuild such maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.rvi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for RVI.
 */
public class RviSettings extends StudyDataSettings {

    /**
     * Used by the algorithm both as the count of rvi values needed before a signal exists and as
     * the EMA length.
     */
    public final int period;
    public final Series sourceOpens; // Candle opens
    public final Series sourceHighs; // Candle highs
    public final Series sourceLows; // Candle lows
    public final Series sourceCloses; // Candle closes

    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> ret = new HashMap<String, Object>();
        ret.put(RviProperty.INPUT_PARAMETER_PERIOD, period);
        return ret;
    }

    /**
     * Keys come from RviProperty so the map-based constructor finds each series; a null series
     * passed here makes that constructor throw.
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        final Map<String, Series> ret = new HashMap<String, Series>();
        ret.put(RviProperty.INPUT_SERIES_OPENS, sourceOpens);
        ret.put(RviProperty.INPUT_SERIES_HIGHS, sourceHighs);
        ret.put(RviProperty.INPUT_SERIES_LOWS, sourceLows);
        ret.put(RviProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return ret;
    }

    public static final RviSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new RviSettings(inputParameters, inputSeries);
    }

    /**
     * Returns a new map on every call, so a caller changing it does not reach the fields.
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        return RviSettings.buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return RviSettings.buildInputSeries(this.sourceOpens, this.sourceHighs, this.sourceLows, this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    public final Series getSourceHighs() {
        return this.sourceHighs;
    }

    public final Series getSourceLows() {
        return this.sourceLows;
    }

    public final Series getSourceOpens() {
        return this.sourceOpens;
    }

    public RviSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
        super(RviProperty.getInstance(), parameters, series);
        // A missing or null period stops construction before any series is checked.
        final Integer period = RviProperty.getInstance().getParameterValue(RviProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: "+RviProperty.INPUT_PARAMETER_PERIOD+" specified for study: "+RviProperty.getInstance().getStudyCode());
        }
        this.period = period;
        // Series are checked in the order opens, highs, lows, closes, and the message names the
        // first key whose value is null.
        this.sourceOpens = series.get(RviProperty.INPUT_SERIES_OPENS);
        if (this.sourceOpens == null) {
            throw new IllegalArgumentException("No series: "+RviProperty.INPUT_SERIES_OPENS+" specified for study: "+RviProperty.getInstance().getStudyCode());
        }
        this.sourceHighs = series.get(RviProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: "+RviProperty.INPUT_SERIES_HIGHS+" specified for study: "+RviProperty.getInstance().getStudyCode());
        }
        this.sourceLows = series.get(RviProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: "+RviProperty.INPUT_SERIES_LOWS+" specified for study: "+RviProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = series.get(RviProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: "+RviProperty.INPUT_SERIES_CLOSES+" specified for study: "+RviProperty.getInstance().getStudyCode());
        }
    }

    /**
     * The algorithm reads all four series at the same indexes, so they must describe the same
     * bars.
     */
    public RviSettings(final int period, final Series opens, final Series highs, final Series lows, final Series closes) {
        this(RviSettings.buildInputParameters(period), RviSettings.buildInputSeries(opens, highs, lows, closes));
    }

}
