/*
 * Holds the TGMA output series for one settings object and shares instances through a cache keyed
 * by settings. rebuildData recomputes the whole series with IndicatorAlgo.TGMA from the source
 * closes, period and sampling period, while updateData recomputes only position 0. Only the main
 * series is registered by code.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Tgma extends StudyData<TgmaSettings> {
	
	/**
	 * Builds an instance when the cache has none for the given settings; release removes it again.
	 */
	public static final StudyDataCache<TgmaSettings, Tgma> INSTANCES_CACHE = new StudyDataCache<TgmaSettings, Tgma>() {
		@Override
		public Tgma buildStudyData(TgmaSettings settings) {
			return new Tgma(settings);
		}
	};
	
	public static final Tgma getInstance(final TgmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	private Tgma(final TgmaSettings settings) {
		super(settings);
		// Created from the property registered under OUTPUT_SERIES_MAIN, so its code matches that
		// key.
		this.main = settings.getChartData().getSeriesFactory().createSeries(this, TgmaProperty.getInstance().getOutputSeriesProperty(TgmaProperty.OUTPUT_SERIES_MAIN));
		
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	@Override
	public void clearData() {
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
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		IndicatorAlgo.TGMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(),getSettings().getSamplingPeriod(), this.main);
	}
	
	@Override
	public void release() {
		Tgma.INSTANCES_CACHE.remove(getSettings());
	}
	
	@Override
	public void updateData(boolean isNative) {
		
		// Passes isNative as the append flag: true adds a value, false overwrites the latest one.
		IndicatorAlgo.TGMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSamplingPeriod(), this.main,0,isNative);
		
		
	}
	
}
