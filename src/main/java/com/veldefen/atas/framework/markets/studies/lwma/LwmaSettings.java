/*
 * Carries the validated inputs of one LWMA study: the integer period and the source close series.
 * Both constructors end in the map-based one. That constructor passes the maps to
 * StudyDataSettings, then extracts the period and the series and throws IllegalArgumentException
 * when either is missing. The getters rebuild fresh maps from the final fields rather than handing
 * back the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.lwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class LwmaSettings extends StudyDataSettings {

	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> params = new HashMap<>();
		params.put(LwmaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		return params;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> series = new HashMap<>();
		series.put(LwmaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}
	
	/**
	 * Creates a new settings object on every call.
	 */
	public static final LwmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new LwmaSettings(inputParameters, inputSeries);
	}
	
	public final int period;
	public final Series sourceCloses;
	
	/**
	 * Packs the values under the key names the map constructor reads.
	 */
	public LwmaSettings(final int period, final Series sourceCloses) {
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}
	
	public LwmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The maps reach the superclass before any check, so a missing entry fails only after
		// super has run.
		super(LwmaProperty.getInstance(), inputParameters, inputSeries);
		// Looked up through the property with Integer as the expected type; a null result is
		// rejected right below.
		final Integer period = LwmaProperty.getInstance().getParameterValue(LwmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + LwmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + LwmaProperty.getInstance().getStudyCode());
		}
		this.period = period.intValue();
		this.sourceCloses = inputSeries.get(LwmaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + LwmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + LwmaProperty.getInstance().getStudyCode());
		}
	}
		
	@Override
	public final int getPeriod() {
		return this.period;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map per call, built from the stored period.
		return buildInputParameters(this.period);
	}
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// Asks the algorithm for the minimum at this period, so the rule lives in one place.
		return IndicatorAlgo.LWMA.getSourceMinimumPoints(this.period);
	}
	
}
