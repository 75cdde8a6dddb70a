/*
 * Carries one SCOG configuration: the period and the close series, validated in the map
 * constructor, which the argument constructor also feeds. getInputParameters and getInputSeries
 * rebuild fresh maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ScogSettings extends StudyDataSettings {
	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> ret = new HashMap<String, Object>();

		ret.put(ScogProperty.INPUT_PARAMETER_PERIOD, period);

		return ret;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> ret = new HashMap<String, Series>();

		ret.put(ScogProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return ret;
	}
	
	public static final ScogSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new ScogSettings(inputParameters, inputSeries);
	}
	
	public final int period;
	public final Series sourceCloses;
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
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

	
	public ScogSettings(int period, Series closes) {
		this(buildInputParameters(period), buildInputSeries(closes));
	}
	/**
	 * Throws IllegalArgumentException naming the missing key if the period or the close series is
	 * absent or null. A closes key mapped to null fails the same way as a missing key.
	 */
	public ScogSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(ScogProperty.getInstance(), inputParameters, inputSeries);
		
		Integer ptmp;

		ptmp = ScogProperty.getInstance().getParameterValue(ScogProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (ptmp == null) {
			throw new IllegalArgumentException("No value for paramer: " + ScogProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + 
					ScogProperty.getInstance().getStudyCode());
		}
		else {
			// Unboxing is safe because the null case has already thrown above.
			this.period = ptmp;
		}
		this.sourceCloses = inputSeries.get(ScogProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ScogProperty.INPUT_SERIES_CLOSES + " specified for study: " +
					ScogProperty.getInstance().getStudyCode());
		}
	}
}
