/*
 * Carries the validated inputs of one LRSI study: the gama value and the source close series. Both
 * constructors end in the map-based one. That constructor hands the maps to StudyDataSettings,
 * then extracts both values and throws IllegalArgumentException when either is missing. The
 * getters rebuild fresh maps from the stored fields rather than returning the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.lrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class LrsiSettings extends StudyDataSettings {

	public static final Map<String, Object> buildInputParameters(final double gama) {
		final Map<String, Object> params = new HashMap<>();
		params.put(LrsiProperty.INPUT_PARAMETER_GAMA, Double.valueOf(gama));
		return params;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> series = new HashMap<>();
		series.put(LrsiProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}
	
	/**
	 * A plain factory: each call builds a new settings object.
	 */
	public static final LrsiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new LrsiSettings(inputParameters, inputSeries);
	}
	
	public final double gama;
	public final Series sourceClose;
	
	/**
	 * Wraps the values into the same keyed maps that the map constructor expects.
	 */
	public LrsiSettings(final double gama, final Series sourceClose) {
		this(buildInputParameters(gama), buildInputSeries(sourceClose));
	}
	
	public LrsiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The maps reach the superclass before either value is checked, so a missing entry fails
		// only after super has run.
		super(LrsiProperty.getInstance(), inputParameters, inputSeries);
		// Read through the property with Double as the expected type; a null result is rejected
		// right below.
		final Double gama = LrsiProperty.getInstance().getParameterValue(LrsiProperty.INPUT_PARAMETER_GAMA, inputParameters, Double.class);
		if (gama == null) {
			throw new IllegalArgumentException("No value for paramer: " + LrsiProperty.INPUT_PARAMETER_GAMA + " specified for study: " + LrsiProperty.getInstance().getStudyCode());
		}
		this.gama = gama.doubleValue();
		this.sourceClose = inputSeries.get(LrsiProperty.INPUT_SERIES_CLOSES);
		if (this.sourceClose == null) {
			throw new IllegalArgumentException("No series: " + LrsiProperty.INPUT_SERIES_CLOSES + " specified for study: " + LrsiProperty.getInstance().getStudyCode());
		}
	}
		
	public final double getGama() {
		return this.gama;
	}
	
	/**
	 * Returns a new map on every call, built from the final gama field, so changes to it cannot
	 * alter this object.
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.gama);
	}
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceClose);
	}

	public final Series getSourceCloses() {
		return this.sourceClose;
	}
	
	/**
	 * Delegates to the algorithm so the minimum-points rule lives in one place.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.LRSI.getSourceMinimumPoints(this.gama);
	}
	
}
