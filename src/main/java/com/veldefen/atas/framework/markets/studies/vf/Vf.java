/*
 * Computes and stores one indicator line from the highs, lows, closes and volumes held in its
 * settings, together with four working series that carry state from bar to bar. The constructor is
 * private, so instances come from getInstance through a static cache keyed by the settings, and
 * release drops that entry. rebuildData recomputes every series from scratch, while updateData
 * recomputes only point 0, appending or overwriting. Only main is registered as an output. The
 * four temp series are used only to feed the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Vf extends StudyData<VfSettings> {
	
	/**
	 * The anonymous subclass supplies buildStudyData, the only place that calls the private
	 * constructor.
	 */
	public static final StudyDataCache<VfSettings, Vf> INSTANCES_CACHE = new StudyDataCache<VfSettings, Vf>() {
		
		@Override
		public Vf buildStudyData(VfSettings settings) {
			return new Vf(settings);
		}
		
	};
	
	public static final Vf getInstance(VfSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	public final ModifiableSeries tempHL3;
	public final ModifiableSeries tempDm;
	public final ModifiableSeries tempCurrentTrend;
	public final ModifiableSeries tempCm;

	private Vf(VfSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		main =  seriesFactory.createSeries(this, VfProperty.getInstance().getOutputSeriesProperty(VfProperty.OUTPUT_SERIES_MAIN));
		// Temp series get a null property and are never put in outputSeriesByCode, so only main is
		// visible by code.
		tempHL3 = seriesFactory.createSeries(this, null);
		tempDm = seriesFactory.createSeries(this, null);
		tempCurrentTrend = seriesFactory.createSeries(this, null);
		tempCm = seriesFactory.createSeries(this, null);
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
	
	@Override
	public void clearData() {
		// The temp series are cleared too, because the next incremental update reads their earlier
		// values.
		main.clear();
		tempHL3.clear();
		tempDm.clear();
		tempCurrentTrend.clear();
		tempCm.clear();
	}
	
	public Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps come from the parent study; this study builds no time axis of its own.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Full recompute: VfAlgo clears all five series and replays every usable point.
		IndicatorAlgo.VF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getSourceVolumes(), tempHL3, tempDm, tempCurrentTrend, tempCm, main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean newValue) {
		// Only point 0 is computed. true appends a new value to each series, and false replaces
		// the latest one.
		IndicatorAlgo.VF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getSourceVolumes(), tempHL3, tempDm, tempCurrentTrend, tempCm, main, 0, newValue);
	}

}
