/*
 * Keeps one output series, main, equal to a short-period EMA minus a long-period EMA of a series
 * that IndicatorAlgo.AD derives from the settings' closes, highs, lows and volumes. Instances are
 * shared through INSTANCES_CACHE, which is looked up by the settings, so getInstance is the entry
 * point and release removes the entry. The two smoothing factors are fixed at construction and
 * passed to every compute call. rebuildData recomputes all history, while updateData reworks only
 * the newest bar, so a rebuild must fill the three temporary series first.
 */
package com.veldefen.atas.framework.markets.studies.co;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Co extends StudyData<CoSettings> {

	public static final StudyDataCache<CoSettings, Co> INSTANCES_CACHE = new StudyDataCache<CoSettings, Co>() {
		@Override
		public Co buildStudyData(CoSettings studySettings) {
			return new Co(studySettings);
		}
	};
	
	public static final Co getInstance(CoSettings studySettings) {
		return INSTANCES_CACHE.get(studySettings);
	}

	public final ModifiableSeries main;
	public final ModifiableSeries tempAcd;
	public final ModifiableSeries tempMae3;
	public final ModifiableSeries tempMae10;
	
	/**
	 * The smoothing factor is 2 / (period + 1). The default long period 10 gives 2/11 ≈ 0.1818.
	 */
	public final double longSmoothFactor;
	/**
	 * The default short period 3 gives 2/4 = 0.5.
	 */
	public final double shortSmoothFactor;
	

	@Override
	public void clearData() {
		// Only main is cleared here, and the temporary series are cleared by the next rebuildData.
		main.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Arguments follow CoAlgo.compute, which takes tempMae10 before tempMae3. Swapping them
		// would subtract the averages the other way round.
		IndicatorAlgo.CO.compute(
				getSettings().getSourceCloses(), 
				getSettings().getSourceHighs(), 
				getSettings().getSourceLows(),
				getSettings().getSourceVolumes(), 
				getSettings().getLongPeriod(), 
				this.longSmoothFactor,
				getSettings().getShortPeriod(), 
				this.shortSmoothFactor,
				this.tempAcd, 
				this.tempMae10, 
				this.tempMae3,
				this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean latestBarClosed){
		// Index 0 targets the newest bar, and latestBarClosed chooses between appending and
		// overwriting the latest values.
		IndicatorAlgo.CO.compute(
				getSettings().getSourceCloses(), 
				getSettings().getSourceHighs(), 
				getSettings().getSourceLows(),
				getSettings().getSourceVolumes(), 
				getSettings().getLongPeriod(), 
				this.longSmoothFactor,
				getSettings().getShortPeriod(), 
				this.shortSmoothFactor,
				this.tempAcd, 
				this.tempMae10, 
				this.tempMae3,
				this.main,
				0, latestBarClosed);
	}
	
	
	private Co(CoSettings studySettings) {
		super(studySettings);
		final SeriesFactory seriesFactory = studySettings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, CoProperty.getInstance().getOutputSeriesProperty(CoProperty.OUTPUT_SERIES_MAIN));
		//Temporary series
		this.tempAcd = seriesFactory.createSeries(this, null);
		this.tempMae10 = seriesFactory.createSeries(this, null);
		this.tempMae3 = seriesFactory.createSeries(this, null);
		
		// Fill caches
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
		// 2.0d keeps the division in floating point. With an integer 2 it would truncate to 0 for
		// periods of 2 and more.
		this.longSmoothFactor = 2.0d / (studySettings.getLongPeriod() + 1);
		this.shortSmoothFactor = 2.0d / (studySettings.getShortPeriod() + 1);
	}
	
}
