/*
 * Holds the RAVI line for one settings object and refills it from the settings' closes. Instances
 * come from INSTANCES_CACHE, which builds one on the first request for given settings, and release
 * drops it. Besides the visible main series, it owns two scratch series that keep the two EMA
 * results between calls. The algorithm reads their latest values on every update, so they are
 * cleared and rebuilt together with main.
 */
package com.veldefen.atas.framework.markets.studies.ravi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ravi extends StudyData<RaviSettings> {
	
	public final static StudyDataCache<RaviSettings, Ravi> INSTANCES_CACHE = new StudyDataCache<RaviSettings, Ravi>() {

		@Override
		public Ravi buildStudyData(RaviSettings settings) {
			return new Ravi(settings);
		}
	};
	
	public static final Ravi getInstance(final RaviSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;
	public final ModifiableSeries tempMaeFirst;
	public final ModifiableSeries tempMaeSecond;

	@Override
	public void clearData() {
		this.main.clear();
		this.tempMaeFirst.clear();
		this.tempMaeSecond.clear();
	}
	
	public Series getMain() {
		return this.main;
	}	

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Argument order matters here. shortCycle fills the algorithm's slowPeriod parameter and
		// tempMaeFirst its fastPeriodData series, so tempMaeFirst carries the short-cycle average.
		// tempMaeSecond carries the long-cycle one, which becomes the denominator.
		IndicatorAlgo.RAVI.compute(getSettings().getSourceCloses(), getSettings().getShortCycle(), getSettings().getLongCycle(), this.tempMaeFirst, this.tempMaeSecond, this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean historical) {
		// historical decides whether index 0 is appended to all three series or overwrites their
		// latest values.
		IndicatorAlgo.RAVI.compute(getSettings().getSourceCloses(), getSettings().getShortCycle(), getSettings().getLongCycle(), this.tempMaeFirst, this.tempMaeSecond, this.main, 0, historical);
	}

	private Ravi(final RaviSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		this.main = seriesFactory.createSeries(this, RaviProperty.getInstance().getOutputSeriesProperty(RaviProperty.OUTPUT_SERIES_MAIN));
		// Created with no series property, so these are not registered below and are not exposed
		// as outputs.
		this.tempMaeFirst = seriesFactory.createSeries(this, null);
		this.tempMaeSecond = seriesFactory.createSeries(this, null);

		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
