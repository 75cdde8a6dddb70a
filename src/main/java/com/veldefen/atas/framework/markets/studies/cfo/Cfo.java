/*
 * Exposes one oscillator output series for a chart, computed from a source close series by
 * IndicatorAlgo.CFO and shared per settings through a static cache. A rebuild recomputes every
 * value, while updateData recomputes only the latest bar and either appends it or overwrites it. A
 * second, unregistered series, tempSma, keeps the intermediate moving average between calls.
 * Timestamps are not stored here; they come from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.Series;

public class Cfo extends StudyData<CfoSettings> {

	/**
	 * Its buildStudyData hook is the only caller of the private constructor, so instances are
	 * created only through getInstance.
	 */
	public static final StudyDataCache<CfoSettings, Cfo> INSTANCES_CACHE = new StudyDataCache<CfoSettings, Cfo>() {
		@Override
		public Cfo buildStudyData(CfoSettings settings) {
			return new Cfo(settings);
		}
	};
	public static final Cfo getInstance(CfoSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries tempSma;
	public final ModifiableSeries main;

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
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.CFO.compute(getSettings().getSourceCloses(), 
				getSettings().getMaPeriod(), 
				getSettings().getRegrPeriod(),
				tempSma,
				main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean newBar) {
		IndicatorAlgo.CFO.compute(getSettings().getSourceCloses(), 
				getSettings().getMaPeriod(), 
				getSettings().getRegrPeriod(),
				tempSma,
				main,
				0, 
				newBar);
	}
	
	private Cfo(CfoSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		// Created with a null series property and never put into outputSeriesByCode, so only main
		// can be looked up by code.
		tempSma = seriesFactory.createSeries(this, null);
		main = seriesFactory.createSeries(this, CfoProperty.getInstance().getOutputSeriesProperty(CfoProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
}
