/*
 * Exposes ALMA values for one settings object as a cached study. getInstance returns the instance
 * INSTANCES_CACHE holds for those settings, and the cache's buildStudyData override calls the
 * private constructor. That constructor creates the single output series and registers it under
 * its code. rebuildData recomputes the whole series from the settings' closes, updateData touches
 * only the newest position, release drops the instance from the cache, and timestamps come from
 * the parent study.
 */
package com.veldefen.atas.framework.markets.studies.alma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Alma extends StudyData<AlmaSettings> {

	public static final StudyDataCache<AlmaSettings, Alma> INSTANCES_CACHE = new StudyDataCache<AlmaSettings, Alma>() {

		@Override
		public Alma buildStudyData(final AlmaSettings settings) {
			return new Alma(settings);
		}

	};

	public static final Alma getInstance(final AlmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	/**
	 * Constructor
	 */
	private Alma(final AlmaSettings settings) {
		super(settings);

		this.main = settings.getChartData().getSeriesFactory().createSeries(this, AlmaProperty.getInstance().getOutputSeriesProperty(AlmaProperty.OUTPUT_SERIES_MAIN));

		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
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
		IndicatorAlgo.ALMA.compute(getSettings().getSourceCloses(), getSettings().getSigma(), getSettings().getOffset(), getSettings().getWindowSize(), this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean isNewBar) {
		// Shift 0 is the newest close, and isNewBar picks between appending a value and
		// overwriting the latest one.
		IndicatorAlgo.ALMA.compute(getSettings().getSourceCloses(), getSettings().getSigma(), getSettings().getOffset(), getSettings().getWindowSize(), this.main, 0, isNewBar);
	}

}
