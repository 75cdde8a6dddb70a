/*
 * Holds the three source series a true-range study reads, and converts them to and from the
 * name-keyed maps the framework uses. The map constructor rejects any missing series with
 * IllegalArgumentException, and the typed constructor builds the maps and goes through it. No
 * parameters exist, so the parameter map is always empty. getInputSeries builds a new map from the
 * fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.tr;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TrSettings extends StudyDataSettings {

	/**
	 * Returns a new empty map on each call, so a caller that fills it affects no other caller.
	 */
	public static final Map<String, Object> buildInputParameters() {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(TrProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(TrProperty.INPUT_SERIES_LOWS, sourceLows);
		inputSeries.put(TrProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	/**
	 * Always constructs a new object; no caching happens at this level.
	 */
	public static final TrSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		return new TrSettings(parameters, series);
	}

	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters();
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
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

	public TrSettings(Map<String, Object> parameters, Map<String, Series> series){
		super(TrProperty.getInstance(), parameters, series);

		// Checks run highs, lows, closes, and the first missing series throws with its key and the
		// study code. For example, a map lacking both highs and closes reports only highs.
		this.sourceHighs = series.get(TrProperty.INPUT_SERIES_HIGHS);
		if(sourceHighs == null)
			throw new IllegalArgumentException("No series: " + TrProperty.INPUT_SERIES_HIGHS + " specified for study: " + TrProperty.getInstance().getStudyCode());
		this.sourceLows = series.get(TrProperty.INPUT_SERIES_LOWS);
		if(sourceLows == null)
			throw new IllegalArgumentException("No series: " + TrProperty.INPUT_SERIES_LOWS + " specified for study: " + TrProperty.getInstance().getStudyCode());
		this.sourceCloses = series.get(TrProperty.INPUT_SERIES_CLOSES);
		if(sourceCloses == null)
			throw new IllegalArgumentException("No series: " + TrProperty.INPUT_SERIES_CLOSES + " specified for study: " + TrProperty.getInstance().getStudyCode());
	}

	/**
	 * Example: new TrSettings(h, l, c) builds an empty parameter map and a three-entry series map,
	 * then validates them through the map constructor.
	 */
	public TrSettings(Series sourceHighs, Series sourceLows, Series sourceCloses) {
		this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}

}
