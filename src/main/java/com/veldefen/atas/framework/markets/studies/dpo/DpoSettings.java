/*
 * Carries the inputs for one DPO study, the period and the closes series, built either from typed
 * values or from the generic parameter and series maps. The map constructor checks both and stores
 * them in final fields, and the map getters rebuild maps from those fields.
 */
package com.veldefen.atas.framework.markets.studies.dpo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DpoSettings extends StudyDataSettings {
	/**
	 * Returns a new mutable map on each call, holding only the period boxed as an Integer.
	 */
	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> inputParameters = new HashMap<>();

		inputParameters.put(DpoProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<>();

		inputSeries.put(DpoProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}

	public static final DpoSettings getInstance(final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new DpoSettings(inputParameters, inputSeries);
	}

	public final int period;
	public final Series sourceCloses;

	/**
	 * Wraps the two values in maps and runs the checking constructor, so a null closes series is
	 * rejected there.
	 */
	public DpoSettings(final int period, final Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}

	public DpoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(DpoProperty.getInstance(), inputParameters, inputSeries);

		// The value is read through the property singleton with the expected type; a null result
		// is rejected just below.
		final Integer p = DpoProperty.getInstance().getParameterValue(DpoProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

		if (p == null) {
			throw new IllegalArgumentException("No value for paramer: " + DpoProperty.INPUT_PARAMETER_PERIOD
					+ " specified for study: " + DpoProperty.getInstance().getStudyCode());
		}

		period = p.intValue();
		// The closes series must be present under the closes key, or construction fails.
		sourceCloses = inputSeries.get(DpoProperty.INPUT_SERIES_CLOSES);

		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + DpoProperty.INPUT_SERIES_CLOSES + " specified for study: "
					+ DpoProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Built fresh from the stored period each time, so changes to the returned map do not
		// reach these settings.
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm; for example, period 10 needs 10/2+1+10 = 16 source points.
		return IndicatorAlgo.DPO.getSourceMinimumPoints(period);
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}
}
