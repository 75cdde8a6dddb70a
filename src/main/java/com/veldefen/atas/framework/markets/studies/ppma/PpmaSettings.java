/*
 * Validated inputs of the PPMA study: the period and the closes, highs and lows series. Both
 * constructors end in the map-based one. It passes the maps to the base class, then reads each
 * entry by the PpmaProperty key constants and throws IllegalArgumentException on the first missing
 * one. The static builders make those keyed maps, and the getInputParameters/getInputSeries
 * overrides rebuild them from the stored fields so they match what was accepted.
 */
package com.veldefen.atas.framework.markets.studies.ppma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PpmaSettings extends StudyDataSettings {

	
	public final int period;
	public final Series sourceCloses;
	public final Series sourceHighs;
	public final Series sourceLows;

	public PpmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(PpmaProperty.getInstance(), inputParameters, inputSeries);

		// Period is resolved through the PpmaProperty singleton, and a null result aborts
		// construction with the study code in the message.
		final Integer period = PpmaProperty.getInstance().getParameterValue(PpmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) throw new IllegalArgumentException("No value for paramer: period specified for study: " + PpmaProperty.getInstance().getStudyCode());
		this.period = period;

		// Series are checked in the order closes, highs, lows, so the message names the first
		// absent one.
		this.sourceCloses = inputSeries.get(PpmaProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) throw new IllegalArgumentException("No series: closes specified for study: " + PpmaProperty.getInstance().getStudyCode());
		this.sourceHighs = inputSeries.get(PpmaProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null) throw new IllegalArgumentException("No series: highs specified for study: " + PpmaProperty.getInstance().getStudyCode());
		this.sourceLows = inputSeries.get(PpmaProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null) throw new IllegalArgumentException("No series: lows specified for study: " + PpmaProperty.getInstance().getStudyCode());
	}
	
	/**
	 * A null series passed here still fails the checks in the map-based constructor.
	 */
	public PpmaSettings(int period, Series sourceCloses, Series sourceHighs, Series sourceLows) {
		this(buildInputParameters(period),
				buildInputSeries(sourceCloses, sourceHighs, sourceLows));
	}

	public final static Map<String, Object> buildInputParameters(int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(PpmaProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}
	
	/**
	 * Argument order is closes, highs, lows, unlike PoSettings.buildInputSeries, which takes highs
	 * first; swapping arguments here would silently mislabel series.
	 */
	public final static Map<String, Series> buildInputSeries(Series closes, Series highs, Series lows) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(PpmaProperty.INPUT_SERIES_CLOSES, closes);
		inputSeries.put(PpmaProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(PpmaProperty.INPUT_SERIES_LOWS, lows);
		return inputSeries;
	}
	
	
	public final static PpmaSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new PpmaSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses, sourceHighs, sourceLows);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Asks IndicatorAlgo.PPMA for the minimum, the same object Ppma computes with, rather than
		// returning period directly.
		return IndicatorAlgo.PPMA.getSourceMinimumPoints(period);
	}

	/**
	 * Returns the source series of data, containing close prices.
	 * 
	 * @return source series of data.
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	/**
	 * Returns the source series of data, containing high prices.
	 * 
	 * @return source series of data.
	 */
	public final Series getSourceHighs() {
		return sourceHighs;
	}
	
	/**
	 * Returns the source series of data, containing low prices.
	 * 
	 * @return source series of data.
	 */
	public final Series getSourceLows() {
		return sourceLows;
	}
}
