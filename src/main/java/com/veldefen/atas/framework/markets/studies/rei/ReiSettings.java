/*
 * Holds the checked inputs of one REI computation: the period and the highs, lows and closes
 * series. The map constructor parses and checks them. The typed constructor turns its arguments
 * into maps and delegates to it. getInputParameters and getInputSeries turn the fields back into
 * new maps under the same ReiProperty keys.
 */
package com.veldefen.atas.framework.markets.studies.rei;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ReiSettings extends StudyDataSettings {
	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	public ReiSettings(
			Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		// The checks below run after the parent constructor has received the maps; each missing
		// entry stops construction with an IllegalArgumentException naming the key and the study
		// code.
		super(ReiProperty.getInstance(), inputParameters, inputSeries);
		// A null result from this lookup is rejected before intValue, which would otherwise throw
		// a NullPointerException.
		Integer parsedPeriod = ReiProperty.getInstance().getParameterValue(
				ReiProperty.INPUT_PARAMETER_PERIOD,
				inputParameters,
				Integer.class);
		if (parsedPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + ReiProperty.INPUT_PARAMETER_PERIOD
					+ " specified for study: " + ReiProperty.getInstance().getStudyCode());
		}
		this.period = parsedPeriod.intValue();

		// Series are looked up by the same keys that buildInputSeries writes, so both constructors
		// accept the same data.
		this.sourceHighs = inputSeries.get(ReiProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + ReiProperty.INPUT_SERIES_HIGHS
					+ " specified for study: " + ReiProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(ReiProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + ReiProperty.INPUT_SERIES_LOWS
					+ " specified for study: " + ReiProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(ReiProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ReiProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + ReiProperty.getInstance().getStudyCode());
		}
	}

	public ReiSettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		// For example, period 14 becomes a map holding 14 under the period key, and the checks
		// then run on that map.
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}

	public static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> result = new HashMap<>();
		result.put(ReiProperty.INPUT_PARAMETER_PERIOD, period);
		return result;
	}

	public static final Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes) {
		Map<String, Series> result = new HashMap<>();
		result.put(ReiProperty.INPUT_SERIES_HIGHS, highs);
		result.put(ReiProperty.INPUT_SERIES_LOWS, lows);
		result.put(ReiProperty.INPUT_SERIES_CLOSES, closes);
		return result;
	}

	/**
	 * Builds a new settings object on every call; it neither looks up nor reuses an existing one.
	 */
	public static final ReiSettings getInstance(
			Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		return new ReiSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Each call returns a fresh map, so changing the returned map leaves this object's fields
		// as they are.
		return buildInputParameters(this.getPeriod());
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.getSourceHighs(), this.getSourceLows(), this.getSourceCloses());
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
}
