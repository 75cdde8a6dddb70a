/*
 * Holds the validated inputs for the HV study: an integer period and a closes series. Both
 * constructors end in the map-based one. It hands the maps to StudyDataSettings, then reads and
 * checks each value and stores it in a final field. The getters rebuild maps from those fields, so
 * what they return comes from the stored values, not from the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.hv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class HvSettings extends StudyDataSettings {
	
	public final int period;
	public final Series sourceCloses;
	
	public HvSettings(final int period, final Series sourceCloses) {
		// Builds the two maps first, so both ways of constructing go through one set of checks.
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}
	
	public HvSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(HvProperty.getInstance(), inputParameters, inputSeries);
		
		// A missing period value throws IllegalArgumentException before any field is set.
		final Integer valuePeriod = HvProperty.getInstance().getParameterValue(HvProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (valuePeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + HvProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + HvProperty.getInstance().getStudyCode());
		}
		else {
			this.period = valuePeriod.intValue();
		}
		
		// The series is looked up under "closes", and a missing or null entry throws.
		this.sourceCloses = inputSeries.get(HvProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + HvProperty.INPUT_SERIES_CLOSES + " specified for study: " + HvProperty.getInstance().getStudyCode());
		}
	}
	
	public static final Map<String, Object> buildInputParameters(final int period) {
  		final Map<String, Object> inputParameters = new HashMap<String, Object>();
  		// The int is autoboxed to Integer, the type the constructor reads back.
  		inputParameters.put(HvProperty.INPUT_PARAMETER_PERIOD, period);
  		return inputParameters;
  	}
  		
  	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(HvProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
  	}
  		
	public static final HvSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new HvSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, so changes to it do not reach this object.
		return buildInputParameters(this.period);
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
	
	@Override
	public int getSourceMinimumPoints() {
		// Equals period + 1, e.g. 15 for the default period of 14.
		return IndicatorAlgo.HV.getRequiredPoints(this.period);
	}
}
