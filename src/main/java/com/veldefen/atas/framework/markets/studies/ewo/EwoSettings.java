/*
 * Holds the closes series that the EWO study reads, and checks at construction that it is present.
 * The maps the framework asks for are rebuilt on every call from that one field. The parameter map
 * is always empty because the study has no parameters. getInstance and the one-series constructor
 * are shortcuts that build the maps for callers.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EwoSettings extends StudyDataSettings {

    public final Series sourceCloses;
	
    public EwoSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(EwoProperty.getInstance(), inputParameters, inputSeries);
        sourceCloses = inputSeries.get(EwoProperty.INPUT_SERIES_CLOSES);
        // A map with no closes entry fails here, with a message naming the missing key and the
        // study code.
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EwoProperty.INPUT_SERIES_CLOSES + " specified for study: " + EwoProperty.getInstance().getStudyCode());
        }
    }
	
    public static final Map<String, Object> buildInputParameters() {
        return new HashMap<String, Object>();
    }
	
    public static final Map<String, Series> buildInputSeries(final Series closes) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(EwoProperty.INPUT_SERIES_CLOSES, closes);
        return inputSeries;
    }
	
    public static final EwoSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // Creates a new object on every call; any sharing happens in the Ewo cache.
        return new EwoSettings(inputParameters, inputSeries);
    }
	
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }
	
    public final Series getSourceCloses() {
        return sourceCloses;
    }
	
    @Override
    public final Map<String, Series> getInputSeries() {
        // Builds a new map on each call, so changes a caller makes to it do not reach
        // sourceCloses.
        return buildInputSeries(sourceCloses);
    }

    @Override
    public int getSourceMinimumPoints() {
        // Returns 35, taken from the EWO algorithm.
        return IndicatorAlgo.EWO.getSourceMinimumPoints();
    }
	
    public EwoSettings(Series closes) {
        this(buildInputParameters(), buildInputSeries(closes));
    }

}
