/*
 * Holds the single output series of the KRI study and recomputes it from the close series named in
 * its settings. Instances come from a cache keyed by settings. The private constructor is called
 * only from that cache's builder, and release removes the entry again.
 */
package com.veldefen.atas.framework.markets.studies.kri;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Kri extends StudyData<KriSettings> {

	public static final StudyDataCache<KriSettings, Kri> INSTANCES_CACHE = new StudyDataCache<KriSettings, Kri>() {

		@Override
		public Kri buildStudyData(final KriSettings argSettings) {
			return new Kri(argSettings);
		}

	};

	public static final Kri getInstance(final KriSettings argSettings) {
		return Kri.INSTANCES_CACHE.get(argSettings);
	}
	
	public final ModifiableSeries main;
	
	private Kri(final KriSettings argSettings) {
		super(argSettings);
		
		// Registers the new series under its property code so it can be found among the study's
		// outputs.
		this.main = argSettings.getChartData().getSeriesFactory().createSeries(this, KriProperty.getInstance().getOutputSeriesProperty(KriProperty.OUTPUT_SERIES_MAIN));
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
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
	
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		// Full recompute that replaces everything in main. updateData instead works only on index
		// 0, appending a value when argAddNew is true and otherwise overwriting the latest one.
		IndicatorAlgo.KRI.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.main);
	}
	
	@Override
	public void release() {
		Kri.INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(final boolean argAddNew) {
		IndicatorAlgo.KRI.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.main, 0, argAddNew);
	}
	
}
