/*
 * Holds the validated inputs of one Bollinger Band study: the period, the sf multiplier and the
 * close series. The other constructor and getInstance both reach the map-based constructor. It
 * passes the maps to StudyDataSettings, then reads period, sf and closes in that order and throws
 * IllegalArgumentException on the first one missing. getInputParameters and getInputSeries build
 * new maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.bb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class BbSettings extends StudyDataSettings {

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period, sf);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	public final int period;

	@Override
	public final int getPeriod() {
		return (period);
	}

	public final double sf;

	public final double getSf() {
		return (sf);
	}

	public final Series sourceCloses;

	public final Series getSourceCloses() {
		return (sourceCloses);
	}

	/**
	 * Autoboxing stores period as an Integer and sf as a Double, the classes the constructor
	 * requests from getParameterValue.
	 */
	public static final Map<String, Object> buildInputParameters(int period, double sf) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(BbProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(BbProperty.INPUT_PARAMETER_SF, sf);
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(BbProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	public BbSettings(int period, double sf, Series closes) {
		this(buildInputParameters(period, sf), buildInputSeries(closes));
	}

	public BbSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(BbProperty.getInstance(), inputParameters, inputSeries);
		Integer periodVal = BbProperty.getInstance().getParameterValue(BbProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (periodVal == null) {
			throw new IllegalArgumentException(
					"No value for paramer: " + BbProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + BbProperty.getInstance().getStudyCode());
		}
		this.period = periodVal.intValue();

		// As with period, a null result from getParameterValue means sf is missing, and
		// construction fails.
		Double sfVal = BbProperty.getInstance().getParameterValue(BbProperty.INPUT_PARAMETER_SF, inputParameters, Double.class);
		if (sfVal == null) {
			throw new IllegalArgumentException(
					"No value for paramer: " + BbProperty.INPUT_PARAMETER_SF + " specified for study: " + BbProperty.getInstance().getStudyCode());
		}
		this.sf = sfVal.doubleValue();

		// A null closes value, including one stored by the convenience constructor, is reported as
		// missing.
		Series sourceClosesVal = inputSeries.get(BbProperty.INPUT_SERIES_CLOSES);
		if (sourceClosesVal == null) {
			throw new IllegalArgumentException(
					"No series: " + BbProperty.INPUT_SERIES_CLOSES + " specified for study: " + BbProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = sourceClosesVal;
	}

	/**
	 * Returns a new object on each call.
	 */
	public final static BbSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new BbSettings(inputParameters, inputSeries);
	}

	@Override
	public int getSourceMinimumPoints() {
		// The BB algorithm ignores sf here and returns period.
		return IndicatorAlgo.BB.getSourceMinimumPoints(period, sf);
	}
}
