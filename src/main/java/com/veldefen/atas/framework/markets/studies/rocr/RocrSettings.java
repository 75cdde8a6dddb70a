/*
 * Carries the period and closes series that define one ratio rate-of-change study, and checks that
 * both are present. Instances can be built from raw values, which are first packed into the same
 * name-keyed maps the framework uses, or from such maps directly. getInputParameters and
 * getInputSeries repack the fields, so the settings can be rebuilt the same way.
 */
package com.veldefen.atas.framework.markets.studies.rocr;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class RocrSettings extends StudyDataSettings {

	// parameter period
	public final int period;

	@Override
	public final int getPeriod(){
		return this.period;
	}

	// input series closes
	public final Series sourceCloses;

	public final Series getSourceCloses(){
		return this.sourceCloses;
	}

	// build from parameters and series
	public static final Map<String, Object> buildInputParameters(int period){
		final Map<String, Object> parameters = new HashMap<>();
		parameters.put(RocrProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	public static final Map<String, Series> buildInputSeries(Series closes){
		final Map<String, Series> result = new HashMap<>();
		result.put(RocrProperty.INPUT_SERIES_CLOSES, closes);
		return result;
	}


	// To re-build from parameters & series
	@Override
	public final Map<String, Object> getInputParameters(){
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries(){
		return buildInputSeries(this.sourceCloses);
	}

	// static getter
	public static final RocrSettings getInstance(Map<String, Object> parameters, Map<String, Series> series){
		return new RocrSettings(parameters, series);
	}

	// from parameters & series
	public RocrSettings(Map<String, Object> parameters, Map<String, Series> series) {
		super(RocrProperty.getInstance(), parameters, series);

		// The period is read as an Integer through the study property; a missing period aborts
		// construction with IllegalArgumentException before the closes series is looked up.
		final Integer periodObj = RocrProperty.getInstance().getParameterValue(RocrProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (periodObj == null){
			throw new IllegalArgumentException("No value for paramer: "+ RocrProperty.INPUT_PARAMETER_PERIOD +" specified for study: "+ RocrProperty.getInstance().getStudyCode());
		}
		this.period = periodObj;

		this.sourceCloses = series.get(RocrProperty.INPUT_SERIES_CLOSES);
		// A map without a closes entry is rejected the same way, so sourceCloses is never null
		// after construction.
		if (sourceCloses == null){
			throw new IllegalArgumentException("No series: "+ RocrProperty.INPUT_SERIES_CLOSES +" specified for study: "+ RocrProperty.getInstance().getStudyCode());
		}
	}


	// from values
	public RocrSettings(int period, Series closes) {
		// Example: new RocrSettings(14, closes) builds the maps {period=14} and {closes=closes},
		// then runs the map constructor.
		this(buildInputParameters(period), buildInputSeries(closes));
	}

}
