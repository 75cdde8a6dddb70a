/*
 * Carries the two periods and the four source series for one instance of the study, and is the
 * object Co's INSTANCES_CACHE is looked up by. The six-argument constructor packs its values into
 * maps and delegates to the map-based constructor. That constructor reads each entry back by its
 * CoProperty name and throws IllegalArgumentException as soon as one is missing. It checks the
 * periods first, then highs, lows, closes and volumes. getInputParameters and getInputSeries
 * rebuild fresh maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.co;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CoSettings extends StudyDataSettings {

	public final int longPeriod;
	public final int shortPeriod;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map each time, so changes to it do not reach this object.
		return buildInputParameters(longPeriod, shortPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Rebuilds the series map in the same highs, lows, closes, volumes order as the
		// constructor.
		return buildInputSeries(sourceHighs,sourceLows,sourceCloses,sourceVolumes);
	}

	public final int getLongPeriod() {
		return longPeriod;
	}
	public final int getShortPeriod() {
		return shortPeriod;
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
	@Override
	public int getSourceMinimumPoints() {
		// Returns the larger of the two periods, for example 10 for the defaults.
		return IndicatorAlgo.CO.getSourceMinimumPoints(longPeriod,shortPeriod);
	}
	public final Series getSourceVolumes() {
		return sourceVolumes;
	}

	/**
	 * The series arguments come in the order highs, lows, closes, volumes. From here on the maps
	 * key them by name.
	 */
	public CoSettings(int longPeriod,int shortPeriod,Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		this(buildInputParameters(longPeriod, shortPeriod), buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
		
	}
	
	public CoSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The base class receives the raw maps before any entry is checked.
		super(CoProperty.getInstance(), inputParameters, inputSeries);
		// Set longPeriod
		final Integer longPeriod = CoProperty.getInstance().getParameterValue(CoProperty.INPUT_PARAMETER_LONG_PERIOD, inputParameters, Integer.class);
		if (longPeriod == null)
			throw new IllegalArgumentException("No value for paramer: "+CoProperty.INPUT_PARAMETER_LONG_PERIOD+" specified for study: "+CoProperty.getInstance().getStudyCode());
		this.longPeriod = longPeriod.intValue();
		// Set shortPeriod
		final Integer shortPeriod = CoProperty.getInstance().getParameterValue(CoProperty.INPUT_PARAMETER_SHORT_PERIOD, inputParameters, Integer.class);
		if (shortPeriod == null)
			throw new IllegalArgumentException("No value for paramer: "+CoProperty.INPUT_PARAMETER_SHORT_PERIOD+" specified for study: "+CoProperty.getInstance().getStudyCode());
		// No relation between the two periods is checked, and Co's result is always the
		// short-period EMA minus the long-period one.
		this.shortPeriod = shortPeriod.intValue();
		// set source series highs
		this.sourceHighs = inputSeries.get(CoProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null)
			throw new IllegalArgumentException("No series: "+CoProperty.INPUT_SERIES_HIGHS+" specified for study: "+CoProperty.getInstance().getStudyCode());
		// set source series lows
		this.sourceLows = inputSeries.get(CoProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null)
			throw new IllegalArgumentException("No series: "+CoProperty.INPUT_SERIES_LOWS+" specified for study: "+CoProperty.getInstance().getStudyCode());
		// set source series closes
		this.sourceCloses = inputSeries.get(CoProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null)
			throw new IllegalArgumentException("No series: "+CoProperty.INPUT_SERIES_CLOSES+" specified for study: "+CoProperty.getInstance().getStudyCode());
		// set source series volumes
		this.sourceVolumes = inputSeries.get(CoProperty.INPUT_SERIES_VOLUMES);
		if (this.sourceVolumes == null)
			throw new IllegalArgumentException("No series: "+CoProperty.INPUT_SERIES_VOLUMES+" specified for study: "+CoProperty.getInstance().getStudyCode());
	}
	
	
	public static final Map<String, Object> buildInputParameters(int longPeriod, int shortPeriod) {
		// Both periods are autoboxed into the map under their CoProperty names.
		final Map<String, Object> inputParemeters = new HashMap<String, Object>();
		inputParemeters.put(CoProperty.INPUT_PARAMETER_LONG_PERIOD, longPeriod);
		inputParemeters.put(CoProperty.INPUT_PARAMETER_SHORT_PERIOD, shortPeriod);
		return inputParemeters;
	}
	
	public static final Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes, Series volumes){
		// All four entries are stored even when null, and the map-based constructor then rejects a
		// null one.
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(CoProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(CoProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(CoProperty.INPUT_SERIES_CLOSES, closes);
		inputSeries.put(CoProperty.INPUT_SERIES_VOLUMES, volumes);
		return inputSeries;
		
	}
	
	public static final CoSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// Always builds a new object; caching happens in Co, not here.
		return new CoSettings(inputParameters, inputSeries);
	}
	
}
