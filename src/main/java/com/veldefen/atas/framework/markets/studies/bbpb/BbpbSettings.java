/*
 * Carries the inputs of one Bollinger %b study: the period, the smoothing factor and the source
 * closes series. Values arrive either as raw maps keyed by the property constants or as typed
 * arguments, which are first packed into such maps. The map constructor hands the maps to the base
 * class, then pulls out each value and throws when one is missing. The map getters rebuild fresh
 * maps from the stored fields, and the minimum source size comes from the BBPB algorithm.
 */
package com.veldefen.atas.framework.markets.studies.bbpb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class BbpbSettings extends StudyDataSettings {

	/**
	 * period and smoothingFactor are autoboxed to Integer and Double, the types the map
	 * constructor asks for when it reads them back.
	 */
	public static final Map<String, Object> buildInputParameters(int period, double smoothingFactor) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(BbpbProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(BbpbProperty.INPUT_PARAMETER_SMOOTHING_FACTOR, smoothingFactor);
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(BbpbProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	public static final BbpbSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new BbpbSettings(inputParameters, inputSeries);
	}

	public final int period;
	public final double smoothingFactor;
	public final Series sourceCloses;

	/**
	 * Goes through the map form, so both constructors validate in the same way.
	 */
	public BbpbSettings(int period, double smoothingFactor, Series sourceCloses) {
		this(buildInputParameters(period, smoothingFactor), buildInputSeries(sourceCloses));
	}

	/**
	 * Builds a new map on each call, so changing the returned map does not affect these settings.
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(
				this.period,
				this.smoothingFactor);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final double getSmoothingFactor() {
		return this.smoothingFactor;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	/**
	 * Equal to period, which is what the BBPB algorithm returns.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.BBPB.getSourceMinimumPoints(this.period, this.smoothingFactor);
	}

	public BbpbSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The base class receives the raw maps before any field is set; the fields below are
		// filled from the same maps.
		super(BbpbProperty.getInstance(), inputParameters, inputSeries);
		{
			// A missing or null period stops construction with an IllegalArgumentException that
			// names the parameter and the study code.
			final Integer value = BbpbProperty.getInstance().getParameterValue(BbpbProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
			if (value == null) {
				throw new IllegalArgumentException("No value for paramer: " + BbpbProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + BbpbProperty.getInstance().getStudyCode());
			}
			this.period = value.intValue();
		}
		{
			// The smoothing factor is read as a Double, so a missing value also throws.
			final Double value = BbpbProperty.getInstance().getParameterValue(BbpbProperty.INPUT_PARAMETER_SMOOTHING_FACTOR, inputParameters, Double.class);
			if (value == null) {
				throw new IllegalArgumentException("No value for paramer: " + BbpbProperty.INPUT_PARAMETER_SMOOTHING_FACTOR + " specified for study: " + BbpbProperty.getInstance().getStudyCode());
			}
			this.smoothingFactor = value.doubleValue();
		}
		{
			// Read straight from the map, so an absent key and a null value both raise
			// IllegalArgumentException.
			final Series value = inputSeries.get(BbpbProperty.INPUT_SERIES_CLOSES);
			if (value == null) {
				throw new IllegalArgumentException("No series: " + BbpbProperty.INPUT_SERIES_CLOSES + " specified for study: " + BbpbProperty.getInstance().getStudyCode());
			}
			this.sourceCloses = value;
		}
	}
}
