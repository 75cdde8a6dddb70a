/*
 * Holds the high-minus-low series of one study and keeps it in step with a pair of high and low
 * series through IndicatorAlgo.HML. Instances come from INSTANCES_CACHE, keyed by settings, and
 * release drops the entry. rebuildData recomputes every bar, while updateData touches only the
 * latest one.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Hml extends StudyData<HmlSettings>
{
	/**
	 * The cache's build hook and the only caller of the private constructor.
	 */
	public static final StudyDataCache<HmlSettings, Hml> INSTANCES_CACHE = new StudyDataCache<HmlSettings, Hml>()
	{
		@Override
		public Hml buildStudyData(final HmlSettings settings)
		{
			return new Hml(settings);
		}
	};

	public static final Hml getInstance(final HmlSettings settings)
	{
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	@Override
	public void clearData()
	{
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

	@Override
	public void rebuildData()
	{
		IndicatorAlgo.HML.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.main);
	}

	@Override
	public void release()
	{
		Hml.INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(final boolean append)
	{
		// With append true a new head point is added; with false the latest value is replaced.
		// Index 0 is the bar being computed.
		IndicatorAlgo.HML.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.main, 0, append);
	}

	private Hml(final HmlSettings settings)
	{
		super(settings);

		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

		this.main = seriesFactory.createSeries(this, HmlProperty.getInstance().getOutputSeriesProperty(HmlProperty.OUTPUT_SERIES_MAIN));
		// Registered under its property code so it can be looked up as the study's output.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
