/*
 * Carries the two inputs of one high-minus-low study, a high series and a low series, and serves
 * as the key of Hml's cache. Typed construction packs them into a map and hands it to the map
 * constructor, which checks each entry and stores it in a final field. The getters rebuild fresh
 * maps from those fields.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class HmlSettings extends StudyDataSettings
{
	public final Series sourceHighs;
	public final Series sourceLows;

	public HmlSettings(final Series sourceHighs, final Series sourceLows)
	{
		this(HmlSettings.buildInputParameters(), HmlSettings.buildInputSeries(sourceHighs, sourceLows));
	}

	/**
	 * Always a new empty map, since the study has no parameters.
	 */
	public static final Map<String, Object> buildInputParameters()
	{
		return new HashMap<String, Object>();
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows)
	{
		final Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(HmlProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(HmlProperty.INPUT_SERIES_LOWS, sourceLows);

		return inputSeries;
	}

	public static final HmlSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		return new HmlSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters()
	{
		return HmlSettings.buildInputParameters();
	}

	@Override
	public final Map<String, Series> getInputSeries()
	{
		return HmlSettings.buildInputSeries(this.sourceHighs, this.sourceLows);
	}

	public final Series getSourceHighs()
	{
		return this.sourceHighs;
	}

	public final Series getSourceLows()
	{
		return this.sourceLows;
	}

	@Override
	public int getSourceMinimumPoints()
	{
		// Uses the required-point count, which is the same single bar as the algorithm's minimum.
		return IndicatorAlgo.HML.getRequiredPoints();
	}

	public HmlSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		super(HmlProperty.getInstance(), inputParameters, inputSeries);

		// do/while(false) exits by break after the single assignment and otherwise throws, so both
		// series are non-null after construction.
		do
		{
			final Series _sourceHighs = inputSeries.get(HmlProperty.INPUT_SERIES_HIGHS);
			if (_sourceHighs != null)
			{
				this.sourceHighs = _sourceHighs;
				break;
			}

			throw new IllegalArgumentException("No series: " + HmlProperty.INPUT_SERIES_HIGHS + " specified for study: " + HmlProperty.getInstance().getStudyCode());
		}
		while (false);

		do
		{
			final Series _sourceLows = inputSeries.get(HmlProperty.INPUT_SERIES_LOWS);
			if (_sourceLows != null)
			{
				this.sourceLows = _sourceLows;
				break;
			}

			throw new IllegalArgumentException("No series: " + HmlProperty.INPUT_SERIES_LOWS + " specified for study: " + HmlProperty.getInstance().getStudyCode());
		}
		while (false);
	}
}
