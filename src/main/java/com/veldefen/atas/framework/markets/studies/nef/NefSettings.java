/*
 * Holds and validates NEF inputs: a period and the highs and lows series. The typed constructor
 * packs its arguments into maps and delegates to the map constructor. That constructor hands the
 * raw maps to the superclass, then reads the period and each series back by NefProperty codes,
 * throwing IllegalArgumentException on the first missing one. The getters for the input maps build
 * new maps from the final fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.nef;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Normalized Efficiency Fractal Settings
 */
public class NefSettings extends StudyDataSettings {

	public final Series sourceHighs;
	public final Series sourceLows;

	public final int period;

	public static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> ret = new HashMap<String, Object>();
		ret.put(NefProperty.INPUT_PARAMETER_PERIOD, period);
		return ret;

	}

	/**
	 * Null series are stored as given; only the map constructor rejects them.
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
		Map<String, Series> ret = new HashMap<String, Series>();
		ret.put(NefProperty.INPUT_SERIES_HIGHS, sourceHighs);
		ret.put(NefProperty.INPUT_SERIES_LOWS, sourceLows);
		return ret;
	}

	public static final NefSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new NefSettings(inputParameters, inputSeries);
	}

	public NefSettings(int period, Series sourceHighs, Series sourceLows) {
		// The maps must be built inline because this() has to be the first statement.
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public Series getSourceHighs() {
		return sourceHighs;
	}

	public Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Gives period + 5, as NefAlgo requires five bars beyond the period.
		return IndicatorAlgo.NEF.getSourceMinimumPoints(period);
	}

	public NefSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(NefProperty.getInstance(), inputParameters, inputSeries);

		final Integer periodTmp = NefProperty.getInstance().getParameterValue(NefProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		// The null check runs before unboxing, so a missing period becomes an
		// IllegalArgumentException rather than a NullPointerException. No range check happens
		// here.
		if (null != periodTmp) {
			period = periodTmp;
		} else {
			throw new IllegalArgumentException("No value for paramer: " + NefProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
					+ NefProperty.getInstance().getStudyCode());
		}

		// Highs are checked before lows, so with both absent only highs is reported.
		sourceHighs = inputSeries.get(NefProperty.INPUT_SERIES_HIGHS);

		if (null == sourceHighs) {
			throw new IllegalArgumentException("No series: " + NefProperty.INPUT_SERIES_HIGHS + " specified for study: "
					+ NefProperty.getInstance().getStudyCode());
		}

		sourceLows = inputSeries.get(NefProperty.INPUT_SERIES_LOWS);

		if (null == sourceLows) {
			throw new IllegalArgumentException("No series: " + NefProperty.INPUT_SERIES_LOWS + " specified for study: "
					+ NefProperty.getInstance().getStudyCode());
		}

	}

}
