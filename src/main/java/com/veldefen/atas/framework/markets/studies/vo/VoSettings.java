/*
 * Holds the validated inputs of one Volume Oscillator study: short period, long period and the
 * source volume series. They are pulled from generic maps through VoProperty, and the constructor
 * throws IllegalArgumentException at the first missing item, in the order short period, long
 * period, volumes. The plain-value constructor builds those maps and funnels through the same
 * checks. getInputParameters and getInputSeries rebuild equivalent maps from the stored fields, so
 * the settings round-trip through map form. getSourceMinimumPoints passes both periods to the VO
 * algorithm.
 */
package com.veldefen.atas.framework.markets.studies.vo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * VO
 */
public class VoSettings extends StudyDataSettings {

	public final int shortPeriod;
	public final int longPeriod;
	public final Series sourceVolumes;

	public VoSettings(Map<String, Object> inputParameters, 
			Map<String, Series> inputSeries) {
		super(VoProperty.getInstance(), inputParameters, inputSeries);

		//retrieve short period
		Integer argVal = VoProperty.getInstance().getParameterValue(VoProperty.INPUT_PARAMETER_SHORT_PERIOD, 
				inputParameters, 
				Integer.class);
		// A missing shortPeriod fails here before longPeriod is looked at, so only the first
		// missing parameter is reported.
		if(argVal == null) {
			throw new IllegalArgumentException("No value for paramer: " + VoProperty.INPUT_PARAMETER_SHORT_PERIOD + " specified for study: " + VoProperty.getInstance().getStudyCode());
		}
		this.shortPeriod = argVal.intValue();

		//retrieve long period
		argVal = VoProperty.getInstance().getParameterValue(VoProperty.INPUT_PARAMETER_LONG_PERIOD, 
				inputParameters, 
				Integer.class);
		// The same argVal variable is reused for the long period; the null check must follow the
		// second lookup, not the first.
		if(argVal == null) {
			throw new IllegalArgumentException("No value for paramer: " + VoProperty.INPUT_PARAMETER_LONG_PERIOD + " specified for study: " + VoProperty.getInstance().getStudyCode());
		}
		this.longPeriod = argVal.intValue();

		//source volumes
		this.sourceVolumes = inputSeries.get(VoProperty.INPUT_SERIES_VOLUMES);
		// The volumes series is looked up under the key VoProperty declares as its input, so the
		// two must stay in sync.
		if(this.sourceVolumes == null) {
			throw new IllegalArgumentException("No series: " + VoProperty.INPUT_SERIES_VOLUMES + " specified for study: " + VoProperty.getInstance().getStudyCode());
		}
	}

	public VoSettings(int shortPeriod,
			int longPeriod,
			Series volumes) {
		// Delegating to the map constructor means both construction paths share all three null
		// checks.
		this(buildInputParameters(shortPeriod, longPeriod), 
				buildInputSeries(volumes));
	}

	public final static Map<String, Object> buildInputParameters(int shortPeriod, int longPeriod) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(VoProperty.INPUT_PARAMETER_SHORT_PERIOD, Integer.valueOf(shortPeriod));
		inputParameters.put(VoProperty.INPUT_PARAMETER_LONG_PERIOD, Integer.valueOf(longPeriod));
		return inputParameters;
	}

	public final static Map<String, Series> buildInputSeries(Series volumes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(VoProperty.INPUT_SERIES_VOLUMES, volumes);
		return inputSeries;
	}

	public final static VoSettings getInstance(Map<String, Object> inputParameters, 
			Map<String, Series> inputSeries) {

		return new VoSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Fresh maps are built on each call, so callers that modify the result cannot change these
		// settings.
		return buildInputParameters(this.shortPeriod, this.longPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceVolumes);
	}

	public final int getLongPeriod() {
		return this.longPeriod;
	}

	public final int getShortPeriod() {
		return this.shortPeriod;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Both periods are passed on, so the minimum depends on the pair rather than on either
		// period alone.
		return IndicatorAlgo.VO.getSourceMinimumPoints(this.shortPeriod, this.longPeriod);
	}

	public final Series getSourceVolumes() {
		return this.sourceVolumes;
	}
}
