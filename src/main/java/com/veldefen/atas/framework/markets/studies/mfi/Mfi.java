/*
 * Keeps one cached money-flow study per MfiSettings and fills a single output series from the
 * settings' closes, highs, lows and volumes through IndicatorAlgo.MFI. Instances come only from
 * getInstance, which asks INSTANCES_CACHE to build one with the private constructor when needed.
 * rebuildData recomputes the whole series, and updateData touches only the newest point. release
 * drops the instance from that cache. Timestamps are borrowed from the parent study rather than
 * stored here.
 */
package com.veldefen.atas.framework.markets.studies.mfi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Mfi extends StudyData<MfiSettings> {
	
	//*************************************************************************************************************************************
	//
	// Instance cache, used to avoid having multiple instances for any given properties set
	//
	//*************************************************************************************************************************************	
	
	public static final StudyDataCache<MfiSettings, Mfi> INSTANCES_CACHE = new StudyDataCache<MfiSettings, Mfi>() { @Override public Mfi buildStudyData(MfiSettings settings) { return new Mfi(settings); } };
	
	/**
	 * Goes through the shared cache, so callers holding equal-keyed settings get the same Mfi and
	 * the same main series object; the private constructor runs only from buildStudyData.
	 */
	public static final Mfi getInstance(MfiSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	//*************************************************************************************************************************************
	//
	// Series members
	//
	//*************************************************************************************************************************************		

	public final ModifiableSeries main;
	
	//*************************************************************************************************************************************
	//
	// {@code StudyData} concrete implementation
	//
	//*************************************************************************************************************************************	
	
	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() { return this.main; }
	
	@Override
	public final Series getTimeStamps() {
		// No time axis of its own is kept; the parent study's timestamps series is returned
		// unchanged.
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		// Emptiness is judged by main alone, which stays empty until every source holds at least
		// period + 1 points.
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		// Full recompute: MfiAlgo clears main first, then appends values from the oldest
		// computable offset down to offset 0.
		IndicatorAlgo.MFI.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceVolumes(), this.getSettings().getPeriod(), this.main);
	}

	@Override
	public void release() {
		// Only removes the cache entry for these settings; main keeps whatever values it already
		// holds.
		INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(boolean hasNew) {
		// Recomputes only offset 0: hasNew true appends a new value, false overwrites the latest
		// one; nothing is written while the shortest source holds fewer than period + 1 points.
		IndicatorAlgo.MFI.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceVolumes(), this.getSettings().getPeriod(), this.main, 0, hasNew);
	}	
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	private Mfi(MfiSettings settings) {
		super(settings);
		
		// The single output series is created by the chart's series factory with the "main" output
		// property from MfiProperty.
		this.main = settings.getChartData().getSeriesFactory().createSeries(this, MfiProperty.getInstance().getOutputSeriesProperty(MfiProperty.OUTPUT_SERIES_MAIN));
		
		// Registering under the property code is what exposes main as an output; a series created
		// but not put here is not found by code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
