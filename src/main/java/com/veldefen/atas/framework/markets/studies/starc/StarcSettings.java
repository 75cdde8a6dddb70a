/*
 * Parameter set for one STARC study: maPeriod, atrPeriod, atrMultiplier and the highs, lows and
 * closes series. Every constructor path ends in the map-based constructor, which reads the three
 * parameters through StarcProperty, reads the series from the map, and throws on the first missing
 * entry. The static builders recreate the same maps from plain values, so getInputParameters and
 * getInputSeries mirror the inputs. Starc and StarcAlgo read everything through the getters.
 */
package com.veldefen.atas.framework.markets.studies.starc;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class StarcSettings extends StudyDataSettings {

    /**
     * Periods are autoboxed to Integer and the multiplier to Double, matching the Integer.class
     * and Double.class lookups in the constructor.
     */
    public static final Map<String, Object> buildInputParameters(final int maperiod, final int atrPeriod, final double atrMultiplier) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put(StarcProperty.INPUT_PARAMETER_MA_PERIOD, maperiod);
        params.put(StarcProperty.INPUT_PARAMETER_ATR_PERIOD, atrPeriod);
        params.put(StarcProperty.INPUT_PARAMETER_ATR_MULTIPLIER, atrMultiplier);
        return params;
    }

    /**
     * A new HashMap is created on each call, so changes to a returned map leave these settings
     * untouched.
     */
    public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes) {
        final Map<String, Series> series = new HashMap<String, Series>();
        series.put(StarcProperty.INPUT_SERIES_HIGHS, highs);
        series.put(StarcProperty.INPUT_SERIES_LOWS, lows);
        series.put(StarcProperty.INPUT_SERIES_CLOSES, closes);
        return series;
    }

    /**
     * Always constructs a new object; sharing of study data happens in Starc's cache, not here.
     */
    public static final StarcSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        return new StarcSettings(inputParameters, inputSeries);
    }

    public final int maPeriod;

    public final int atrPeriod;

    public final double atrMultiplier;

    public final Series sourceHighs;

    public final Series sourceLows;

    public final Series sourceCloses;

    /**
     * Builds both maps and delegates, so this form gets the same validation as the map form.
     */
    public StarcSettings(final int maPeriod, final int atrPeriod, double atrMultiplier, final Series sourceHighs,
            final Series sourceLows, final Series sourceCloses) {
        this(buildInputParameters(maPeriod, atrPeriod, atrMultiplier),
                buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    public StarcSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The base class receives the raw maps before any of the checks below.
        super(StarcProperty.getInstance(), inputParameters, inputSeries);

        // Parameters are checked in the order maPeriod, atrPeriod, atrMultiplier. The first null
        // throws an IllegalArgumentException naming that key and the study code.
        final Integer maPeriod = StarcProperty.getInstance().getParameterValue(StarcProperty.INPUT_PARAMETER_MA_PERIOD,
                inputParameters, Integer.class);

        if (maPeriod == null)
            throw new IllegalArgumentException("No value for paramer: " + StarcProperty.INPUT_PARAMETER_MA_PERIOD
                    + " specified for study: " + StarcProperty.getInstance().getStudyCode());

        this.maPeriod = maPeriod.intValue();

        final Integer atrPeriod = StarcProperty.getInstance().getParameterValue(StarcProperty.INPUT_PARAMETER_ATR_PERIOD,
                inputParameters, Integer.class);

        if (atrPeriod == null)
            throw new IllegalArgumentException("No value for paramer: " + StarcProperty.INPUT_PARAMETER_ATR_PERIOD
                    + " specified for study: " + StarcProperty.getInstance().getStudyCode());

        this.atrPeriod = atrPeriod.intValue();

        // The multiplier is looked up as Double.class, so the map must hold it under the Double
        // type that buildInputParameters stores.
        final Double atrMultiplier = StarcProperty.getInstance().getParameterValue(
                StarcProperty.INPUT_PARAMETER_ATR_MULTIPLIER, inputParameters, Double.class);

        if (atrMultiplier == null)
            throw new IllegalArgumentException("No value for paramer: " + StarcProperty.INPUT_PARAMETER_ATR_MULTIPLIER
                    + " specified for study: " + StarcProperty.getInstance().getStudyCode());

        this.atrMultiplier = atrMultiplier.doubleValue();

        // Series are taken straight from the map and checked in the order highs, lows, closes,
        // each throwing with its key when absent.
        this.sourceHighs = inputSeries.get(StarcProperty.INPUT_SERIES_HIGHS);

        if (this.sourceHighs == null)
            throw new IllegalArgumentException("No series: " + StarcProperty.INPUT_SERIES_HIGHS
                    + " specified for study: " + StarcProperty.getInstance().getStudyCode());

        this.sourceLows = inputSeries.get(StarcProperty.INPUT_SERIES_LOWS);

        if (this.sourceLows == null)
            throw new IllegalArgumentException("No series: " + StarcProperty.INPUT_SERIES_LOWS
                + " specified for study: " + StarcProperty.getInstance().getStudyCode());

        this.sourceCloses = inputSeries.get(StarcProperty.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null)
            throw new IllegalArgumentException("No series: " + StarcProperty.INPUT_SERIES_CLOSES
                + " specified for study: " + StarcProperty.getInstance().getStudyCode());
    }

    /**
     * @return the atrMultiplier
     */
    public final double getAtrMultiplier() {
        return this.atrMultiplier;
    }

    /**
     * @return the atrPeriod
     */
    public final int getAtrPeriod() {
        return this.atrPeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on each call, rather than returning the caller's original map.
        return buildInputParameters(this.maPeriod, this.atrPeriod, this.atrMultiplier);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // The series map is likewise rebuilt from the three stored fields.
        return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
    }

    /**
     * @return the maPeriod
     */
    public final int getMaPeriod() {
        return this.maPeriod;
    }

    /**
     * @return the sourceCloses
     */
    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    /**
     * @return the sourceHighs
     */
    public final Series getSourceHighs() {
        return this.sourceHighs;
    }

    /**
     * @return the sourceLows
     */
    public final Series getSourceLows() {
        return this.sourceLows;
    }

}
