/*
 * Holds the inputs of one balance-of-power study: four required source series and no parameters.
 * Both public construction paths end in the map constructor, which hands the maps to
 * StudyDataSettings first and then pulls each series out by its BopProperty key, throwing
 * IllegalArgumentException when one is absent. getInputSeries and getInputParameters rebuild maps
 * from the stored fields in that same key layout, so they can be fed back through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.bop;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class BopSettings extends StudyDataSettings {
	
	/*
	 * Fields
	 */
	public final Series sourceOpens;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	
	/*
	 * Constructors
	 */
	public BopSettings(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		// Wraps the series in a keyed map so both construction paths share one set of checks.
		this(
				buildInputParameters(),
				buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses)
				);
	}

	public static final BopSettings getInstance(
			final Map<String, Object> parameters, final Map<String, Series> series) {
		return new BopSettings(parameters, series);
	}
	

	/*
	 * StudySettings Extensions
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		// A fresh map is built on each call, so edits to the returned map do not change these
		// settings.
		return buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses);
	}
	@Override
	public final Map<String, Object> getInputParameters() {
		// Always an empty map, since the study takes no parameters.
		return buildInputParameters();
	}
	
	/*
	 * Getters/Setters
	 */
	public final Series getSourceOpens() {
		return this.sourceOpens;
	}
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	public final Series getSourceLows() {
		return this.sourceLows;
	}
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	/*
	 * Static INPUT Builders
	 */
	public static final Map<String, Series> buildInputSeries(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		// A null argument is stored as a null value, which the map constructor then rejects just
		// like a missing key.
		final Map<String, Series> input = new HashMap<>();
		input.put(BopProperty.INPUT_SERIES_OPENS, sourceOpens);
		input.put(BopProperty.INPUT_SERIES_HIGHS, sourceHighs);
		input.put(BopProperty.INPUT_SERIES_LOWS, sourceLows);
		input.put(BopProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return input;
	}

	public static final Map<String, Object> buildInputParameters() {
		return new HashMap<>();
	}
	

	/*
	 * Superclass Implementation
	 */
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to IndicatorAlgo.BOP so the minimum is defined in one place.
		return IndicatorAlgo.BOP.getSourceMinimumPoints();
	}
	
	public BopSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
		super(BopProperty.getInstance(), parameters, series);
		
		// series.get yields null both for an absent key and for a key mapped to null, so either
		// case throws with the key and study code in the message; the checks run opens, highs,
		// lows, closes, so only the first missing series is reported.
		this.sourceOpens = series.get(BopProperty.INPUT_SERIES_OPENS);
		if (this.sourceOpens == null) {
			throw new IllegalArgumentException("No series: "
					+ BopProperty.INPUT_SERIES_OPENS
					+ " specified for study: "
					+ BopProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = series.get(BopProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: "
					+ BopProperty.INPUT_SERIES_HIGHS
					+ " specified for study: "
					+ BopProperty.getInstance().getStudyCode());
		}
		this.sourceLows = series.get(BopProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: "
					+ BopProperty.INPUT_SERIES_LOWS
					+ " specified for study: "
					+ BopProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = series.get(BopProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: "
					+ BopProperty.INPUT_SERIES_CLOSES
					+ " specified for study: "
					+ BopProperty.getInstance().getStudyCode());
		}

	}

}
