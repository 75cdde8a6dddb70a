/*
 * Holds and validates NATR inputs: a period and the highs, lows and closes series. Both public
 * constructors end in the map-based one. It passes the raw maps to the superclass, then reads each
 * value back by the NatrProperty codes and throws on any missing entry. getInputParameters and
 * getInputSeries build new HashMaps from the final fields on every call, so edits to a returned
 * map do not touch these fields.
 */
package com.veldefen.atas.framework.markets.studies.natr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class NatrSettings extends StudyDataSettings {

	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	public final int period;

	/**
	 * Returns a new map on every call, holding the boxed period under the period code.
	 */
	public static final Map<String, Object> buildInputParameters(final int period) {
		Map<String, Object> returnMap = new HashMap<String, Object>();
		returnMap.put(NatrProperty.INPUT_PARAMETER_PERIOD, period);
		return returnMap;

	}

	/**
	 * Null series are stored as given, because HashMap accepts null values. Only the map
	 * constructor rejects them.
	 */
	public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes) {
		Map<String, Series> returnMap = new HashMap<String, Series>();
		returnMap.put(NatrProperty.INPUT_SERIES_HIGHS, highs);
		returnMap.put(NatrProperty.INPUT_SERIES_LOWS, lows);
		returnMap.put(NatrProperty.INPUT_SERIES_CLOSES, closes);
		return returnMap;
	}

	public static final NatrSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new NatrSettings(inputParameters, inputSeries);
	}

	public NatrSettings(final int period, final Series highs, final Series lows, final Series closes) {
		// The maps are built inline because this() must be the first statement; the validating
		// constructor then does all checks.
		this(buildInputParameters(period), buildInputSeries(highs, lows, closes));
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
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
		// Equals period, as NatrAlgo.getSourceMinimumPoints returns its argument unchanged.
		return IndicatorAlgo.NATR.getSourceMinimumPoints(period);
	}

	public NatrSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(NatrProperty.getInstance(), inputParameters, inputSeries);

		// The null check runs before the value is unboxed into the int field, so a missing period
		// becomes an IllegalArgumentException rather than a NullPointerException. No range check
		// happens here.
		final Integer periodTmp = NatrProperty.getInstance().getParameterValue(NatrProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (periodTmp == null) {
			throw new IllegalArgumentException("No value for paramer: " + NatrProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
					+ NatrProperty.getInstance().getStudyCode());
		}
		this.period = periodTmp;

		// Series are checked in the order highs, lows, closes, so only the first missing one is
		// reported.
		this.sourceHighs = inputSeries.get(NatrProperty.INPUT_SERIES_HIGHS);

		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + NatrProperty.INPUT_SERIES_HIGHS + " specified for study: "
					+ NatrProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(NatrProperty.INPUT_SERIES_LOWS);

		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + NatrProperty.INPUT_SERIES_LOWS + " specified for study: "
					+ NatrProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(NatrProperty.INPUT_SERIES_CLOSES);

		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + NatrProperty.INPUT_SERIES_CLOSES + " specified for study: "
					+ NatrProperty.getInstance().getStudyCode());
		}

	}

}
