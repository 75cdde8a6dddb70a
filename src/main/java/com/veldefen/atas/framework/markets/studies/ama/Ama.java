/*
 * Exposes AMA values for one settings object as a cached study. getInstance returns the instance
 * INSTANCES_CACHE holds for the settings, and the cache's buildStudyData override calls the
 * private constructor. That constructor creates the single output series and registers it under
 * its code. rebuildData recomputes the whole series from the closes with the three periods,
 * updateData works on the newest position only, and release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.ama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Ama extends StudyData<AmaSettings> {

	public static final StudyDataCache<AmaSettings, Ama> INSTANCES_CACHE = new StudyDataCache<AmaSettings, Ama>() {

		@Override
		public Ama buildStudyData(final AmaSettings settings) {
			return new Ama(settings);
		}

	};

	public static final Ama getInstance(final AmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	/**
	 * Constructor
	 */
	private Ama(final AmaSettings settings) {
		super(settings);

		this.main = settings.getChartData().getSeriesFactory().createSeries(this, AmaProperty.getInstance().getOutputSeriesProperty(AmaProperty.OUTPUT_SERIES_MAIN));

		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	/**
	 * Returns the output typed as ModifiableSeries, so callers can alter it directly.
	 */
	public final ModifiableSeries getMain() {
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
		IndicatorAlgo.AMA.compute(getSettings().getSourceCloses(), getSettings().getAmaPeriod(), getSettings().getFastSCPeriod(), getSettings().getSlowSCPeriod(), this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean isNewBar) {
		// Index 0 is the newest close, and isNewBar selects between appending a value and
		// replacing the latest one.
		IndicatorAlgo.AMA.compute(getSettings().getSourceCloses(), getSettings().getAmaPeriod(), getSettings().getFastSCPeriod(), getSettings().getSlowSCPeriod(), this.main, 0, isNewBar);
	}

}
