/*
 * Validates and holds the inputs of one EFT study: the integer period and the highs and lows
 * series. It is built either from generic key-to-value maps, as the framework supplies them, or
 * from typed values that are first packed into such maps. A missing period or series fails at
 * construction with IllegalArgumentException, so every instance has all three set.
 * getInputParameters and getInputSeries rebuild fresh maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.eft;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EftSettings extends StudyDataSettings {

	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;
	
	public EftSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// super receives the raw maps before any check here runs; the null checks that follow are
		// what reject incomplete input.
		super(EftProperty.getInstance(), inputParameters, inputSeries);

		final Integer period = EftProperty.getInstance().getParameterValue(EftProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + EftProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EftProperty.getInstance().getStudyCode());
		}
		// Unboxing is safe here because null was rejected just above.
		this.period = period.intValue();

		this.sourceHighs = inputSeries.get(EftProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + EftProperty.INPUT_SERIES_HIGHS + " specified for study: " + EftProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(EftProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + EftProperty.INPUT_SERIES_LOWS + " specified for study: " + EftProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * Packs the typed values under the EftProperty keys and runs the same validation as the
	 * map-based constructor.
	 */
	public EftSettings(int period, Series sourceHighs, Series sourceLows) {
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
	}

	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.EFT.getSourceMinimumPoints(this.period);
	}

	public static final Map<String, Object> buildInputParameters(int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(EftProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(Series highs, Series lows) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(EftProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(EftProperty.INPUT_SERIES_LOWS, lows);
		return inputSeries;
	}

	public static final EftSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new EftSettings(inputParameters, inputSeries);
	}
	
	/**
	 * Each call returns a new map, so callers that change it do not affect this settings object.
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceHighs() {
		return this.sourceHighs;
	}

	public final Series getSourceLows() {
		return this.sourceLows;
	}
}
