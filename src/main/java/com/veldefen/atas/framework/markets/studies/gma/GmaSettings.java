/*
 * Validates period, poles and a closes series into settings for a GMA study, accepting either
 * typed values or the framework's generic parameter and series maps. Both constructors end in the
 * map form. That form reads each value through GmaProperty, rejects any missing one with an
 * IllegalArgumentException, and stores the results in final fields. Getters then rebuild new maps
 * from those fields, so callers never share a map with this object.
 */
package com.veldefen.atas.framework.markets.studies.gma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class GmaSettings extends StudyDataSettings {
	public static final Map<String, Object> buildInputParameters(final int period, final int poles) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		// Values are boxed explicitly so the constructor's Integer.class lookup finds them.
		inputParameters.put(GmaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		inputParameters.put(GmaProperty.INPUT_PARAMETER_POLES, Integer.valueOf(poles));

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(GmaProperty.INPUT_SERIES_CLOSES, closes);

		return inputSeries;
	}

	public static final GmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new GmaSettings(inputParameters, inputSeries);
	}

	public final int period;
	public final int poles;
	public final Series sourceCloses;

	public GmaSettings(final int period, final int poles, final Series sourceCloses) {
		// Delegating to the map constructor keeps a single validation path for both ways of
		// building settings.
		this(GmaSettings.buildInputParameters(period, poles), GmaSettings.buildInputSeries(sourceCloses));
	}

	public GmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(GmaProperty.getInstance(), inputParameters, inputSeries);
		// Period is checked first, so when both numbers are missing the error names period.
		final Integer period = GmaProperty.getInstance().getParameterValue(GmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period != null) {
			this.period = period.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + GmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + GmaProperty.getInstance().getStudyCode());
		}

		// Poles decides the filter's seed length and its feedback terms, so construction fails
		// without it.
		final Integer poles = GmaProperty.getInstance().getParameterValue(GmaProperty.INPUT_PARAMETER_POLES, inputParameters, Integer.class);
		if (poles != null) {
			this.poles = poles.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: " + GmaProperty.INPUT_PARAMETER_POLES + " specified for study: " + GmaProperty.getInstance().getStudyCode());
		}
		// A closes series is required as the single input; a null entry and a missing key both
		// fail here.
		sourceCloses = inputSeries.get(GmaProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + GmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + GmaProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a fresh map on each call, so edits by a caller leave these settings untouched.
		return GmaSettings.buildInputParameters(period, poles);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return GmaSettings.buildInputSeries(sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final int getPoles() {
		return poles;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// The GMA algorithm asks for one source point whatever the period and poles.
		return IndicatorAlgo.GMA.getSourceMinimumPoints(period, poles);
	}
}
