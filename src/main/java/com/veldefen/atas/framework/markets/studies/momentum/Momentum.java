/*
 * Holds the momentum study's single output series for one settings object and fills it through
 * IndicatorAlgo.MOM. Instances come from a shared cache keyed by settings, so callers go through
 * getInstance and call release to drop the cached entry. rebuildData recomputes the whole series,
 * while updateData recomputes only index 0, adding a value for a new bar or overwriting the latest
 * one.
 */
package com.veldefen.atas.framework.markets.studies.momentum;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Momentum extends StudyData<MomentumSettings> {
	/**
	 * Factory hook the cache uses to build an instance; the constructor is private, so this is the
	 * only way an instance is created from outside the class body.
	 */
	public final static StudyDataCache<MomentumSettings, Momentum> INSTANCES_CACHE = new StudyDataCache<MomentumSettings, Momentum>() {
		@Override
		public Momentum buildStudyData(MomentumSettings settings) {
			return new Momentum(settings);
		}
	};

	public final static Momentum getInstance(final MomentumSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	// Output series:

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

	// Output series end.

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.MOM.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		Momentum.INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(boolean newValue) {
		// Index 0 is where the full rebuild ends, so an update touches only the newest value: true
		// appends it, false replaces the last one.
		IndicatorAlgo.MOM.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), main, 0, newValue);
	}

	private Momentum(final MomentumSettings settings) {
		super(settings);

		// Output series:
		main = settings.getChartData().getSeriesFactory().createSeries(this, MomentumProperty.getInstance().getOutputSeriesProperty(MomentumProperty.OUTPUT_SERIES_MAIN));
		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
		// Output series end.
	}
}
