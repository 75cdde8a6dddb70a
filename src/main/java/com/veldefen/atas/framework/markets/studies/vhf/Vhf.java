/*
 * Holds one indicator series computed by VhfAlgo from highs, lows, closes and the period in its
 * settings. It keeps no working series, because each point is derived directly from the source
 * windows. Instances are shared through a static cache keyed by settings and removed by release.
 * rebuildData recomputes everything, and updateData handles point 0 only.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Vhf extends StudyData<VhfSettings> {

	/**
	 * buildStudyData is the only caller of the private constructor.
	 */
	public static final StudyDataCache<VhfSettings, Vhf> INSTANCES_CACHE = new StudyDataCache<VhfSettings, Vhf>() {
		@Override
		public Vhf buildStudyData(VhfSettings settings) {
			return new Vhf(settings);
		}

	};

	public static final Vhf getInstance(VhfSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	private Vhf(VhfSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		main = seriesFactory.createSeries(this, VhfProperty.getInstance().getOutputSeriesProperty(VhfProperty.OUTPUT_SERIES_MAIN));
		// Registers main under its property code, so it is the sole output reachable by code.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);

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
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// VhfAlgo clears main and appends from the oldest usable point down to 0.
		IndicatorAlgo.VHF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		// Removes this settings' entry from the shared cache.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean newValue) {
		// With newValue false, the latest value of main is overwritten rather than appended.
		IndicatorAlgo.VHF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, newValue);
	}
	
	
}
