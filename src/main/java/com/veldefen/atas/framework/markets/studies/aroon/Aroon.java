/*
 * Holds the Aroon study's two output series and keeps them in step with the high and low input
 * series named by its settings. Instances come from a per-settings cache, so callers use
 * getInstance rather than the private constructor, which registers both outputs under their
 * property codes in outputSeriesByCode. rebuildData clears and recomputes the whole history
 * through IndicatorAlgo.AROON, while updateData recomputes only the newest point. release drops
 * this instance from the cache, and clearData empties both outputs without touching the cache.
 */
package com.veldefen.atas.framework.markets.studies.aroon;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

// Aroon indicator
public class Aroon
extends StudyData<AroonSettings>
{
	/**
	 * Supplies new instances to the cache through buildStudyData, the only code that calls the
	 * private constructor.
	 */
	public static final StudyDataCache<AroonSettings, Aroon> INSTANCES_CACHE = new StudyDataCache<AroonSettings, Aroon>()
	{
		@Override
		public Aroon buildStudyData(AroonSettings settings)
		{
			return new Aroon(settings);
		}
	};

	public static final Aroon getInstance(AroonSettings settings)
	{
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries aroonUp;
	public final ModifiableSeries aroonDown;

	private Aroon(AroonSettings settings)
	{
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.aroonUp = seriesFactory.createSeries(this, AroonProperty.getInstance().getOutputSeriesProperty(AroonProperty.OUTPUT_SERIES_AROON_UP));
		this.aroonDown = seriesFactory.createSeries(this, AroonProperty.getInstance().getOutputSeriesProperty(AroonProperty.OUTPUT_SERIES_AROON_DOWN));
		outputSeriesByCode.put(this.aroonUp.getSeriesProperty().getCode(), this.aroonUp);
		outputSeriesByCode.put(this.aroonDown.getSeriesProperty().getCode(), this.aroonDown);
	}

	@Override
	public void clearData()
	{
		this.aroonDown.clear();
		this.aroonUp.clear();
	}

	@Override
	public void rebuildData()
	{
		IndicatorAlgo.AROON.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings()
			.getPeriod(), this.aroonUp, this.aroonDown);
	}

	@Override
	public void updateData(boolean newPeriod)
	{
		// Offset 0 targets the newest point; newPeriod true appends one value to each output,
		// false overwrites each output's last value through setLatestValue.
		IndicatorAlgo.AROON.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings()
			.getPeriod(), this.aroonUp, this.aroonDown, 0, newPeriod);
	}

	public final Series getAroonDown()
	{
		return this.aroonDown;
	}

	public final Series getAroonUp()
	{
		return this.aroonUp;
	}

	@Override
	public final Series getTimeStamps()
	{
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty()
	{
		// Reports empty only when both outputs are empty, so one filled output is enough to count
		// as data.
		return this.aroonDown.isEmpty() && this.aroonUp.isEmpty();
	}

	@Override
	public void release()
	{
		INSTANCES_CACHE.remove(getSettings());
	}
}
