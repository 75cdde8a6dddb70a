/*
 * Publishes one output series, main, filled by IndicatorAlgo.ASI from the open, high, low and
 * close series held in the settings. Instances are kept in a shared cache that getInstance reads
 * for the given settings, backed by buildStudyData. release removes the instance from that cache.
 * rebuildData recomputes the whole series, while updateData only appends or rewrites the latest
 * value, so it relies on the earlier values already being present.
 */
package com.veldefen.atas.framework.markets.studies.asi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Asi extends StudyData<AsiSettings>{
	
	/**
	 * Creates an Asi through the private constructor when the cache has to supply a new instance
	 * for the requested settings.
	 */
	public final static StudyDataCache<AsiSettings, Asi> INSTANCES_CACHE = new StudyDataCache<AsiSettings, Asi>(){
		@Override
		public Asi buildStudyData(AsiSettings settings) {
			return new Asi(settings);
		}
	};
	public static final Asi getInstance(final AsiSettings settings){
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	private Asi(final AsiSettings settings){
		super(settings);
		this.main = settings.getChartData().getSeriesFactory().createSeries(this, AsiProperty.getInstance().getOutputSeriesProperty(AsiProperty.OUTPUT_SERIES_MAIN));
		// Puts main into the output map under its property code, which is the code AsiProperty
		// declares for OUTPUT_SERIES_MAIN.
		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.ASI.compute(this.getSettings().getSourceOpens(),
								  this.getSettings().getSourceHighs(),
								  this.getSettings().getSourceLows(),
								  this.getSettings().getSourceCloses(),
								  this.getSettings().getLimitMove(),
								  this.main);
	}
	
	@Override
	public boolean isEmpty() {
		return (this.main.isEmpty());
	}
	@Override
	public void clearData() {
		this.main.clear();
	}
	@Override
	public void updateData(final boolean append) {
		IndicatorAlgo.ASI.compute(this.getSettings().getSourceOpens(),
				  this.getSettings().getSourceHighs(),
				  this.getSettings().getSourceLows(),
				  this.getSettings().getSourceCloses(),
				  this.getSettings().getLimitMove(),
				  this.main,
				  0,
				  append);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public final Series getTimeStamps() {
		return (this.getSettings().getParentStudy().getTimeStamps());
	}
	
	public final Series getMain() {
		return (this.main);
	}
}
