/*
 * Settings for an OTF study: the two source series it reads, with no numeric parameters. Both
 * constructors end in the map-based one, which passes the maps to StudyDataSettings and then pulls
 * highs and lows out by their OtfProperty keys. The accessors rebuild fresh maps from the stored
 * series, and the minimum source size comes from the OTF algorithm.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * OtfSettings
 */
public class OtfSettings extends StudyDataSettings {
	
	public final Series sourceHighs, sourceLows; 
	
	public static final Map<String, Object> buildInputParameters() {
		return new HashMap<String, Object>();
	}
	
	public static final Map<String, Series> buildInputSeries(
		final Series sourceHighs,
		final Series sourceLows
	) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put(OtfProperty.INPUT_SERIES_HIGHS, sourceHighs);
		result.put(OtfProperty.INPUT_SERIES_LOWS, sourceLows);
		return result;
	}
	
	public static final OtfSettings getInstance(
		final Map<String, Object> inputParameters,
		final Map<String, Series> inputSeries
	) {
		return new OtfSettings(inputParameters, inputSeries);
	}
	
	public OtfSettings(
		final Map<String, Object> inputParameters,
		final Map<String, Series> inputSeries
	) {
		super(OtfProperty.getInstance(), inputParameters, inputSeries);
		// Each series must be present; highs is checked first, so when both are missing the
		// message names highs.
		this.sourceHighs = inputSeries.get(OtfProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + OtfProperty.INPUT_SERIES_HIGHS + " specified for study: " + OtfProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(OtfProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + OtfProperty.INPUT_SERIES_LOWS + " specified for study: " + OtfProperty.getInstance().getStudyCode());
		}
	}

	public OtfSettings(
		final Series sourceHighs,
		final Series sourceLows
	) {
		// Convenience form: builds both maps, then validates through the map constructor.
		this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows));
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new empty map on each call, since OTF takes no parameters.
		return buildInputParameters();
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Rebuilt from the fields, so the map reflects the series held here rather than the map
		// passed in.
		return buildInputSeries(sourceHighs, sourceLows);
	}

	/**
	 * 
	 * @return source highs
	 */
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	
	/**
	 * 
	 * @return source lows
	 */
	public final Series getSourceLows() {
		return this.sourceLows;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the shared OTF algorithm, which requires 1 point.
		return IndicatorAlgo.OTF.getSourceMinimumPoints();
	}
	
};
