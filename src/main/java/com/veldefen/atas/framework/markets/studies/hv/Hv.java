/*
 * Holds one historical-volatility output series for a settings object and fills it from the
 * settings' close series through IndicatorAlgo.HV. Instances are shared per settings through
 * INSTANCES_CACHE: getInstance looks one up there, the cache builds a new one with the private
 * constructor when needed, and release removes it. rebuildData clears and recomputes the whole
 * series, while updateData recomputes only at source index 0.
 */
package com.veldefen.atas.framework.markets.studies.hv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Hv extends StudyData<HvSettings> {
	
	/**
	 * buildStudyData is the only caller of the private constructor in this file, so instances are
	 * created through the cache.
	 */
	public static final StudyDataCache<HvSettings, Hv> INSTANCES_CACHE = new StudyDataCache<HvSettings, Hv>() {
		@Override
		public Hv buildStudyData(final HvSettings settings) {
			return new Hv(settings);
		}
	};
	
	public final ModifiableSeries main;
	
	public static final Hv getInstance(final HvSettings settings) {
		return Hv.INSTANCES_CACHE.get(settings);
	}
	
	private Hv(final HvSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, HvProperty.getInstance().getOutputSeriesProperty(HvProperty.OUTPUT_SERIES_MAIN));
		
		// Registers the series under its property code so callers can find it by the "main" output
		// name.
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
		// Uses the parent study's time stamps, so output points are matched against that study's
		// bars.
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		IndicatorAlgo.HV.compute(
			this.getSettings().getSourceCloses(), 
			this.getSettings().getPeriod(), 
			this.main
		);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(final boolean force) {
		// Passes force as the append flag: true adds a new value, false overwrites the latest
		// output value.
		IndicatorAlgo.HV.compute(
			this.getSettings().getSourceCloses(), 
			this.getSettings().getPeriod(), 
			this.main,
			0,
			force
		);
	}
}
