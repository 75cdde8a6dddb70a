/*
 * Holds one money-flow study's output for a given TmfSettings. Instances come from a shared cache
 * keyed by settings, and release drops that entry again. rebuildData runs the full computation
 * over the source highs, lows, closes and volumes, while updateData recomputes only the newest
 * bar. Both write into main and into three scratch series. The algorithm reads those scratch
 * series back on later calls, so they must live as long as main for incremental updates to line
 * up.
 */
package com.veldefen.atas.framework.markets.studies.tmf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Tmf extends StudyData<TmfSettings> {

	/**
	 * Builds a Tmf only when the cache holds none for the given settings; getInstance reads
	 * through this cache.
	 */
	public static final StudyDataCache<TmfSettings, Tmf> INSTANCES_CACHE = new StudyDataCache<TmfSettings, Tmf>() {
		@Override
		public Tmf buildStudyData(TmfSettings settings) {
			return new Tmf(settings);
		}
	};

	public static final Tmf getInstance(TmfSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	//these are only for calculations
	public final ModifiableSeries tempEmaVolume;
	public final ModifiableSeries tempRangeV;
	public final ModifiableSeries tempEmaRangeV;

	/**
	 * Empties main and the scratch series, as a rebuild does before it computes again.
	 */
	@Override
	public void clearData() {
		main.clear();

		tempEmaVolume.clear();
		tempRangeV.clear();
		tempEmaRangeV.clear();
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
		IndicatorAlgo.TMF.compute(getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getSourceCloses(),
				getSettings().getSourceVolumes(),
				getSettings().getPeriod(),
				tempEmaVolume, tempRangeV, tempEmaRangeV, main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean tick) {
		// Recomputes only index 0, the newest bar. tick is passed as the append flag, so true adds
		// a new value to each series and false overwrites the latest one.
		IndicatorAlgo.TMF.compute(getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getSourceCloses(),
				getSettings().getSourceVolumes(),
				getSettings().getPeriod(),
				tempEmaVolume, tempRangeV, tempEmaRangeV, main, 0, tick);
	}

	private Tmf(TmfSettings settings) {
		super(settings);

		final SeriesFactory f = settings.getChartData().getSeriesFactory();

		this.main = f.createSeries(this, TmfProperty.getInstance().getOutputSeriesProperty(TmfProperty.OUTPUT_SERIES_MAIN));
		// The scratch series get no series property and are never put in outputSeriesByCode, so
		// main is the only output reachable by code.
		this.tempEmaVolume = f.createSeries(this, null);
		this.tempRangeV = f.createSeries(this, null);
		this.tempEmaRangeV = f.createSeries(this, null);

		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

}
