/*
 * Produces the weighted moving average line of a study. One instance per settings object is kept
 * in a cache, and its single output series is created through the chart's series factory.
 * rebuildData recomputes the whole line from the settings' closes and period, while updateData
 * recomputes only index 0, either appending or overwriting.
 */
package com.veldefen.atas.framework.markets.studies.wma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Wma extends StudyData<WmaSettings> {
	
	/**
	 * Instances are built only when the cache has no entry for the settings; release removes the
	 * entry, so a later getInstance builds a fresh object.
	 */
	public static final StudyDataCache<WmaSettings, Wma> INSTANCES_CACHE = new StudyDataCache<WmaSettings, Wma>() {

		@Override
		public Wma buildStudyData(final WmaSettings settings) {
			return new Wma(settings);
		}

	};
	
	public static final Wma getInstance(final WmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	private Wma(final WmaSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, WmaProperty.getInstance().getOutputSeriesProperty(WmaProperty.OUTPUT_SERIES_MAIN));
		// Registering under the property's code is what lists main among the study's outputs.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	public final Series getMain() {
		return this.main;
	}
	
	@Override
	public void clearData() {
		this.main.clear();
	}

	/*
	 * Publicly available methods
	 */
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	/*
	 * Redefinition of methods from StudyData
	 */
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Full recompute: the algorithm clears main before refilling it.
		IndicatorAlgo.WMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean append) {
		IndicatorAlgo.WMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, append);
	}

}
