/*
 * Holds the validated inputs of one Osma study: the first and second periods and the close series.
 * Both constructors end in the map-based one, which reads each period through OsmaProperty and
 * throws IllegalArgumentException if a period or the series is missing. Osma reads the getters
 * when computing, and getInputParameters and getInputSeries rebuild maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class OsmaSettings extends StudyDataSettings {
	
	public final int firstPeriod;
	
	public final int secondPeriod;
	
	public final Series sourceCloses;
	
	/**
	 * The keys match the names the map constructor reads back through OsmaProperty; the int values
	 * are boxed to Integer.
	 */
	public static final Map<String, Object> buildInputParameters(
			int firstPeriod,
			int secondPeriod) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put(OsmaProperty.INPUT_PARAMETER_FIRST_PERIOD, firstPeriod);
		parameters.put(OsmaProperty.INPUT_PARAMETER_SECOND_PERIOD, secondPeriod);
		return parameters;
	}
	
	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(OsmaProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}
	
	public static final OsmaSettings getInstance(
			Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		return new OsmaSettings(inputParameters, inputSeries);
	}
	
	public final int getFirstPeriod() {
		return firstPeriod;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Each call returns a fresh map built from the final fields, so changes to it leave these
		// settings untouched.
		return buildInputParameters(firstPeriod, secondPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}
	
	public final int getSecondPeriod() {
		return secondPeriod;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	public OsmaSettings(int firstPeriod,
			int secondPeriod,
			Series closes) {
		// Wraps plain values in maps so that both entry points pass the same checks.
		this(buildInputParameters(firstPeriod, secondPeriod),
				buildInputSeries(closes));
	}
	
	public OsmaSettings(Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any field here is assigned.
		super(OsmaProperty.getInstance(), inputParameters, inputSeries);
		
		Integer period = OsmaProperty.getInstance()
				.getParameterValue(OsmaProperty.INPUT_PARAMETER_FIRST_PERIOD,
						inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: "
					+ OsmaProperty.INPUT_PARAMETER_FIRST_PERIOD
					+ " specified for study: "
					+ OsmaProperty.getInstance().getStudyCode());
		}
		// Unboxing follows the null check, so a missing value gives an IllegalArgumentException
		// naming the parameter rather than a NullPointerException.
		this.firstPeriod = period;
		period = OsmaProperty.getInstance()
				.getParameterValue(OsmaProperty.INPUT_PARAMETER_SECOND_PERIOD,
						inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: "
					+ OsmaProperty.INPUT_PARAMETER_SECOND_PERIOD
					+ " specified for study: "
					+ OsmaProperty.getInstance().getStudyCode());
		}
		this.secondPeriod = period;
		
		// The series comes straight from the map, not through getParameterValue as the periods do.
		Series closes = inputSeries.get(OsmaProperty.INPUT_SERIES_CLOSES);
		if (closes == null) {
			throw new IllegalArgumentException("No series: "
					+ OsmaProperty.INPUT_SERIES_CLOSES
					+ " specified for study: "
					+ OsmaProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = closes;
	}

}
