/*
 * Turns a period and a closes series into validated settings for a GDEMA study. Typed callers and
 * map-based callers both pass through the generic parameter and series maps, so one constructor
 * serves both. Checked values are copied into final fields, and the getters rebuild fresh maps
 * from those fields rather than keeping the originals.
 */
package com.veldefen.atas.framework.markets.studies.gdema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class GdemaSettings extends StudyDataSettings {
	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		// The int is autoboxed to Integer, matching the Integer.class lookup the constructor
		// performs.
		inputParameters.put(GdemaProperty.INPUT_PARAMETER_PERIOD, period);

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(GdemaProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}

	public static final GdemaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new GdemaSettings(inputParameters, inputSeries);
	}

	public final int period;
	public final Series sourceCloses;

	public GdemaSettings(final int period, final Series sourceCloses) {
		this(GdemaSettings.buildInputParameters(period), GdemaSettings.buildInputSeries(sourceCloses));
	}

	public GdemaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(GdemaProperty.getInstance(), inputParameters, inputSeries);
		// The value is read through GdemaProperty, so lookup follows the declared parameter. A
		// missing period stops construction with an IllegalArgumentException before the series is
		// checked.
		final Integer period = GdemaProperty.getInstance().getParameterValue(GdemaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period != null) {
			this.period = period.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + GdemaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + GdemaProperty.getInstance().getStudyCode());
		}
		// The closes series is required as well; without it the study has nothing to compute.
		sourceCloses = inputSeries.get(GdemaProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + GdemaProperty.INPUT_SERIES_CLOSES + " specified for study: " + GdemaProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a new map on each call, so changes a caller makes to it don't reach these
		// settings.
		return GdemaSettings.buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return GdemaSettings.buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm; period 10 asks for 19 source points.
		return IndicatorAlgo.GDEMA.getSourceMinimumPoints(period);
	}
}
