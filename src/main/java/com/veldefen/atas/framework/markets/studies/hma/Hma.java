/*
 * Holds the output series of a Hull moving average study and keeps them in step with a close
 * series by handing them to IndicatorAlgo.HMA. Instances are built only through INSTANCES_CACHE,
 * whose hook calls the private constructor, and release removes the entry for these settings
 * again. rebuildData recomputes everything from the closes, while updateData refreshes or appends
 * only the latest point. Both fill three working series on the way to the visible main series.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Hma extends StudyData<HmaSettings>
{
	/**
	 * The cache's build hook and the only code that calls the private constructor.
	 */
	public static final StudyDataCache<HmaSettings, Hma> INSTANCES_CACHE = new StudyDataCache<HmaSettings, Hma>()
	{
		@Override
		public Hma buildStudyData(final HmaSettings settings)
		{
			return new Hma(settings);
		}
	};

	public static final Hma getInstance(final HmaSettings settings)
	{
		return INSTANCES_CACHE.get(settings);
	}

	/**
	 * Working series for the half-period WMA, the full-period WMA and their 2*a-b difference. They
	 * get no series property and are not put in outputSeriesByCode, so only main can be found by
	 * code.
	 */
	public final ModifiableSeries tempWma1;
	public final ModifiableSeries tempWma2;
	public final ModifiableSeries tempDiff;

	public final ModifiableSeries main;

	@Override
	public void clearData()
	{
		this.tempWma1.clear();
		this.tempWma2.clear();
		this.tempDiff.clear();
		this.main.clear();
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
		return this.main.isEmpty();
	}

	/**
	 * A full recompute: the algorithm clears all four series itself before it refills them.
	 */
	@Override
	public void rebuildData()
	{
		IndicatorAlgo.HMA.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.tempWma1, this.tempWma2, this.tempDiff,
				this.main);
	}

	@Override
	public void release()
	{
		Hma.INSTANCES_CACHE.remove(this.getSettings());
	}

	/**
	 * With append true a new point is added at the head of each series; with false the latest
	 * point is overwritten. Either way the work is for index 0.
	 */
	@Override
	public void updateData(final boolean append)
	{
		IndicatorAlgo.HMA.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.tempWma1, this.tempWma2, this.tempDiff,
				this.main, 0, append);
	}

	private Hma(final HmaSettings settings)
	{
		super(settings);

		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

		this.tempWma1 = seriesFactory.createSeries(this, null);
		this.tempWma2 = seriesFactory.createSeries(this, null);
		this.tempDiff = seriesFactory.createSeries(this, null);

		this.main = seriesFactory.createSeries(this, HmaProperty.getInstance().getOutputSeriesProperty(HmaProperty.OUTPUT_SERIES_MAIN));
		// Only main is registered, under its property code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
