/*
 * Wraps the NEF algorithm as cached study data over highs and lows. getInstance returns the
 * cache's entry for a settings object, creating it through the private constructor on a miss, and
 * release removes that entry. rebuildData refills the one main series from the whole input.
 * updateData evaluates only index 0, appending it on a new bar or overwriting the latest value
 * otherwise.
 */
package com.veldefen.atas.framework.markets.studies.nef;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Normalized Efficiency Fractal
 */
public class Nef extends StudyData<NefSettings> {

	/**
	 * This is the only construction path, since the constructor is private.
	 */
	public static final StudyDataCache<NefSettings, Nef> INSTANCES_CACHE = new StudyDataCache<NefSettings, Nef>() {
		@Override
		public Nef buildStudyData(NefSettings settings) {
			return new Nef(settings);
		}
	};

	public static final Nef getInstance(NefSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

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
		// Timestamps are delegated to the parent study rather than kept here.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.NEF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean isNewBar) {
		IndicatorAlgo.NEF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), main, 0, isNewBar);
	}

	private Nef(NefSettings settings) {
		super(settings);
		// The series is registered by its property code so lookups by output code find it.
		main = settings.getChartData().getSeriesFactory().createSeries(this, NefProperty.getInstance().getOutputSeriesProperty(NefProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

}
