/*
 * Carries the inputs of one Hull moving average study, a period and a close series, and serves as
 * the key of Hma's cache. It can be built from typed values, which are packed into maps, or from
 * the generic maps, which are checked and unpacked into final fields. The getters rebuild fresh
 * maps from those fields. The minimum number of closes is left to the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Hull Moving Average
 */
public class HmaSettings extends StudyDataSettings
{
	public final int period;

	public final Series sourceCloses;

	public HmaSettings(final int period, final Series sourceCloses)
	{
		this(HmaSettings.buildInputParameters(period), HmaSettings.buildInputSeries(sourceCloses));
	}

	/**
	 * Each call returns a new HashMap, so edits a caller makes never reach the fields.
	 */
	public static final Map<String, Object> buildInputParameters(final int period)
	{
		final Map<String, Object> inputParameters = new HashMap<String, Object>();

		inputParameters.put(HmaProperty.INPUT_PARAMETER_PERIOD, period);

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceCloses)
	{
		final Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(HmaProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return inputSeries;
	}

	public static final HmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		return new HmaSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters()
	{
		return HmaSettings.buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries()
	{
		return HmaSettings.buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod()
	{
		return this.period;
	}

	public final Series getSourceCloses()
	{
		return this.sourceCloses;
	}

	/**
	 * For period 21 this is 25.
	 */
	@Override
	public int getSourceMinimumPoints()
	{
		return IndicatorAlgo.HMA.getSourceMinimumPoints(this.period);
	}

	public HmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries)
	{
		super(HmaProperty.getInstance(), inputParameters, inputSeries);

		// do/while(false) lets break exit once the final field is assigned, and the throw runs
		// only when the value is absent. So every constructed instance has both fields set.
		do
		{
			// The value is read through HmaProperty as an Integer; a null result leads to the
			// exception below.
			final Integer _period = HmaProperty.getInstance().getParameterValue(HmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
			if (_period != null)
			{
				this.period = _period;
				break;
			}

			throw new IllegalArgumentException("No value for paramer: " + HmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
					+ HmaProperty.getInstance().getStudyCode());
		}
		while (false);

		do
		{
			// A null entry, whether from a missing key or a null value, rejects the settings.
			final Series _sourceCloses = inputSeries.get(HmaProperty.INPUT_SERIES_CLOSES);
			if (_sourceCloses != null)
			{
				this.sourceCloses = _sourceCloses;
				break;
			}

			throw new IllegalArgumentException("No series: " + HmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + HmaProperty.getInstance().getStudyCode());
		}
		while (false);
	}
}
