/*
 * Turns the generic parameter and series maps into a typed period and three source series for the
 * RWI study. Each value is checked on construction, and a missing one raises
 * IllegalArgumentException naming the key and the study code. getInputParameters and
 * getInputSeries rebuild fresh maps from the stored fields. The second constructor builds those
 * maps from plain values and then runs the same checks.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Proxy parameter extension for Rwi creation based on configuration and study properties
 * 
 */
public class RwiSettings extends StudyDataSettings {

	/**
	 * Set once in the constructor and read by Rwi through the getters on every rebuild and update.
	 */
	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	public RwiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The base class gets the maps before the fields below are checked, so validation runs
		// only after super returns.
		super(RwiProperty.getInstance(), inputParameters, inputSeries);

		Integer integerValue = null;
		// A missing or unconvertible period comes back as null here and stops construction with an
		// exception.
		integerValue = RwiProperty.getInstance().getParameterValue(RwiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

		if (integerValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + RwiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " +
					RwiProperty.getInstance().getStudyCode());
		}
		this.period = integerValue.intValue();

		// Each series is read by its RwiProperty key; a null entry, whether absent or mapped to
		// null, is rejected.
		this.sourceHighs = inputSeries.get(RwiProperty.INPUT_SERIES_HIGHS);

		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + RwiProperty.INPUT_SERIES_HIGHS + " specified for study: " +
					RwiProperty.getInstance().getStudyCode());
		}

		this.sourceLows = inputSeries.get(RwiProperty.INPUT_SERIES_LOWS);

		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + RwiProperty.INPUT_SERIES_LOWS + " specified for study: " +
					RwiProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = inputSeries.get(RwiProperty.INPUT_SERIES_CLOSES);

		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + RwiProperty.INPUT_SERIES_CLOSES + " specified for study: " +
					RwiProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * The period is autoboxed to Integer, which matches the Integer.class lookup in the
	 * constructor.
	 */
	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> studyInputParameters = new HashMap<>();

		studyInputParameters.put(RwiProperty.INPUT_PARAMETER_PERIOD, period);

		return studyInputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();

		inputSeries.put(RwiProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(RwiProperty.INPUT_SERIES_LOWS, sourceLows);
		inputSeries.put(RwiProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return inputSeries;
	}

	/**
	 * Builds a new object on each call; any sharing of Rwi instances happens in Rwi's cache, not
	 * here.
	 */
	public static final RwiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new RwiSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on every call, so changes a caller makes to it do not reach this
		// object.
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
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

	/**
	 * Goes through the map builders, so values passed this way face the same null checks as maps
	 * passed directly.
	 */
	public RwiSettings(final int period, final int shift, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}
}
