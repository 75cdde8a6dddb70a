/*
 * Parameter set for one SSC study: period, factor and the highs, lows and closes series. Both
 * constructors end in the map-based one, which reads each value and fails fast on a missing entry.
 * The static builders turn plain values back into the same maps, so getInputParameters and
 * getInputSeries reproduce the inputs. Ssc and SscAlgo read everything through the getters.
 */
package com.veldefen.atas.framework.markets.studies.ssc;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class SscSettings extends StudyDataSettings {

    /**
     * The int arguments are autoboxed to Integer, which matches the Integer.class lookup in the
     * constructor.
     */
    public static final Map<String, Object> buildInputParameters(final int period, final int factor) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put(SscProperty.INPUT_PARAMETER_PERIOD, period);
        params.put(SscProperty.INPUT_PARAMETER_FACTOR, factor);
        return params;
    }

    public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes) {
        // A fresh HashMap is built on each call, so a caller that changes the returned map does
        // not affect these settings.
        final Map<String, Series> series = new HashMap<String, Series>();
        series.put(SscProperty.INPUT_SERIES_HIGHS, highs);
        series.put(SscProperty.INPUT_SERIES_LOWS, lows);
        series.put(SscProperty.INPUT_SERIES_CLOSES, closes);
        return series;
    }

    public static final SscSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        return new SscSettings(inputParameters, inputSeries);
    }

    public final int period;
    public final int factor;

    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    /**
     * Convenience form: it builds both maps and delegates, so it goes through exactly the same
     * validation.
     */
    public SscSettings(int period, int factor, Series sourceHighs, Series sourceLows, Series sourceCloses) {
        this(buildInputParameters(period, factor), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    public SscSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The base class receives the raw maps before any check below runs.
        super(SscProperty.getInstance(), inputParameters, inputSeries);

        // Checks run in the order period, factor, highs, lows, closes. The first missing value
        // throws an IllegalArgumentException naming that key and the study code.
        final Integer period = SscProperty.getInstance().getParameterValue(SscProperty.INPUT_PARAMETER_PERIOD,
                inputParameters, Integer.class);

        if (period == null)
            throw new IllegalArgumentException("No value for paramer: " + SscProperty.INPUT_PARAMETER_PERIOD
                    + " specified for study: " + SscProperty.getInstance().getStudyCode());

        this.period = period.intValue();

        final Integer factor = SscProperty.getInstance().getParameterValue(SscProperty.INPUT_PARAMETER_FACTOR,
                inputParameters, Integer.class);

        if (factor == null)
            throw new IllegalArgumentException("No value for paramer: " + SscProperty.INPUT_PARAMETER_FACTOR
                    + " specified for study: " + SscProperty.getInstance().getStudyCode());

        this.factor = factor.intValue();

        // Series are read straight from the map, not through SscProperty.
        this.sourceHighs = inputSeries.get(SscProperty.INPUT_SERIES_HIGHS);

        if (this.sourceHighs == null)
            throw new IllegalArgumentException("No series: " + SscProperty.INPUT_SERIES_HIGHS + " specified for study: "
                    + SscProperty.getInstance().getStudyCode());

        this.sourceLows = inputSeries.get(SscProperty.INPUT_SERIES_LOWS);

        if (this.sourceLows == null)
            throw new IllegalArgumentException("No series: " + SscProperty.INPUT_SERIES_LOWS + " specified for study: "
                    + SscProperty.getInstance().getStudyCode());

        this.sourceCloses = inputSeries.get(SscProperty.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null)
            throw new IllegalArgumentException("No series: " + SscProperty.INPUT_SERIES_CLOSES
                    + " specified for study: " + SscProperty.getInstance().getStudyCode());
    }

    /**
     * @return the factor
     */
    public final int getFactor() {
        return this.factor;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on each call, rather than returning the map that was passed in.
        return buildInputParameters(this.period, this.factor);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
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

}
