/*
 * Maintains the Volume Oscillator study for one settings object: instances are shared through a
 * static cache keyed by settings, each holding one visible output series and two hidden EMA work
 * series for the short and long periods. rebuildData recomputes everything from the source
 * volumes, and updateData recomputes only the newest point (shift 0). Both hand all three series
 * to the VO algorithm of IndicatorAlgo, which updates the EMA series before deriving main from
 * them.
 */
package com.veldefen.atas.framework.markets.studies.vo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Vo extends StudyData<VoSettings> {
	
	/**
	 * The constructor is private, so instances come only from buildStudyData via this cache,
	 * reached through getInstance.
	 */
	public static final StudyDataCache<VoSettings, Vo> INSTANCES_CACHE = new StudyDataCache<VoSettings, Vo>() {

		@Override
		public Vo buildStudyData(VoSettings settings) {
			return new Vo(settings);
		}
	};
	
	public static final Vo getInstance(VoSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	public final ModifiableSeries tempMaeShort;
	public final ModifiableSeries tempMaeLong;
	
	private Vo(VoSettings settings) {
		super(settings);
		
		//initialize output series
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		// Main is built from the "main" output property declared by VoProperty; it is the only
		// series added to outputSeriesByCode below.
		this.main = seriesFactory.createSeries(this, VoProperty.getInstance().getOutputSeriesProperty(VoProperty.OUTPUT_SERIES_MAIN));
		// Both EMA buffers use a null property, so they are internal and never exposed as outputs.
		this.tempMaeLong = seriesFactory.createSeries(this, null);
		this.tempMaeShort = seriesFactory.createSeries(this, null);
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	@Override
	public void clearData() {
		// All three series are cleared together because main is derived from the latest EMA
		// values; partial clearing would leave main inconsistent with its EMAs.
		this.main.clear();
		this.tempMaeShort.clear();
		this.tempMaeLong.clear();
	}
	
	public final Series getMain() {
		return this.main;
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
		// The six-argument overload clears outputs itself and replays bars from oldest to newest.
		IndicatorAlgo.VO.compute(getSettings().getSourceVolumes(), 
				getSettings().getShortPeriod(), 
				getSettings().getLongPeriod(), 
				tempMaeShort, 
				tempMaeLong, 
				main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean atEndOfData) {
		// Shift 0 targets the newest bar; atEndOfData decides between appending a new point and
		// overwriting the latest one.
		IndicatorAlgo.VO.compute(getSettings().getSourceVolumes(), 
				getSettings().getShortPeriod(), 
				getSettings().getLongPeriod(), 
				tempMaeShort, 
				tempMaeLong, 
				main, 
				0, 
				atEndOfData);
	}

}
