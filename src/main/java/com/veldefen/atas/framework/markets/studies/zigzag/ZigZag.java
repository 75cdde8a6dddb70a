/*
 * Holds one ZigZag study result per settings object, built only through the static cache and
 * removed from it by release. The constructor creates four hidden working series and the drawn
 * main series. rebuildData empties all five and runs the full computation over the settings' highs
 * and lows. updateData runs the incremental overload, which reads back and trims those same
 * series, so they must persist between calls.
 */
package com.veldefen.atas.framework.markets.studies.zigzag;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * This class represents result of the study data
 * 
 */
public class ZigZag extends StudyData<ZigZagSettings> {

	/**
	 * Keyed by settings; buildStudyData is the only caller of the private constructor.
	 */
	public static final StudyDataCache<ZigZagSettings, ZigZag> INSTANCES_CACHE = new StudyDataCache<ZigZagSettings, ZigZag>() {
		@Override
		public ZigZag buildStudyData(ZigZagSettings settings) {
			return new ZigZag(settings);
		}
	};

	/**
	 * Gets the unique instance of the study data matching the passed settings.
	 * 
	 * @param settings The settings to use.
	 * @return The unique instance for the passed settings.
	 */
	public static final ZigZag getInstance(ZigZagSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	/**
	 * Per-bar turning points from the first pass, NaN elsewhere; the algorithm reads back their
	 * latest values, so they must survive between updates.
	 */
	public final ModifiableSeries tempHighTarget;
	
	public final ModifiableSeries tempLowTarget;
	
	/**
	 * Per-bar last low and high levels of the direction state, appended once per bar.
	 */
	public final ModifiableSeries tempLastLow;
	
	public final ModifiableSeries tempLastHigh;

	public final ModifiableSeries main;
	
	public final double pointSize;
	
	/** {@inheritDoc} */
	@Override
	public void clearData() {
		tempHighTarget.clear();
		tempHighTarget.clear();
		main.clear();
	}
	
	public final Series getMain() {
		return main;
	}
	
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	/** {@inheritDoc} */
	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public void rebuildData() {
		// Everything is emptied first because the computation only appends, and stale values would
		// be read as earlier state.
		tempHighTarget.clear();
		tempLowTarget.clear();
		tempLastHigh.clear();
		tempLastLow.clear();
		main.clear();
		
		IndicatorAlgo.ZIGZAG.compute(
				getSettings().getSourceHighs(), 
				getSettings().getSourceLows(), 
				getSettings().getDepth(), 
				getSettings().getDeviation(), 
				getSettings().getBackStep(), 
				pointSize, 
				tempHighTarget, 
				tempLowTarget,
				tempLastHigh, 
				tempLastLow,
				main);
	}

	/** {@inheritDoc} */
	@Override
	public void release() {
		// Remove cached data from the cache!
		INSTANCES_CACHE.remove(getSettings());
	}

	/** {@inheritDoc} */
	@Override
	public void updateData(boolean forceUpdate) {
		// Nothing is cleared here: the algorithm trims recent output itself and throws
		// DataRebuildException when recomputed values differ; forceUpdate decides whether index 0
		// is included.
		IndicatorAlgo.ZIGZAG.compute(
				getSettings().getSourceHighs(), 
				getSettings().getSourceLows(), 
				getSettings().getDepth(), 
				getSettings().getDeviation(), 
				getSettings().getBackStep(), 
				pointSize, 
				tempHighTarget, 
				tempLowTarget, 
				tempLastHigh,
				tempLastLow,
				main,
				forceUpdate);
	}
	
	// Restrict instances creation
	private ZigZag(ZigZagSettings settings) {
		super(settings);
		SeriesFactory sf = settings.getChartData().getSeriesFactory();
		// Not in output, so do not need draw properties.
		this.tempHighTarget=sf.createSeries(this, null);
		this.tempLowTarget=sf.createSeries(this, null);
		this.tempLastLow=sf.createSeries(this, null);
		this.tempLastHigh=sf.createSeries(this, null);
		// Main output LINE declaration.
		this.main = sf.createSeries(this, ZigZagProperty.getInstance().getOutputSeriesProperty(ZigZagProperty.OUTPUT_SERIES_MAIN));
		// Registering main under its property code exposes it as output; the working series are
		// not registered.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
		// Example: point 4 gives 0.00001, so a deviation of 5 allows 0.00005.
		this.pointSize = Math.pow(10, -(getSettings().getPoint() + 1));
	}
}
