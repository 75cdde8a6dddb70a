/*
 * Carries one Aroon configuration: the period and the high and low source series, accepted either
 * as plain values or as the name-keyed maps the framework passes around. The map constructor
 * checks each entry and throws IllegalArgumentException naming the missing key and the study code,
 * so a built instance always holds all three. getInputParameters and getInputSeries rebuild fresh
 * maps from the fields on each call, and getSourceMinimumPoints defers to IndicatorAlgo.AROON so
 * the settings report the same minimum the algorithm checks.
 */
package com.veldefen.atas.framework.markets.studies.aroon;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AroonSettings
extends StudyDataSettings
{
	public static final Map<String, Object> buildInputParameters(int period)
	{
		// The int period is boxed to Integer here, which the constructor reads back through
		// getParameterValue with Integer.class.
		Map<String, Object> params = new HashMap<String, Object>();

		params.put(AroonProperty.INPUT_PARAMETER_PERIOD, period);

		return params;
	}

	public static final Map<String, Series> buildInputSeries(Series highs, Series lows)
	{
		Map<String, Series> series = new HashMap<String, Series>();

		series.put(AroonProperty.INPUT_SERIES_HIGHS, highs);
		series.put(AroonProperty.INPUT_SERIES_LOWS, lows);

		return series;
	}

	public static final AroonSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
	{
		return new AroonSettings(inputParameters, inputSeries);
	}

	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;

	public AroonSettings(int period, Series highs, Series lows)
	{
		// Wraps the plain values in maps so both constructors share one validation path.
		this(buildInputParameters(period), buildInputSeries(highs, lows));
	}

	public AroonSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries)
	{
		super(AroonProperty.getInstance(), inputParameters, inputSeries);
		Integer period = AroonProperty.getInstance().getParameterValue(AroonProperty.INPUT_PARAMETER_PERIOD,
			inputParameters, Integer.class);

		// A null period is rejected here; assigning it to the int field would otherwise throw
		// NullPointerException on unboxing.
		if (period == null)
		{
			throw new IllegalArgumentException("No value for paramer: " + AroonProperty.INPUT_PARAMETER_PERIOD
				+ " specified for study: " + AroonProperty.getInstance().getStudyCode());
		}
		else
		{
			this.period = period;
		}

		// Looked up by the same key buildInputSeries uses, so maps from either constructor
		// resolve.
		Series sourceHighs = inputSeries.get(AroonProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null)
		{
			throw new IllegalArgumentException("No series: " + AroonProperty.INPUT_SERIES_HIGHS
				+ " specified for study: " + AroonProperty.getInstance().getStudyCode());
		}
		else
		{
			this.sourceHighs = sourceHighs;
		}

		Series sourceLows = inputSeries.get(AroonProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null)
		{
			throw new IllegalArgumentException("No series: " + AroonProperty.INPUT_SERIES_LOWS
				+ " specified for study: " + AroonProperty.getInstance().getStudyCode());
		}
		else
		{
			this.sourceLows = sourceLows;
		}
	}

	@Override
	public final Map<String, Object> getInputParameters()
	{
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries()
	{
		return buildInputSeries(sourceHighs, sourceLows);
	}

	@Override
	public final int getPeriod()
	{
		return period;
	}

	public final Series getSourceHighs()
	{
		return sourceHighs;
	}

	public final Series getSourceLows()
	{
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints()
	{
		// With period 14 this returns 14, the same count AroonAlgo's single-point compute compares
		// against.
		return IndicatorAlgo.AROON.getSourceMinimumPoints(period);
	}
}
