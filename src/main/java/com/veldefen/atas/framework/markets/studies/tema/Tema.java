/*
 * Builds and holds the TEMA output series for one settings object, and shares one instance per
 * settings through a cache. The three intermediate series and the main output are passed to
 * IndicatorAlgo.TEMA. rebuildData recomputes everything from the source closes, while updateData
 * refreshes only the latest point, appending or overwriting according to its flag. Only main is
 * registered by code in outputSeriesByCode, so the intermediate series are not exposed that way.
 * release drops the instance from the cache, and a later getInstance call then builds a new one.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Tema extends StudyData<TemaSettings> {
	
	/**
	 * The cache calls this factory when it holds no instance for the given settings; the
	 * constructor is private, so getInstance is the only way to obtain an instance.
	 */
	public static final StudyDataCache<TemaSettings, Tema> INSTANCES_CACHE = new StudyDataCache<TemaSettings, Tema>() {
		@Override
		public Tema buildStudyData(TemaSettings settings) {
			return new Tema(settings);
		}
	};
	
	public static final Tema getInstance(final TemaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	public final ModifiableSeries tempMaeFirst; // intermediate series used by the calculation
	public final ModifiableSeries tempMaeSecond;
	public final ModifiableSeries tempMaeThird;
	
	private Tema(final TemaSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		this.main = seriesFactory.createSeries(this, TemaProperty.getInstance().getOutputSeriesProperty(TemaProperty.OUTPUT_SERIES_MAIN));
		
		// Each of these is created with a null series property and never added to
		// outputSeriesByCode, and each feeds the next EMA stage.
		this.tempMaeFirst = seriesFactory.createSeries(this, null);
		this.tempMaeSecond = seriesFactory.createSeries(this, null);
		this.tempMaeThird = seriesFactory.createSeries(this, null);
		
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	@Override
	public void clearData() {
		main.clear();
	}
	
	public final Series getMain() {
		return main;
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
		IndicatorAlgo.TEMA.compute(getSettings().getSourceCloses(), getSettings().getSmoothFactor(), getSettings().getPeriod(), 
									tempMaeFirst,tempMaeSecond,tempMaeThird,this.main);
	}
	
	@Override
	public void release() {
		Tema.INSTANCES_CACHE.remove(getSettings());
	}
	
	@Override
	public void updateData(boolean isNative) {
		
		// Uses position 0 and passes isNative as the append flag: true adds a new value, false
		// replaces the latest one.
		IndicatorAlgo.TEMA.compute(getSettings().getSourceCloses(), getSettings().getSmoothFactor(),getSettings().getPeriod(), 
									tempMaeFirst,tempMaeSecond,tempMaeThird, this.main,0,isNative);
		
		
	}
	
}
