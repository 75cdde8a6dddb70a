/*
 * Holds the inputs of a volume study: no parameters and one source series under the key "volumes".
 * Construction checks that the series is present. getInputParameters and getInputSeries rebuild
 * fresh maps from the stored fields on each call, so callers get new maps rather than the ones
 * passed in.
 */
package com.veldefen.atas.framework.markets.studies.vol;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class VolSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters() {
        final Map<String, Object> inputParameters = new HashMap<>();
        //computation parameters
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceVolumes) {
        final Map<String, Series> inputSeries = new HashMap<>();
        //computation data
        inputSeries.put(VolProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
        return inputSeries;
    }

    /**
     * Always builds a new settings object; no instance is cached here.
     */
    public static final VolSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new VolSettings(inputParameters, inputSeries);
    }

    public final Series sourceVolumes;

    public VolSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(VolProperty.getInstance(), inputParameters, inputSeries);

        //source series
        sourceVolumes = inputSeries.get(VolProperty.INPUT_SERIES_VOLUMES);
        // A missing key and a null value both end here, with an IllegalArgumentException naming
        // the series and the study code.
        if (sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + VolProperty.INPUT_SERIES_VOLUMES + " specified for study: "
                + VolProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceVolumes);
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which requires 1 source point.
        return IndicatorAlgo.VOL.getSourceMinimumPoints();
    }

    public Series getSourceVolumes() {
        return sourceVolumes;
    }

    /**
     * Wraps the series in the standard maps and runs the same check.
     */
    public VolSettings(Series sourceVolumes) {
        this(buildInputParameters(), buildInputSeries(sourceVolumes));
    }

}
