/*
 * Turns the generic parameter and series maps into a typed alpha, period and source closes for the
 * SCC study. Each value is checked on construction, and a missing one raises
 * IllegalArgumentException naming the key and the study code. getInputParameters and
 * getInputSeries rebuild fresh maps from the stored fields. The second constructor builds those
 * maps from plain values and then runs the same checks.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Proxy parameter extension for Scc creation based on configuration and study properties
 * 
 */
public class SccSettings extends StudyDataSettings {

	public final double alpha;
	public final int period;
	public final Series sourceCloses;

	public SccSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The base class gets the maps before the values below are checked, so validation runs
		// only after super returns.
		super(SccProperty.getInstance(), inputParameters, inputSeries);

		Double doubleValue = null;
		// Alpha is looked up as a Double; null means it is missing or could not be read, and
		// construction stops.
		doubleValue = SccProperty.getInstance().getParameterValue(SccProperty.INPUT_PARAMETER_ALPHA, inputParameters, Double.class);

		if (doubleValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + SccProperty.INPUT_PARAMETER_ALPHA + " specified for study: " +
					SccProperty.getInstance().getStudyCode());
		}
		this.alpha = doubleValue.doubleValue();

		Integer integerValue = null;
		// Period is checked the same way, as an Integer.
		integerValue = SccProperty.getInstance().getParameterValue(SccProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

		if (integerValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + SccProperty.INPUT_PARAMETER_PERIOD + " specified for study: " +
					SccProperty.getInstance().getStudyCode());
		}
		this.period = integerValue.intValue();

		// A null entry, whether absent or mapped to null, is rejected just like a missing key.
		this.sourceCloses = inputSeries.get(SccProperty.INPUT_SERIES_CLOSES);

		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + SccProperty.INPUT_SERIES_CLOSES + " specified for study: " +
					SccProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * The length argument is stored under the period key. Both values are autoboxed to Double and
	 * Integer, matching the types the constructor asks for.
	 */
	public static final Map<String, Object> buildInputParameters(final double alpha, final int length) {
		final Map<String, Object> studyInputParameters = new HashMap<>();

		studyInputParameters.put(SccProperty.INPUT_PARAMETER_ALPHA, alpha);
		studyInputParameters.put(SccProperty.INPUT_PARAMETER_PERIOD, length);

		return studyInputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();

		inputSeries.put(SccProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return inputSeries;
	}

	/**
	 * Builds a new object on each call; sharing of Scc instances happens in Scc's cache.
	 */
	public static final SccSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new SccSettings(inputParameters, inputSeries);
	}

	public final double getAlpha() {
		return this.alpha;
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map on every call, so a caller's changes to it never reach this object.
		return buildInputParameters(this.alpha, this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	public SccSettings(final double alpha, final int length, final Series sourceCloses) {
		// Goes through the map builders, so values passed this way meet the same checks as maps
		// passed directly.
		this(buildInputParameters(alpha, length), buildInputSeries(sourceCloses));
	}
}
