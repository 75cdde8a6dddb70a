/*
 * Computes the balance-of-power study for a chart: one output series, main, filled from the open,
 * high, low and close series held by BopSettings. Instances are shared per settings through
 * INSTANCES_CACHE, so callers obtain them with getInstance and hand them back with release.
 * rebuildData recomputes the whole series, while updateData works only on the newest point, adding
 * one when appendedValues is true and overwriting the latest otherwise.
 */
package com.veldefen.atas.framework.markets.studies.bop;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Bop extends StudyData<BopSettings> {

	/**
	 * Builds a new Bop only when the cache holds none for the given settings; the constructor is
	 * private, so this cache and getInstance are the only way to create one.
	 */
	public static final StudyDataCache<BopSettings, Bop> INSTANCES_CACHE = new StudyDataCache<BopSettings, Bop>() {
		@Override
		public Bop buildStudyData(BopSettings settings) {
			return new Bop(settings);
		}
	};
	
	/*
	 * Fields
	 */
	public final ModifiableSeries main;

	/*
	 * Constructors
	 */
	public static final Bop getInstance(BopSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	/*
	 * Public Methods
	 */
	@Override
	public void clearData() {
		main.clear();
	}
	
	/*
	 * Getters and Setters
	 */
	public final Series getMain() {
		return this.main;
	}
	
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}
	
	/*
	 * Superclass Extensions
	 */
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.BOP.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean appendedValues) {
		IndicatorAlgo.BOP.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), this.main, 0, appendedValues);
	}

	/*
	 * Private Constructors
	 */
	private Bop(final BopSettings settings) {
		super(settings);
		this.main = settings.getChartData().getSeriesFactory().createSeries(this, BopProperty.getInstance().getOutputSeriesProperty("main"));
		
		// Registers main under its series code so it can be found by code among this study's
		// outputs.
		Bop.this.outputSeriesByCode.put(Bop.this.main.getSeriesProperty().getCode(), Bop.this.main);
	}
}
