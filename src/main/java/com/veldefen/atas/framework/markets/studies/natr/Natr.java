/*
 * Wraps the NATR algorithm as cached chart study data. getInstance returns the cache's entry for a
 * settings object, building one through the private constructor on a miss, and release removes
 * that entry. The constructor creates the single main output series and registers it under its
 * property code. rebuildData refills it from the full highs, lows and closes, while updateData
 * computes only index 0 and either appends it or overwrites the latest value.
 */
package com.veldefen.atas.framework.markets.studies.natr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Normalized Average True range
 */
public class Natr extends StudyData<NatrSettings> {

	/**
	 * Cache factory; because the constructor is private, new instances come only from here.
	 */
	public static final StudyDataCache<NatrSettings, Natr> INSTANCES_CACHE = new StudyDataCache<NatrSettings, Natr>() {
		@Override
		public Natr buildStudyData(NatrSettings settings) {
			return new Natr(settings);
		}
	};

	public static final Natr getInstance(NatrSettings settings) {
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
		// Timestamps are delegated to the parent study rather than kept in this object.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.NATR.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean isNewBar) {
		IndicatorAlgo.NATR.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				getSettings().getPeriod(), main, 0, isNewBar);
	}

	private Natr(NatrSettings settings) {
		super(settings);
		// The series is registered by its property code so lookups by output code find it.
		main = settings.getChartData().getSeriesFactory()
				.createSeries(this, NatrProperty.getInstance().getOutputSeriesProperty(NatrProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

}
