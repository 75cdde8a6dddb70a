/*
 * Validates and holds the four input series the study reads. Its base is built with VfProperty's
 * description and the raw maps. The map constructor looks up each series by its VfProperty key and
 * throws IllegalArgumentException naming the first one missing. The series constructor wraps its
 * arguments into maps and goes through the same checks. getInputParameters and getInputSeries
 * rebuild maps from the stored fields, so the settings can be recreated through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class VfSettings extends StudyDataSettings {
	
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;

	public VfSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		// The superclass receives the maps before any field is checked.
		super(VfProperty.getInstance(), parameters, inputSeries);
		// Checks run in the order highs, lows, closes, volumes. A missing key and a null value
		// both fail, and only the first absent series is named.
		this.sourceHighs = inputSeries.get(VfProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_HIGHS + " specified for study: "
					+ VfProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(VfProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_LOWS + " specified for study: "
					+ VfProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(VfProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_CLOSES + " specified for study: "
					+ VfProperty.getInstance().getStudyCode());
		}
		this.sourceVolumes = inputSeries.get(VfProperty.INPUT_SERIES_VOLUMES);
		if (sourceVolumes == null) {
			throw new IllegalArgumentException("No series: " + VfProperty.INPUT_SERIES_VOLUMES + " specified for study: "
					+ VfProperty.getInstance().getStudyCode());
		}
	}
	
	public final Series getSourceHighs() {
		return sourceHighs;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	public final Series getSourceLows() {
		return sourceLows;
	}
	
	public final Series getSourceVolumes() {
		return sourceVolumes;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new empty map on each call, since the study has no parameters.
		return buildInputParameters();
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		// Builds a new map on each call from the stored fields, using the same keys the
		// constructor reads.
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes);
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm, which currently returns 1.
		return IndicatorAlgo.VF.getSourceMinimumPoints();
	}

	public static final Map<String, Object> buildInputParameters() {
		return new HashMap<String, Object>();
	}
	
	/**
	 * Keys come from VfProperty, so a map built here always passes the constructor's lookups when
	 * no argument is null.
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(VfProperty.INPUT_SERIES_HIGHS, sourceHighs);
		series.put(VfProperty.INPUT_SERIES_LOWS, sourceLows);
		series.put(VfProperty.INPUT_SERIES_CLOSES, sourceCloses);
		series.put(VfProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
		return series;
	}
	
	public static final VfSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		// A new settings object is created on each call. Sharing of study instances happens in
		// Vf's cache, not here.
		return new VfSettings(parameters, inputSeries);
	}

	public VfSettings(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		// Wrapping the series in maps lets this constructor reuse the validating one.
		this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
	}

}
