/*
 * Provides a ratio rate-of-change series computed from a closes series, keeping one instance per
 * settings object in a static cache. The constructor creates the output series through the chart's
 * series factory and registers it under its code. rebuildData refills that series from scratch,
 * while updateData recomputes only the newest bar; both go through IndicatorAlgo.ROCR. Time stamps
 * come from the parent study, and release drops this instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.rocr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Rocr extends StudyData<RocrSettings> {

	public static final StudyDataCache<RocrSettings,Rocr> INSTANCES_CACHE = new StudyDataCache<RocrSettings,Rocr>(){
		@Override
		public Rocr buildStudyData (RocrSettings settings){
			return new Rocr(settings);
		}
	};

	public static final Rocr getInstance(RocrSettings settings){
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	private Rocr(RocrSettings settings) {
		super(settings);
		this.main = settings.getChartData().getSeriesFactory().createSeries(this, RocrProperty.getInstance().getOutputSeriesProperty(RocrProperty.OUTPUT_SERIES_MAIN) );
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
		IndicatorAlgo.ROCR.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	@Override
	public void updateData(boolean createNewValues) {
		// Works on bar 0 only; createNewValues chooses between appending a value and overwriting
		// the latest one.
		IndicatorAlgo.ROCR.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, createNewValues);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

}
