/*
 * Holds the output series of one linearly weighted moving average study per settings object and
 * fills it through IndicatorAlgo.LWMA. Instances are shared through a cache keyed by settings, and
 * release drops the entry. rebuildData recomputes the whole series. updateData recomputes only the
 * newest bar at index 0, either appending or overwriting.
 */
package com.veldefen.atas.framework.markets.studies.lwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Lwma extends StudyData<LwmaSettings> {

	/**
	 * The only way to create an Lwma, since the constructor is private.
	 */
	public static final StudyDataCache<LwmaSettings, Lwma> INSTANCES_CACHE = new StudyDataCache<LwmaSettings, Lwma>() {
		@Override
		public Lwma buildStudyData(final LwmaSettings settings) {
			return new Lwma(settings);
		}
	};
	
	public static final Lwma getInstance(final LwmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	private Lwma(LwmaSettings settings) {
		super(settings);
		final SeriesFactory sfac = settings.getChartData().getSeriesFactory();
		this.main = sfac.createSeries(this, LwmaProperty.getInstance().getOutputSeriesProperty(LwmaProperty.OUTPUT_SERIES_MAIN));
		// Publishes main under its property's code; it is the study's only output.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	
	@Override
	public void clearData() {
		this.main.clear();
	}
	
	public Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		// Uses the parent study's timestamps instead of keeping its own.
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		IndicatorAlgo.LWMA.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}


	@Override
	public void updateData(boolean newDataPoint) {
		// newDataPoint true appends the average for the newest bar, and false replaces the latest
		// value.
		IndicatorAlgo.LWMA.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.main, 0, newDataPoint);
	}
	
}
