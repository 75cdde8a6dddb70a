/*
 * Holds the checked inputs of the Pvi study, its closes and volumes series; the study has no
 * parameters. Settings can come from generic maps keyed by PviProperty's constants or from two
 * series that are first packed into such maps, so both routes run the same null checks. The
 * getters rebuild the maps on each call.
 */
package com.veldefen.atas.framework.markets.studies.pvi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PviSettings extends StudyDataSettings {
    
    public final Series sourceCloses;
    public final Series sourceVolumes;
    
    public static final Map<String, Object> buildInputParameters() {
        // Returns a new, empty map on each call, since the study defines no parameters.
        return new HashMap<String, Object>();
    }
    
    public static final Map<String, Series> buildInputSeries(Series sourceCloses, Series sourceVolumes) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(PviProperty.INPUT_SERIES_CLOSES, sourceCloses);
        inputSeries.put(PviProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
        return inputSeries;
    }
    
    public static final PviSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // Creates a new settings object on every call; nothing is reused here.
        return new PviSettings(inputParameters, inputSeries);
    }
    
    public PviSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(PviProperty.getInstance(), inputParameters, inputSeries);
        // Only the series map is read; the parameter map is simply passed to the superclass. A
        // missing key or a null value for either series throws IllegalArgumentException naming the
        // series and the study code.
        sourceCloses = inputSeries.get(PviProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) throw new IllegalArgumentException("No series: " + PviProperty.INPUT_SERIES_CLOSES + " specified for study: " + PviProperty.getInstance().getStudyCode());
        sourceVolumes = inputSeries.get(PviProperty.INPUT_SERIES_VOLUMES);
        if (sourceVolumes == null) throw new IllegalArgumentException("No series: " + PviProperty.INPUT_SERIES_VOLUMES + " specified for study: " + PviProperty.getInstance().getStudyCode());
    }

    public PviSettings(Series sourceCloses, Series sourceVolumes) {
        this(PviSettings.buildInputParameters(), buildInputSeries(sourceCloses, sourceVolumes));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Returns a new map on each call, so changes a caller makes to it do not reach the stored
        // series.
        return buildInputSeries(sourceCloses, sourceVolumes);
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    public final Series getSourceVolumes() {
        return sourceVolumes;
    }
}
