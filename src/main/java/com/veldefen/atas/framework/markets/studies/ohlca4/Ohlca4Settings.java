/*
 * Binds the four-price average study to concrete open, high, low and close series. Settings can be
 * built from a key-to-series map, as the framework supplies them. They can also be built from four
 * series directly, which are first wrapped into such a map. Either way each series is pulled out
 * by its Ohlca4Property key, and a missing one fails construction. getInputParameters always
 * reports an empty map. Ohlca4 reads the series through the getters and uses the settings object
 * as its cache key.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class Ohlca4Settings extends StudyDataSettings {

    /**
     * Returns a new empty map on each call, so callers never share one instance.
     */
    public static final Map<String, Object> buildInputParameters() {
        Map<String, Object> inputParameters = new HashMap<String, Object>();

        return inputParameters;
    }

    /**
     * Null series are stored as given; the constructor is what rejects them.
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(Ohlca4Property.INPUT_SERIES_OPENS, sourceOpens);
        inputSeries.put(Ohlca4Property.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(Ohlca4Property.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(Ohlca4Property.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    public static final Ohlca4Settings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // Creates a new object on every call; no instance is reused here.
        return new Ohlca4Settings(inputParameters, inputSeries);
    }
    /**
     * Each of these four fields is set once in the constructor and is never null once it returns.
     */
    public final Series sourceOpens;
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    public Ohlca4Settings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass receives the maps before any key is checked, because Java requires the
        // super call to come first.
        super(Ohlca4Property.getInstance(), inputParameters, inputSeries);

        // Keys are checked in the order opens, highs, lows, closes. The IllegalArgumentException
        // names only the first missing key, together with the study code.
        sourceOpens = inputSeries.get(Ohlca4Property.INPUT_SERIES_OPENS);

        if (sourceOpens == null) {
            throw new IllegalArgumentException("No series: " + Ohlca4Property.INPUT_SERIES_OPENS + " specified for study: " + Ohlca4Property.getInstance().getStudyCode());
        }

        sourceHighs = inputSeries.get(Ohlca4Property.INPUT_SERIES_HIGHS);

        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + Ohlca4Property.INPUT_SERIES_HIGHS + " specified for study: " + Ohlca4Property.getInstance().getStudyCode());
        }

        sourceLows = inputSeries.get(Ohlca4Property.INPUT_SERIES_LOWS);

        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: " + Ohlca4Property.INPUT_SERIES_LOWS + " specified for study: " + Ohlca4Property.getInstance().getStudyCode());
        }

        sourceCloses = inputSeries.get(Ohlca4Property.INPUT_SERIES_CLOSES);

        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + Ohlca4Property.INPUT_SERIES_CLOSES + " specified for study: " + Ohlca4Property.getInstance().getStudyCode());
        }
    }

    public Ohlca4Settings(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // A null argument here ends in the same IllegalArgumentException as a missing map key.
        this(buildInputParameters(), buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // The override returns a new empty map, not the parameter map given to the constructor.
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Builds a new map from the stored series on each call, so changes a caller makes to it do
        // not reach this object's fields.
        return buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses);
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

    public final Series getSourceOpens() {
        return sourceOpens;
    }
}
