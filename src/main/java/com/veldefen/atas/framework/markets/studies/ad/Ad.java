/*
 * Ad keeps one output series computed by IndicatorAlgo.AD from the close, high, low and volume
 * series held by its AdSettings. Instances are shared through a cache keyed by settings, so
 * getInstance returns the same object for equal settings until release drops the entry.
 * rebuildData recomputes the whole series, and updateData recomputes only the newest point.
 * Timestamps come from the settings' parent study rather than from this object.
 */
package com.veldefen.atas.framework.markets.studies.ad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ad extends StudyData<AdSettings> {
	/**
	 * The private constructor leaves this anonymous cache subclass as the only place that builds
	 * an Ad.
	 */
	public final static StudyDataCache<AdSettings,Ad> INSTANCES_CACHE = new StudyDataCache<AdSettings,Ad>() {
		@Override
		public Ad buildStudyData(AdSettings settings) {
			return new Ad(settings);
		}
	};
	
	public final static Ad getInstance(AdSettings settings) {
		return Ad.INSTANCES_CACHE.get(settings);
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
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.AD.compute(
				this.getSettings().getSourceCloses(),
				this.getSettings().getSourceHighs(),
				this.getSettings().getSourceLows(),
				this.getSettings().getSourceVolumes(),
				this.main
				);
	}

	@Override
	public void release() {
		// After removal, the next getInstance with these settings builds and computes a new Ad
		// instead of returning this one.
		Ad.INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(boolean open) {
		// Position 0 targets the newest bar: open true appends a value for a newly opened bar, and
		// open false overwrites the latest value for a bar still forming.
		IndicatorAlgo.AD.compute(
				this.getSettings().getSourceCloses(),
				this.getSettings().getSourceHighs(),
				this.getSettings().getSourceLows(),
				this.getSettings().getSourceVolumes(),
				this.main,
				0,
				open
				);
	}
	
	private Ad(AdSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this,AdProperty.getInstance().getOutputSeriesProperty(AdProperty.OUTPUT_SERIES_MAIN));
		
		// Registering under the output property's code lets lookups by code reach main.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
