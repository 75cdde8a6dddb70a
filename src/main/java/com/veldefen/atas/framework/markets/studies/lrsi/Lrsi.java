/*
 * Holds the output and working series of one LRSI study per settings object and fills them through
 * IndicatorAlgo.LRSI. Instances are shared through a cache keyed by settings, and release drops
 * the entry. rebuildData recomputes everything from the source closes, while updateData recomputes
 * only the newest bar at index 0. The four temp series carry the filter state from bar to bar, so
 * they must stay in step with main, and clearData empties all five together.
 */
package com.veldefen.atas.framework.markets.studies.lrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Lrsi extends StudyData<LrsiSettings> {

	/**
	 * Supplies the constructor to the cache, which is the only way to create an Lrsi because the
	 * constructor is private.
	 */
	public static final StudyDataCache<LrsiSettings, Lrsi> INSTANCES_CACHE = new StudyDataCache<LrsiSettings, Lrsi>() {
		@Override
		public Lrsi buildStudyData(final LrsiSettings settings) {
			return new Lrsi(settings);
		}
	};
	
	public static final Lrsi getInstance(final LrsiSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	/**
	 * Only this series is published in outputSeriesByCode; the temp series are created without a
	 * series property and stay internal.
	 */
	public final ModifiableSeries main;
	
	//internal intermediate results
	public final ModifiableSeries tempL0;
	public final ModifiableSeries tempL1;
	public final ModifiableSeries tempL2;
	public final ModifiableSeries tempL3;
		
	
	private Lrsi(LrsiSettings settings) {
		super(settings);
		final SeriesFactory sfac = settings.getChartData().getSeriesFactory();
		this.main = sfac.createSeries(this, LrsiProperty.getInstance().getOutputSeriesProperty(LrsiProperty.OUTPUT_SERIES_MAIN));
		// A null property leaves these as unpublished buffers that hold each bar's four filter
		// stages for the next bar's recursion.
		this.tempL0 = sfac.createSeries(this, null);
		this.tempL1 = sfac.createSeries(this, null);
		this.tempL2 = sfac.createSeries(this, null);
		this.tempL3 = sfac.createSeries(this, null);
		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), this.main);
	}
	
	
	@Override
	public void clearData() {
		this.main.clear();
		this.tempL0.clear();
		this.tempL1.clear();
		this.tempL2.clear();
		this.tempL3.clear();
	}
	
	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		// Uses the parent study's timestamps rather than keeping its own.
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		// The seven-argument form clears all five series and replays every bar from oldest to
		// newest.
		IndicatorAlgo.LRSI.compute(this.getSettings().getSourceCloses(), this.getSettings().getGama(), this.tempL0, this.tempL1, this.tempL2, this.tempL3, this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}


	@Override
	public void updateData(boolean newDataPoint) {
		// newDataPoint true appends a value to each series, while false overwrites the latest, so
		// a still-forming bar can be recomputed repeatedly.
		IndicatorAlgo.LRSI.compute(this.getSettings().getSourceCloses(), this.getSettings().getGama(), this.tempL0, this.tempL1, this.tempL2, this.tempL3, this.main, 0, newDataPoint);
	}
	
}
