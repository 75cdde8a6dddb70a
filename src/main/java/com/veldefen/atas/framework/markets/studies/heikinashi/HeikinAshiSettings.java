/*
 * Carries the four source price series for one Heikin-Ashi study and checks them on construction.
 * Both constructors end in the map-based one, which passes the maps to StudyDataSettings. It then
 * pulls each series back out by its HeikinAshiProperty input name and fails if one is absent.
 * getInputParameters and getInputSeries rebuild fresh maps from the fields, with the same keys as
 * at construction.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class HeikinAshiSettings extends StudyDataSettings {
	
	public final Series sourceOpens;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	
	/**
	 * Heikin-Ashi has no parameters, so a new empty map is returned on each call.
	 */
	public static final Map<String, Object> buildInputParameters() {
		final Map<String, Object> parameters = new HashMap<>();
		
		return parameters;
	}
	
	/**
	 * Keys are the HeikinAshiProperty input names that the map constructor reads back.
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceOpens, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		final Map<String, Series> series = new HashMap<>();
		
		series.put(HeikinAshiProperty.INPUT_SERIES_OPENS, sourceOpens);
		series.put(HeikinAshiProperty.INPUT_SERIES_HIGHS, sourceHighs);
		series.put(HeikinAshiProperty.INPUT_SERIES_LOWS, sourceLows);
		series.put(HeikinAshiProperty.INPUT_SERIES_CLOSES, sourceCloses);
		
		return series;
	}
	
	public HeikinAshiSettings(Series open, Series high, Series low, Series close) {
		this(buildInputParameters(), buildInputSeries(open, high, low, close));
	}
	
	/**
	 * Precondition: the series map must hold all four input names with non-null values, or an
	 * IllegalArgumentException naming the missing one is thrown. Checks run opens, highs, lows,
	 * closes, so only the first absent name is reported. The super call runs before any check.
	 */
	public HeikinAshiSettings(Map<String, Object> parameters, Map<String, Series> series) {
		super(HeikinAshiProperty.getInstance(), parameters, series);
		
		this.sourceOpens = series.get(HeikinAshiProperty.INPUT_SERIES_OPENS);
		if (this.sourceOpens == null) {
			throw new IllegalArgumentException("No series: " + HeikinAshiProperty.INPUT_SERIES_OPENS + " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = series.get(HeikinAshiProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + HeikinAshiProperty.INPUT_SERIES_HIGHS + " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}
		this.sourceLows = series.get(HeikinAshiProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + HeikinAshiProperty.INPUT_SERIES_LOWS + " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = series.get(HeikinAshiProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + HeikinAshiProperty.INPUT_SERIES_CLOSES + " specified for study: " + HeikinAshiProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * Builds a new HeikinAshiSettings instance out of the given settings.
	 * 
	 * @param parameters
	 *            the parameters to apply.
	 * @param series
	 *            the input series to apply.
	 * @return HeikinAshiSettings instance
	 */
	public static final HeikinAshiSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		return new HeikinAshiSettings(parameters, series);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters();
	}

	/**
	 * A new map is built on each call, so edits to it do not reach these settings.
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceOpens, this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	public Series getSourceCloses() {
		return this.sourceCloses;
	}

	public Series getSourceHighs() {
		return this.sourceHighs;
	}

	public Series getSourceLows() {
		return this.sourceLows;
	}

	/**
	 * Delegates to the algorithm, which needs just one bar.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.HA.getSourceMinumumPoints();
	}

	public Series getSourceOpens() {
		return this.sourceOpens;
	}
	
}
