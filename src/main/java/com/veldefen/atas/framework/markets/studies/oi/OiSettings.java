/*
 * Binds the open interest study to its single source series. Settings can be built from a
 * key-to-series map, or from the series directly, which is first wrapped into such a map. The
 * constructor pulls the series out under OiProperty.INPUT_SERIES_OPEN_INTERESTS and fails if it is
 * absent. getInputParameters always reports an empty map. The minimum source length is not stored
 * here but is taken from IndicatorAlgo.OI.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class OiSettings extends StudyDataSettings {
    public static final Map<String, Object> buildInputParameters() {

        // Returns a new empty map on each call.
        return new HashMap<String, Object>();
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceOpenInterests) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(OiProperty.INPUT_SERIES_OPEN_INTERESTS, sourceOpenInterests);

        return inputSeries;
    }

    public static final OiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new OiSettings(inputParameters, inputSeries);
    }

    public final Series sourceOpenInterests;

    public OiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass gets the maps before the key is checked, because the super call must come
        // first.
        super(OiProperty.getInstance(), inputParameters, inputSeries);

        sourceOpenInterests = inputSeries.get(OiProperty.INPUT_SERIES_OPEN_INTERESTS);

        // A missing key and a null value both throw, and the message carries the key and the study
        // code.
        if (sourceOpenInterests == null) {
            throw new IllegalArgumentException("No series: " + OiProperty.INPUT_SERIES_OPEN_INTERESTS + " specified for study: " + OiProperty.getInstance().getStudyCode());
        }
    }

    public OiSettings(final Series sourceOpenInterests) {
        // A null series here ends in the same IllegalArgumentException.
        this(buildInputParameters(), buildInputSeries(sourceOpenInterests));
    }

    @Override
    public Map<String, Object> getInputParameters() {

        // Returns a new empty map, not the parameter map given to the constructor.
        return buildInputParameters();
    }

    @Override
    public Map<String, Series> getInputSeries() {

        // Builds a new map on each call, so a caller's changes do not reach the stored field.
        return buildInputSeries(sourceOpenInterests);
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to IndicatorAlgo.OI, so these settings hold no minimum of their own.
        return IndicatorAlgo.OI.getSourceMinimumPoints();
    }

    public Series getSourceOpenInterests() {
        return sourceOpenInterests;
    }

}
