/*
 * Carries the inputs of one PVT study: the closes and volumes series, with no parameters. It can
 * be built from the two series directly or from the generic parameter and series maps, and it
 * checks that both series are present. getInputParameters and getInputSeries rebuild the maps from
 * the stored fields, so callers get fresh maps with the same keys the constructor reads.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PvtSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters() {
        // Always empty, because PVT takes no parameters; a new map is made on each call.
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series closes, Series volumes) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        // Keys match PvtProperty so the map constructor can read them back.
        inputSeries.put(PvtProperty.INPUT_SERIES_CLOSES, closes);
        inputSeries.put(PvtProperty.INPUT_SERIES_VOLUMES, volumes);
        return inputSeries;
    }

    public static final PvtSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new PvtSettings(inputParameters, inputSeries);
    }

    public final Series sourceCloses;
    public final Series sourceVolumes;

    public PvtSettings(Series sourceCloses, Series sourceVolumes) {
        // Wraps the two series in maps and goes through the map constructor, so both paths share
        // one set of checks.
        this(buildInputParameters(), buildInputSeries(sourceCloses, sourceVolumes));
    }

    public PvtSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The base class gets the raw maps before the series are checked.
        super(PvtProperty.getInstance(), inputParameters, inputSeries);
        sourceCloses = inputSeries.get(PvtProperty.INPUT_SERIES_CLOSES);
        // A missing closes entry, or a null value under it, fails with IllegalArgumentException
        // naming the series and the study code.
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + PvtProperty.INPUT_SERIES_CLOSES + " specified for study: " + PvtProperty.getInstance().getStudyCode());
        }
        sourceVolumes = inputSeries.get(PvtProperty.INPUT_SERIES_VOLUMES);
        if (sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + PvtProperty.INPUT_SERIES_VOLUMES + " specified for study: " + PvtProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Returns a new map built from the fields rather than the map passed in.
        return buildInputSeries(sourceCloses, sourceVolumes);
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    public final Series getSourceVolumes() {
        return sourceVolumes;
    }
}
