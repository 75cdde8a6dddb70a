/*
 * Holds the validated inputs of the KRI study: one integer period and the close series. The static
 * builders pack typed values into maps keyed by the names KriProperty defines. The map constructor
 * passes those maps to the superclass before reading and checking each value. The map getters
 * rebuild fresh maps from the fields, so the object can round-trip through its own constructor.
 */
package com.veldefen.atas.framework.markets.studies.kri;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class KriSettings extends StudyDataSettings {
	
	public static final Map<String, Object> buildInputParameters(final int argPeriod) {
		final Map<String, Object> result = new HashMap<>();
		
		result.put(KriProperty.INPUT_PARAMETER_PERIOD, argPeriod);
		
		return result;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series argSourceCloses) {
		final Map<String, Series> result = new HashMap<>();
		
		result.put(KriProperty.INPUT_SERIES_CLOSES, argSourceCloses);
		
		return result;
	}
	
	public static final KriSettings getInstance(final Map<String, Object> argInputParameters, final Map<String, Series> argInputSeries) {
		return new KriSettings(argInputParameters, argInputSeries);
	}
	
	public final Series sourceCloses;
	
	public final int period;

	public KriSettings(final Map<String, Object> argInputParameters, final Map<String, Series> argInputSeries) {
		// The superclass sees the raw maps before the checks below, so it runs even when the
		// period or the series turns out to be missing.
		super(KriProperty.getInstance(), argInputParameters, argInputSeries);
		
		// A null result stops construction with an IllegalArgumentException naming the parameter
		// and the study.
		final Integer inputValue = KriProperty.getInstance().getParameterValue(KriProperty.INPUT_PARAMETER_PERIOD, argInputParameters, Integer.class);
		if (inputValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + KriProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + KriProperty.getInstance().getStudyCode());
		}
		this.period = inputValue.intValue();
		
		// Read only after the period check, so a missing period is reported before a missing
		// series.
		this.sourceCloses = argInputSeries.get(KriProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + KriProperty.INPUT_SERIES_CLOSES + " specified for study: " + KriProperty.getInstance().getStudyCode());
		}
	}
	
	public KriSettings(final int period, final Series sourceCloses) {
		this(KriSettings.buildInputParameters(period), KriSettings.buildInputSeries(sourceCloses));
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return KriSettings.buildInputParameters(this.period);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return KriSettings.buildInputSeries(this.sourceCloses);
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
		// The minimum source size is the KRI algorithm's rule for this period.
		return IndicatorAlgo.KRI.getSourceMinimumPoints(this.period);
	}
	
}
