/*
 * Keeps one Elder Ray result per ElderRaySettings in INSTANCES_CACHE, holding bear and bull output
 * series and one scratch series for the moving average. The series come from the chart's series
 * factory, and only the outputs are registered by code. rebuildData recomputes all bars from
 * highs, lows and closes through IndicatorAlgo.ER. updateData recomputes only index 0, and release
 * removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.elderray;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class ElderRay extends StudyData<ElderRaySettings> {

	/**
	 * Builds an ElderRay only on a cache miss for the given settings; getInstance is the only way
	 * in, since the constructor is private.
	 */
	public static final StudyDataCache<ElderRaySettings, ElderRay> INSTANCES_CACHE = new StudyDataCache<ElderRaySettings, ElderRay>() {

		@Override
		public ElderRay buildStudyData(ElderRaySettings studySettings) {
			return new ElderRay(studySettings);
		}
	};

	public static final ElderRay getInstance(ElderRaySettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	private ElderRay(ElderRaySettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		//tmp
		this.tempMae = seriesFactory.createSeries(this, null);
		
		//output
		this.bear = seriesFactory.createSeries(this, ElderRayProperty.getInstance().getOutputSeriesProperty(ElderRayProperty.OUTPUT_SERIES_BEAR));
		this.bull = seriesFactory.createSeries(this, ElderRayProperty.getInstance().getOutputSeriesProperty(ElderRayProperty.OUTPUT_SERIES_BULL));

		this.outputSeriesByCode.put(this.bear.getSeriesProperty().getCode(), this.bear);
		this.outputSeriesByCode.put(this.bull.getSeriesProperty().getCode(), this.bull);
	}

	//tmp series 
	public final ModifiableSeries tempMae;
	
	//output series
	public final ModifiableSeries bear;
	public final ModifiableSeries bull;

	@Override
	public void clearData() {
		this.tempMae.clear();
		
		this.bull.clear();
		this.bear.clear();
	}

	public final Series getBear() {
		return this.bear;
	}

	public final Series getBull() {
		return this.bull;
	}
	
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return (
					this.bull.isEmpty() &&
			  		this.bear.isEmpty()
				);
	}

	/**
	 * The full compute clears bear, bull and tempMae itself, so this needs no clearData call
	 * first.
	 */
	@Override
	public void rebuildData() {
		IndicatorAlgo.ER.compute(
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				this.tempMae,
				this.bear,
				this.bull);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	/**
	 * Index 0 is the newest bar: a complete bar appends new values, while an incomplete one
	 * overwrites the latest values.
	 */
	@Override
	public void updateData(boolean isCompleteBar) {
		IndicatorAlgo.ER.compute(
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				this.tempMae,
				this.bear,
				this.bull,
				0,
				isCompleteBar);
	}
}
