/*
 * Carries the inputs of one momentum study: the period and the closes series. It can be built from
 * typed values or from the generic parameter and series maps, and in both cases the map
 * constructor reads and checks the values, so every instance has a period and a non-null closes
 * series. The getters rebuild fresh maps from the fields, so callers get the same keys the
 * constructor reads.
 */
package com.veldefen.atas.framework.markets.studies.momentum;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MomentumSettings extends StudyDataSettings {
	public final int period;
	public final Series sourceCloses;

	/**
	 * Stores the int as an Integer under the period key, which is the type the map constructor
	 * asks getParameterValue for.
	 */
	public final static Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> parameters = new HashMap<String, Object>();

		parameters.put(MomentumProperty.INPUT_PARAMETER_PERIOD, period);

		return parameters;
	}

	public final static Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> series = new HashMap<String, Series>();

		series.put(MomentumProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return series;
	}

	public final static MomentumSettings getInstance(final Map<String, Object> parameters, final Map<String, Series> series) {
		return new MomentumSettings(parameters, series);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return MomentumSettings.buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return MomentumSettings.buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to MOM, giving period + 1.
		return IndicatorAlgo.MOM.getSourceMinimumPoints(this.period);
	}

	public MomentumSettings(final int period, final Series sourceCloses) {
		this(MomentumSettings.buildInputParameters(period), MomentumSettings.buildInputSeries(sourceCloses));
	}

	public MomentumSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
		super(MomentumProperty.getInstance(), parameters, series);

		// A missing period fails here with IllegalArgumentException before any field is set; the
		// closes series is checked the same way below.
		final Integer period = MomentumProperty.getInstance().getParameterValue(MomentumProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + MomentumProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + MomentumProperty.getInstance().getStudyCode());
		}
		this.period = period.intValue();

		this.sourceCloses = series.get(MomentumProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + MomentumProperty.INPUT_SERIES_CLOSES + " specified for study: " + MomentumProperty.getInstance().getStudyCode());
		}

	}
}
