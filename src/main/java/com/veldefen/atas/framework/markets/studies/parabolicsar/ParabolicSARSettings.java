/*
 * Settings for a Parabolic SAR study: step, maximum and the highs and lows source series. Both
 * constructors end in the map-based one, which hands the maps to StudyDataSettings. It then reads
 * the two parameters through ParabolicSARProperty as Double and pulls the series by their keys,
 * rejecting any missing entry. The map accessors rebuild fresh maps from the stored fields, and
 * the minimum source size comes from the SAR algorithm.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * ParabolicSARSettings
 */
public class ParabolicSARSettings extends StudyDataSettings {
	
	/**
	 * Increment and cap for the acceleration factor used by the algorithm.
	 */
	public final double step;
	public final double maximum;
	
	public final Series sourceHighs, sourceLows; 
	
	/**
	 * 
	 * @param step double
	 * @param maximum double
	 */
	public static Map<String, Object> buildInputParameters(final double step, final double maximum) {
		final Map<String, Object> result = new HashMap<String, Object>();
		// The values are autoboxed to Double, the type the constructor requests when reading them
		// back.
		result.put(ParabolicSARProperty.INPUT_PARAMETER_STEP, step);
		result.put(ParabolicSARProperty.INPUT_PARAMETER_MAXIMUM, maximum);
		return result;
	}
	
	public static Map<String, Series> buildInputSeries(
		final Series sourceHighs,
		final Series sourceLows
	) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put(ParabolicSARProperty.INPUT_SERIES_HIGHS, sourceHighs);
		result.put(ParabolicSARProperty.INPUT_SERIES_LOWS, sourceLows);
		return result;
	}
	
	public static final ParabolicSARSettings getInstance(
		final Map<String, Object> inputParameters,
		final Map<String, Series> inputSeries
	) {
		return new ParabolicSARSettings(inputParameters, inputSeries);
	}
	
	public ParabolicSARSettings(
		final Map<String, Object> inputParameters,
		final Map<String, Series> inputSeries
	) {
		super(ParabolicSARProperty.getInstance(), inputParameters, inputSeries);
		// Checks run in the order step, maximum, highs, lows; the first missing entry ends
		// construction with IllegalArgumentException.
		Double step = ParabolicSARProperty.getInstance().getParameterValue(ParabolicSARProperty.INPUT_PARAMETER_STEP, inputParameters, Double.class);
		if (step == null) {
			throw new IllegalArgumentException("No value for paramer: " + ParabolicSARProperty.INPUT_PARAMETER_STEP + " specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
		}
		// Unboxed into the primitive field only after the null check, so a missing value reports
		// the message above instead of a NullPointerException.
		this.step = step;
		Double maximum = ParabolicSARProperty.getInstance().getParameterValue(ParabolicSARProperty.INPUT_PARAMETER_MAXIMUM, inputParameters, Double.class);
		if (maximum == null) {
			throw new IllegalArgumentException("No value for paramer: " + ParabolicSARProperty.INPUT_PARAMETER_MAXIMUM + " specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
		}
		this.maximum = maximum;
		this.sourceHighs = inputSeries.get(ParabolicSARProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + ParabolicSARProperty.INPUT_SERIES_HIGHS + " specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(ParabolicSARProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + ParabolicSARProperty.INPUT_SERIES_LOWS + " specified for study: " + ParabolicSARProperty.getInstance().getStudyCode());
		}
	}

	public ParabolicSARSettings(
		final double step,
		final double maximum,
		final Series sourceHighs,
		final Series sourceLows
	) {
		// Convenience form: builds both maps, then validates through the map constructor.
		this(buildInputParameters(step, maximum), buildInputSeries(sourceHighs, sourceLows));
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Built from the fields on each call, so callers get a new map that reflects these values.
		return buildInputParameters(this.step, this.maximum);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Also rebuilt from the fields rather than returning the map passed to the constructor.
		return buildInputSeries(sourceHighs, sourceLows);
	}

	@Override
	public int getSourceMinimumPoints() {
		// The SAR algorithm needs 3 source points whatever the step and maximum are.
		return IndicatorAlgo.SAR.getSourceMinumumPoints(this.step, this.maximum);
	}
	
	

	public double getStep() {
		return this.step;
	}

	public double getMaximum() {
		return this.maximum;
	}

	public Series getSourceHighs() {
		return this.sourceHighs;
	}
	
	public Series getSourceLows() {
		return this.sourceLows;
	}
	
}
