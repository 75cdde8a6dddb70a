/*
 * Carries the validated inputs of one STC study: the stochastic period, the fast and slow EMA
 * periods, and the closes series. The typed constructor packs its arguments into parameter and
 * series maps and passes them to the map constructor. The map constructor reads each value back
 * through the STC property definition and throws IllegalArgumentException when any is missing. The
 * getters rebuild fresh maps from the stored fields on every call, so changing a returned map does
 * not affect this object.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class StcSettings extends StudyDataSettings {

	// --- Field variables ---

	// Input parameters

	public final int period;
	public final int fastPeriod;
	public final int slowPeriod;

	// Input series

	public final Series sourceCloses;

	// --- Constructors ---

	public StcSettings(final int period, final int fastPeriod, final int slowPeriod, final Series sourceCloses) {
		// Building the maps first sends the typed values through the same lookup and validation as
		// settings made from stored maps.
		this(buildInputParameters(period, fastPeriod, slowPeriod), buildInputSeries(sourceCloses));
	}

	public StcSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The base class receives the raw maps. The fields below are filled only from what
		// StcProperty resolves from those maps.
		super(StcProperty.getInstance(), inputParameters, inputSeries);

		// Input parameters

		final Integer dsPeriod = StcProperty.getInstance().getParameterValue(StcProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		// A null value here means the property found no usable value for the code. Construction
		// fails at once, so no settings object has an undefined period.
		if (dsPeriod == null) {
			throw new IllegalArgumentException(
					"No value for paramer: " + StcProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + StcProperty.getInstance().getStudyCode());
		}
		// The Integer is unboxed into the primitive field; the null check above keeps this from
		// throwing NullPointerException.
		this.period = dsPeriod;

		final Integer dsPeriodFast = StcProperty.getInstance().getParameterValue(StcProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
		if (dsPeriodFast == null) {
			throw new IllegalArgumentException(
					"No value for paramer: " + StcProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + StcProperty.getInstance().getStudyCode());
		}
		this.fastPeriod = dsPeriodFast;

		final Integer dsPeriodSlow = StcProperty.getInstance().getParameterValue(StcProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
		if (dsPeriodSlow == null) {
			throw new IllegalArgumentException(
					"No value for paramer: " + StcProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + StcProperty.getInstance().getStudyCode());
		}
		this.slowPeriod = dsPeriodSlow;

		// Input series

		final Series dsCloses = inputSeries.get(StcProperty.INPUT_SERIES_CLOSES);
		// The closes series is read straight from the map by its code, without going through the
		// property lookup used for the numeric parameters.
		if (dsCloses == null) {
			throw new IllegalArgumentException(
					"No series: " + StcProperty.INPUT_SERIES_CLOSES + " specified for study: " + StcProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = dsCloses;
	}

	// --- Static methods ---

	public static final Map<String, Object> buildInputParameters(
			final int period, final int fastPeriod, final int slowPeriod) {
		// A new HashMap is made on each call, and the keys are the parameter codes that the map
		// constructor reads back.
		final Map<String, Object> inputParameters = new HashMap<>();

		inputParameters.put(StcProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(StcProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
		inputParameters.put(StcProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();

		inputSeries.put(StcProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return inputSeries;
	}

	/**
	 * This always builds a new object. It does no caching, unlike Stc.getInstance.
	 */
	public static final StcSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new StcSettings(inputParameters, inputSeries);
	}

	// --- Methods ---

	public final int getFastPeriod() {
		return fastPeriod;
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// The map is rebuilt from the final fields, so it always matches what the constructor
		// validated, whatever map was passed in.
		return buildInputParameters(period, fastPeriod, slowPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final int getSlowPeriod() {
		return slowPeriod;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

}
