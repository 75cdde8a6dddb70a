/*
 * Keeps one CMO output series, main, for a single CmoSettings and fills it from the settings'
 * close series through IndicatorAlgo.CMO. Instances are shared through INSTANCES_CACHE, which is
 * looked up by the settings object, so getInstance is the entry point and release drops the entry.
 * rebuildData recomputes all history, while updateData reworks only the newest bar, so a rebuild
 * must come first to fill the up and down series that the window sums read.
 */
package com.veldefen.atas.framework.markets.studies.cmo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cmo extends StudyData<CmoSettings> {

	/**
	 * On a miss the cache calls buildStudyData, which is the one place the private constructor is
	 * called.
	 */
	public static final StudyDataCache<CmoSettings, Cmo> INSTANCES_CACHE = new StudyDataCache<CmoSettings, Cmo>() {
		@Override
		public Cmo buildStudyData(CmoSettings studySettings) {
			return new Cmo(studySettings);
		}
	};
	
	public static final Cmo getInstance(CmoSettings studySettings) {
		return INSTANCES_CACHE.get(studySettings);
	}

	public final ModifiableSeries main;
	/**
	 * tempUp and tempDown receive one gain and one loss for each price step, and each bar sums
	 * their newest period values.
	 */
	public final ModifiableSeries tempUp;
	public final ModifiableSeries tempDown;

	@Override
	public void clearData() {
		// Only main is cleared here, and the temporary series keep their values until the next
		// rebuildData clears all three.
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
		IndicatorAlgo.CMO.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), tempUp, tempDown, main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}
	
	@Override
	public void updateData(boolean latestBarClosed){
		// Index 0 is the newest bar. A closed bar appends to all three series, and an open one
		// overwrites their latest values in place.
		IndicatorAlgo.CMO.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), tempUp, tempDown, main, 0, latestBarClosed);
	}
	
	private Cmo(CmoSettings studySettings) {
		super(studySettings);
		final SeriesFactory seriesFactory = studySettings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, CmoProperty.getInstance().getOutputSeriesProperty(CmoProperty.OUTPUT_SERIES_MAIN));
		// Temporary series
		this.tempUp = seriesFactory.createSeries(this, null);
		this.tempDown = seriesFactory.createSeries(this, null);
		// Fill caches
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
}
