/*
 * Provides the WSMA study's single output series, filled from the settings' closes and period by
 * the WSMA algorithm. Instances are shared through a cache keyed by settings: getInstance asks the
 * cache, and release removes the entry. rebuildData recomputes the whole series, while updateData
 * touches only the newest point.
 */
package com.veldefen.atas.framework.markets.studies.wsma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * WSMA study.
 *
 */
public class Wsma extends StudyData<WsmaSettings> {

	/**
	 * The only caller of the private constructor, used for settings the cache has no study for.
	 */
	public static final StudyDataCache<WsmaSettings, Wsma> INSTANCES_CACHE = new StudyDataCache<WsmaSettings, Wsma>() {

		@Override
		public Wsma buildStudyData(final WsmaSettings settings) {
			return new Wsma(settings);
		}
	};

	public static final Wsma getInstance(final WsmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		// The study borrows the parent study's timestamps, so its points line up with that series.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.WSMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean add) {
		IndicatorAlgo.WSMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, add);
	}

	private Wsma(final WsmaSettings settings) {
		super(settings);
		// Created through the chart's series factory and then registered under its own code, so
		// outputSeriesByCode resolves the main series.
		this.main = settings.getChartData().getSeriesFactory().createSeries(this,
				WsmaProperty.getInstance().getOutputSeriesProperty(WsmaProperty.OUTPUT_SERIES_MAIN));
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
