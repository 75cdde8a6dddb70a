/*
 * Holds the two source series for an NVI study and rejects a missing one. Inputs arrive as a map
 * keyed by the property's input series names, either passed directly or built from two series by
 * the convenience constructor. The constructor hands the maps to the base settings and then pulls
 * out and checks both series. The getters rebuild fresh maps from the stored fields on each call,
 * so what they return reflects those fields, not the map first passed in.
 */
package com.veldefen.atas.framework.markets.studies.nvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class NviSettings extends StudyDataSettings {
    /*    INSTANCE PROPERTIES    */
    public final Series sourceCloses;
    public final Series sourceVolumes;

    /*    STATIC INPUT PARAMETERS/SERIES BUILDER    */
    public static final Map<String, Object> buildInputParameters() {
        // NVI takes no parameters, so each call returns a new empty map.
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series closes, Series volumes) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(NviProperty.INPUT_SERIES_CLOSES, closes);
        inputSeries.put(NviProperty.INPUT_SERIES_VOLUMES, volumes);
        return inputSeries;
    }

    /*    STATIC INSTANCE BUILDER    */
    public static final NviSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new NviSettings(inputParameters, inputSeries);
    }

    /*    GETTERS    */
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(getSourceCloses(), getSourceVolumes());
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which needs two bars to compare.
        return IndicatorAlgo.NVI.getSourceMinimumPoints();
    }

    public final Series getSourceVolumes() {
        return sourceVolumes;
    }

    public NviSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(NviProperty.getInstance(), inputParameters, inputSeries);
        sourceCloses = inputSeries.get(NviProperty.INPUT_SERIES_CLOSES);
        // Map.get returns null both for an absent key and for a key mapped to null, so either case
        // fails here. Closes are checked first, so when both series are missing the error names
        // closes.
        if (sourceCloses == null)
            throw new IllegalArgumentException("No series: " + NviProperty.INPUT_SERIES_CLOSES + " specified for study: " + NviProperty.getInstance().getStudyCode());
        sourceVolumes = inputSeries.get(NviProperty.INPUT_SERIES_VOLUMES);
        if (sourceVolumes == null)
            throw new IllegalArgumentException("No series: " + NviProperty.INPUT_SERIES_VOLUMES + " specified for study: " + NviProperty.getInstance().getStudyCode());
    }

    public NviSettings(Series closes, Series volumes) {
        this(buildInputParameters(), buildInputSeries(closes, volumes));
    }
}
