/*
 * Validates and holds the integer period and the three source series the study reads. The period
 * is read through VhfProperty.getParameterValue and checked before any series. Any missing value
 * raises IllegalArgumentException naming it. getInputParameters and getInputSeries rebuild maps
 * from the fields, so equal settings can be recreated through getInstance. The second constructor
 * wraps raw values into maps and reuses the same checks.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class VhfSettings extends StudyDataSettings {
	
	/**
	 * Vhf passes this to both the full and the incremental compute.
	 */
	public final int period;

	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	public VhfSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any value is validated.
		super(VhfProperty.getInstance(), parameters, inputSeries);

		// Because the period is checked first, a missing period is reported even when series are
		// also absent.
		Integer period = VhfProperty.getInstance().getParameterValue(VhfProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + VhfProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + VhfProperty.getInstance().getStudyCode());
		}
		// Unboxing is done only after the null check, so it cannot throw here.
		this.period = period;
		
		// Series are checked in the order highs, lows, closes, and the first missing one is named.
		this.sourceHighs = inputSeries.get(VhfProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + VhfProperty.INPUT_SERIES_HIGHS + " specified for study: "
					+ VhfProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(VhfProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + VhfProperty.INPUT_SERIES_LOWS + " specified for study: "
					+ VhfProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(VhfProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + VhfProperty.INPUT_SERIES_CLOSES + " specified for study: "
					+ VhfProperty.getInstance().getStudyCode());
		}
	}
	
	@Override
	public final int getPeriod() {
		return period;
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
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, using the same key the constructor reads.
		return buildInputParameters(period);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		// Builds a new map on each call from the stored fields.
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// Returns the period itself, for example 10, while VhfAlgo's per-step guard asks for
		// period + 1 values.
		return IndicatorAlgo.VHF.getSourceMinimumPoints(period);
	}

	public static final Map<String, Object> buildInputParameters(final int period) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(VhfProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}
	
	/**
	 * Keys come from VhfProperty, so a map built here passes the constructor's lookups when no
	 * argument is null.
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
		Map<String, Series> series = new HashMap<String, Series>();
		series.put(VhfProperty.INPUT_SERIES_HIGHS, sourceHighs);
		series.put(VhfProperty.INPUT_SERIES_LOWS, sourceLows);
		series.put(VhfProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}
	
	/**
	 * A new settings object is created on each call. Instance sharing is left to Vhf's cache.
	 */
	public static final VhfSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
		return new VhfSettings(parameters, inputSeries);
	}

	public VhfSettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		// Wrapping the arguments in maps lets validation live in one constructor.
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}

}
