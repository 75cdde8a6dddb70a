/*
 * Holds ZS indicator output for one settings value, with instances shared through a cache keyed by
 * those settings and a single main output series. rebuildData recomputes the series from the
 * settings' source closes, period and deviation. updateData passes a skip of 0 and a clone flag to
 * recompute just one point. Timestamps come from the parent study, and release removes this
 * instance from the cache, so a later getInstance with the same settings builds a new one.
 */
package com.veldefen.atas.framework.markets.studies.zs;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Zs extends StudyData<ZsSettings> {
	
	public static final StudyDataCache<ZsSettings, Zs> INSTANCES_CACHE = new StudyDataCache<ZsSettings, Zs>() {

		@Override
		public Zs buildStudyData(ZsSettings settings) {
			return new Zs(settings);
		}
		
	};
	
	public static final Zs getInstance(ZsSettings settings) {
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
	
	/**
	* Timestamps series for the instances data, taken from the parent study of the settings
	* 
	* @return the timestamps of the parent study
	*/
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
		IndicatorAlgo.ZS.compute(getSettings().getSourceCloses(), 
								 getSettings().getPeriod(), 
								 getSettings().getDeviation(), main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean cloneOnFirstAppend) {
		// Skip 0 addresses the newest source point; the flag decides between appending a value and
		// overwriting the latest one.
		IndicatorAlgo.ZS.compute(getSettings().getSourceCloses(), 
								 getSettings().getPeriod(), 
								 getSettings().getDeviation(), 
								 main, 
								 0, 
								 cloneOnFirstAppend);
	}

	private Zs(ZsSettings settings) {
		super(settings);
		main = settings.getChartData().getSeriesFactory().createSeries(this, ZsProperty.getInstance().getOutputSeriesProperty(ZsProperty.OUTPUT_SERIES_MAIN));
		// Registers main under its property code so the inherited lookup by code finds it.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

}
