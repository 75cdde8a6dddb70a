/*
 * Provides a percent rate-of-change series computed from a closes series, keeping one instance per
 * settings object in a static cache. The constructor creates the output series through the chart's
 * series factory and registers it under its code. rebuildData refills that series from scratch,
 * while updateData recomputes only the newest bar; both go through IndicatorAlgo.ROCP. Time stamps
 * come from the parent study, and release drops this instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.rocp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Rocp extends StudyData<RocpSettings> {

	public static final StudyDataCache<RocpSettings,Rocp> INSTANCES_CACHE = new StudyDataCache<RocpSettings,Rocp>(){
		@Override
		public Rocp buildStudyData (RocpSettings settings){
			return new Rocp(settings);
		}
	};

	public static final Rocp getInstance(RocpSettings settings){
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	private Rocp(RocpSettings settings) {
		super(settings);
		this.main = settings.getChartData().getSeriesFactory().createSeries(this, RocpProperty.getInstance().getOutputSeriesProperty(RocpProperty.OUTPUT_SERIES_MAIN) );
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public void clearData() {
		this.main.clear();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.ROCP.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	@Override
	public void updateData(boolean createNewValues) {
		// Works on bar 0 only; createNewValues chooses between appending a value and overwriting
		// the latest one.
		IndicatorAlgo.ROCP.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, createNewValues);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

}
