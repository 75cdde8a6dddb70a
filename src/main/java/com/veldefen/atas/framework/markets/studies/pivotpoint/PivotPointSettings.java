package com.veldefen.atas.framework.markets.studies.pivotpoint;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for a {@link PivotPoint} object.
 */
public class PivotPointSettings extends StudyDataSettings {
    /** Source close series. */
    public final Series sourceCloses;

    /**
     * Get the instance.
     *
     * @param inputParameters the input parameters code, value pairs
     * @param inputSeries the input series
     * @return the instance
     */
    public static final PivotPointSettings getInstance(final Map<String, Object> inputParameters,
            final Map<String, Series> inputSeries) {
        // A new settings object is built on every call; nothing is cached here.
        return new PivotPointSettings(inputParameters, inputSeries);
    }

    /**
     * Build the map of parameters, which is empty.
     *
     * @return the parameters
     */
    public static final Map<String, Object> buildInputParameters() {
        // Always an empty map, because the study has no parameters.
        final Map<String, Object> inputParameters = new HashMap<>();
        // no parameters
        return inputParameters;
    }
    /**
     * Build the map of series (perhaps built ad-hoc).
     *
     * @param sourceCloses close values source series
     * @return the map
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> map = new HashMap<>(1);
        // The key must equal INPUT_SERIES_CLOSES, because the constructor reads the series back by
        // that code.
        map.put(PivotPointProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return map;
    }
    /**
     * Constructor.
     *
     * @param sourceCloses the source closes series
     */
    public PivotPointSettings(final Series sourceCloses) {
        // Goes through the map-based constructor, so both constructors apply the same check.
        this(buildInputParameters(), buildInputSeries(sourceCloses));
    }
    public PivotPointSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(PivotPointProperty.getInstance(), inputParameters, inputSeries);

        // gather the series to use
        this.sourceCloses = inputSeries.get(PivotPointProperty.INPUT_SERIES_CLOSES);
        // A missing close series fails at construction.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + PivotPointProperty.INPUT_SERIES_CLOSES + 
                    " specified for study: " + PivotPointProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // A fresh empty map is returned on each call.
        return PivotPointSettings.buildInputParameters();
    }
    @Override
    public final Map<String, Series> getInputSeries() {
        // The map is rebuilt from the field on each call.
        return PivotPointSettings.buildInputSeries(getSourceCloses());
    }

    /**
     * Get the sourceCloses.
     *
     * @return the sourceCloses
     */
    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which needs 1 point.
        return IndicatorAlgo.PIVOTPOINT.getSourceMinimumPoints();
    }
}
