/*
 * Carries one IFTRSI configuration: period, smoothedPeriod and the closes series, each read from
 * maps keyed by the names in IftrsiProperty. The map constructor does the validation: a missing
 * period, smoothedPeriod or closes throws IllegalArgumentException, while the int constructor only
 * builds the maps and delegates to it. getInputParameters and getInputSeries build fresh HashMaps
 * from the fields on each call, so changes to the returned maps do not reach these settings.
 * Iftrsi passes these settings to its cache and reads getSourceCloses, getPeriod and
 * getSmoothedPeriod when it computes.
 */
package com.veldefen.atas.framework.markets.studies.iftrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Iftrsi settings
 */
public class IftrsiSettings extends StudyDataSettings {
	/**
	 * Build input parameters map
	 * 
	 * @param period
	 *            period
	 * 
	 * @param smoothedPeriod
	 *            smoothedPeriod
	 * @return input parametrs
	 */
	public static final Map<String, Object> buildInputParameters(int period, int smoothedPeriod) {
		// Boxes both ints under the property names in a new map on every call.
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(IftrsiProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		inputParameters.put(IftrsiProperty.INPUT_PARAMETER_SMOOTHED_PERIOD, Integer.valueOf(smoothedPeriod));
		return inputParameters;
	}

	/**
	 * Build input series
	 * 
	 * @param closes
	 *            closes
	 * @return series
	 */
	public static final Map<String, Series> buildInputSeries(Series closes) {
		// Single entry under closes; a null closes is stored as is and then rejected by the map
		// constructor.
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(IftrsiProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	/**
	 * Build instance of settings
	 * 
	 * @param inputParameters
	 *            input parameters
	 * @param inputSeries
	 *            input series
	 * @return settings
	 */
	public static final IftrsiSettings getInstance(Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		// Builds a new object on every call; no caching happens here.
		return new IftrsiSettings(inputParameters, inputSeries);
	}

	/**
	 * Final fields, set only in the map constructor after parsing.
	 */
	public final int period;
	public final int smoothedPeriod;

	public final Series sourceCloses;

	/**
	 * Constructor
	 * 
	 * @param period
	 *            period
	 * @param smoothedPeriod
	 *            smoothedPeriod
	 * @param sourceCloses
	 *            sourceCloses
	 */
	public IftrsiSettings(int period, int smoothedPeriod, Series sourceCloses) {
		// Routes through the maps so that int input gets the same parsing and validation as map
		// input.
		this(buildInputParameters(period, smoothedPeriod), buildInputSeries(sourceCloses));
	}

	/**
	 * Constructor
	 * 
	 * @param inputParameters
	 *            input parameters
	 * @param inputSeries
	 *            input series
	 */
	public IftrsiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The superclass gets the raw maps first; the fields below are then parsed from the same
		// maps.
		super(IftrsiProperty.getInstance(), inputParameters, inputSeries);

		// A null from getParameterValue becomes an IllegalArgumentException that names the
		// parameter and the study.
		Integer parseParameter = IftrsiProperty.getInstance().getParameterValue(IftrsiProperty.INPUT_PARAMETER_PERIOD,
				inputParameters, Integer.class);
		if (parseParameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + IftrsiProperty.INPUT_PARAMETER_PERIOD
					+ " specified for study: " + IftrsiProperty.getInstance().getStudyCode());
		}

		this.period = parseParameter.intValue();

		// The same local is reused for the second parameter, since its first value has already
		// been copied into period.
		parseParameter = IftrsiProperty.getInstance().getParameterValue(
				IftrsiProperty.INPUT_PARAMETER_SMOOTHED_PERIOD, inputParameters, Integer.class);
		if (parseParameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + IftrsiProperty.INPUT_PARAMETER_SMOOTHED_PERIOD
					+ " specified for study: " + IftrsiProperty.getInstance().getStudyCode());
		}

		this.smoothedPeriod = parseParameter.intValue();

		// The series is read straight from the map with no type conversion, unlike the parameters.
		this.sourceCloses = inputSeries.get(IftrsiProperty.INPUT_SERIES_CLOSES);

		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + IftrsiProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + IftrsiProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Rebuilt from the fields, so extra keys in a map passed to the constructor do not come
		// back; only period and smoothedPeriod do.
		return buildInputParameters(this.period, this.smoothedPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Rebuilt from the field, so only the closes entry is returned.
		return buildInputSeries(this.sourceCloses);
	}

	/**
	 * Returns the period
	 * 
	 * @return period
	 */
	@Override
	public final int getPeriod() {
		return this.period;
	}

	/**
	 * Returns the smoothed period
	 * 
	 * @return smoothedPeriod
	 */
	public final int getSmoothedPeriod() {
		return this.smoothedPeriod;
	}

	/**
	 * Return the source closes series
	 * 
	 * @return series
	 */
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algo, which gives period + smoothedPeriod; for the defaults that is 14
		// + 9 = 23 closes.
		return IndicatorAlgo.IFTRSI.getSourceMinimumPoints(this.period, this.smoothedPeriod);
	}
}
