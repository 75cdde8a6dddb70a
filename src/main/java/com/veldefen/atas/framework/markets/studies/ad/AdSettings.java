/*
 * Holds the four source series for Ad and presents them in the map form that StudyDataSettings
 * works with. One constructor takes the series directly and builds the maps. The other reads the
 * series from a map keyed by the AdProperty names and throws IllegalArgumentException when highs,
 * lows or closes is absent. getInputParameters and getInputSeries build new maps from the fields
 * on each call instead of keeping the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.ad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AdSettings extends StudyDataSettings {
	/**
	 * The map is empty because the study has no parameters, and a new one is returned on every
	 * call.
	 */
	public static final Map<String,Object> buildInputParameters() {
		return new HashMap<String,Object>();
	}
	
	/**
	 * The keys must match the AdProperty constants, since the map constructor reads the series
	 * back by those names.
	 */
	public static final Map<String,Series> buildInputSeries(Series sourceCloses, Series sourceHighs, Series sourceLows, Series sourceVolumes) {
		final Map<String,Series> tempValue = new HashMap<String,Series>();
		
		tempValue.put(AdProperty.INPUT_SERIES_CLOSES,sourceCloses);
		tempValue.put(AdProperty.INPUT_SERIES_HIGHS,sourceHighs);
		tempValue.put(AdProperty.INPUT_SERIES_LOWS,sourceLows);
		tempValue.put(AdProperty.INPUT_SERIES_VOLUMES,sourceVolumes);
		return tempValue;
	}
	
	public static final AdSettings getInstance(Map<String,Object> inputParameters, Map<String,Series> inputSeries) {
		return new AdSettings(inputParameters, inputSeries);
	}
	
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;
	
	@Override
	public final Map<String,Object> getInputParameters() {
		return AdSettings.buildInputParameters();
	}
	
	@Override
	public final Map<String,Series> getInputSeries() {
		// Rebuilt from the fields each time, so a caller that edits the returned map does not
		// change these settings.
		return AdSettings.buildInputSeries(this.sourceCloses,this.sourceHighs,this.sourceLows,this.sourceVolumes);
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
	
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm, which needs one bar.
		return IndicatorAlgo.AD.getSourceMinimumPoints();
	}
	
	public final Series getSourceVolumes() {
		return this.sourceVolumes;
	}
	
	/**
	 * Builds both maps and passes them to the map constructor, so both paths share one set of
	 * checks.
	 */
	public AdSettings(Series sourceCloses, Series sourceHighs, Series sourceLows, Series sourceVolumes) {
		this(buildInputParameters(),buildInputSeries(sourceCloses,sourceHighs,sourceLows,sourceVolumes));
	}
	
	public AdSettings(Map<String,Object> inputParameters, Map<String,Series> inputSeries) {
		// The superclass receives the raw maps first, and the fields are filled and checked
		// afterwards.
		super(AdProperty.getInstance(), inputParameters, inputSeries);
		
		this.sourceHighs = inputSeries.get(AdProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: "+AdProperty.INPUT_SERIES_HIGHS+" specified for study: "+AdProperty.getInstance().getStudyCode());
		}
		
		this.sourceLows = inputSeries.get(AdProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: "+AdProperty.INPUT_SERIES_LOWS+" specified for study: "+AdProperty.getInstance().getStudyCode());
		}
		
		this.sourceCloses = inputSeries.get(AdProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: "+AdProperty.INPUT_SERIES_CLOSES+" specified for study: "+AdProperty.getInstance().getStudyCode());
		}
		
		this.sourceVolumes = inputSeries.get(AdProperty.INPUT_SERIES_VOLUMES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: "+AdProperty.INPUT_SERIES_VOLUMES+" specified for study: "+AdProperty.getInstance().getStudyCode());
		}
	}
}
