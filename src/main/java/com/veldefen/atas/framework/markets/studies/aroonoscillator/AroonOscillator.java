/*
 * Holds the Aroon Oscillator study's output series and recomputes it from the high and low series
 * in its settings through IndicatorAlgo.AROONOSC. Instances come from a per-settings cache; the
 * private constructor creates one registered output, main, plus two auxiliary series built with a
 * null property and left out of outputSeriesByCode. rebuildData recomputes the full history, while
 * updateData recomputes only the newest point, appending on a new period and replacing the last
 * value otherwise. clearData empties all three series, and release removes this instance from the
 * cache.
 */
package com.veldefen.atas.framework.markets.studies.aroonoscillator;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

// AroonOscillator
public class AroonOscillator
extends StudyData<AroonOscillatorSettings>
{
	/**
	 * Supplies new instances to the cache through buildStudyData, the only code that calls the
	 * private constructor.
	 */
	public static final StudyDataCache<AroonOscillatorSettings, AroonOscillator> INSTANCES_CACHE = new StudyDataCache<AroonOscillatorSettings, AroonOscillator>()
	{
		@Override
		public AroonOscillator buildStudyData(AroonOscillatorSettings settings)
		{
			return new AroonOscillator(settings);
		}
	};

	public static final AroonOscillator getInstance(AroonOscillatorSettings settings)
	{
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries tempAroonUp;
	public final ModifiableSeries tempAroonDown;
	public final ModifiableSeries main;

	private AroonOscillator(AroonOscillatorSettings settings)
	{
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		// Created with a null property and not registered as outputs; both are handed to every
		// compute call alongside main.
		this.tempAroonUp = seriesFactory.createSeries(this, null);
		this.tempAroonDown = seriesFactory.createSeries(this, null);
		this.main = seriesFactory.createSeries(this, AroonOscillatorProperty.getInstance().getOutputSeriesProperty(
			AroonOscillatorProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	@Override
	public void clearData()
	{
		this.tempAroonDown.clear();
		this.tempAroonUp.clear();
		this.main.clear();
	}

	@Override
	public void rebuildData()
	{
		IndicatorAlgo.AROONOSC.compute(
			getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(),
			this.tempAroonUp, this.tempAroonDown, this.main);
	}

	@Override
	public void updateData(boolean newPeriod)
	{
		IndicatorAlgo.AROONOSC.compute(
			getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(),
			this.tempAroonUp, this.tempAroonDown, this.main, 0, newPeriod);
	}

	public final Series getMain()
	{
		return this.main;
	}

	@Override
	public final Series getTimeStamps()
	{
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty()
	{
		// Only main counts, since it is the sole series registered as an output.
		return this.main.isEmpty();
	}

	@Override
	public void release()
	{
		INSTANCES_CACHE.remove(getSettings());
	}
}
