/*
 * Maintains the Variable Moving Average study for one settings object: instances are shared
 * through a static cache keyed by settings, and each holds one visible output series plus three
 * hidden CMO work series. rebuildData clears and recomputes every series from the source closes.
 * updateData recomputes only the newest point (shift 0). Both pass the same four series to the VMA
 * algorithm of IndicatorAlgo, so the work series must stay paired with main and must never be
 * cleared on their own between updates.
 */
package com.veldefen.atas.framework.markets.studies.vma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * VMA: Variable Moving Average
 */
public class Vma extends StudyData<VmaSettings> {
	
	/**
	 * The constructor is private, so buildStudyData is the only way a Vma is created here; callers
	 * obtain instances through getInstance, which asks this cache for the one matching the
	 * settings.
	 */
	public static final StudyDataCache<VmaSettings, Vma> INSTANCES_CACHE = new StudyDataCache<VmaSettings, Vma>() {

		@Override
		public Vma buildStudyData(VmaSettings settings) {
			return new Vma(settings);
		}
	};
	
	public static final Vma getInstance(VmaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	public final ModifiableSeries cmoMain;
	public final ModifiableSeries cmoTempUp;
	public final ModifiableSeries cmoTempDown;
	
	private Vma(VmaSettings settings) {
		super(settings);
		
		//initialize output series
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, VmaProperty.getInstance().getOutputSeriesProperty(VmaProperty.OUTPUT_SERIES_MAIN));
		// Only main is registered in outputSeriesByCode, so the three CMO work series created
		// below are never exposed as study outputs.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
		
		//work series
		this.cmoMain = seriesFactory.createSeries(this, null);
		this.cmoTempUp = seriesFactory.createSeries(this, null);
		this.cmoTempDown = seriesFactory.createSeries(this, null);
	}
	
	@Override
	public void clearData() {
		// All four series are reset together because the algorithm reads the previous main value
		// and the CMO state; clearing only some of them would mix stale and fresh data.
		this.main.clear();
		this.cmoTempUp.clear();
		this.cmoTempDown.clear();
		this.cmoMain.clear();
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
		// The six-argument overload clears the outputs itself and replays every available bar from
		// oldest to newest.
		IndicatorAlgo.VMA.compute(getSettings().getSourceCloses(), 
				getSettings().getPeriod(), 
				main, 
				cmoTempUp, 
				cmoTempDown, 
				cmoMain);
	}

	@Override
	public void release() {
		// Dropping the cache entry keyed by these settings stops getInstance from handing out this
		// instance again.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean atEndOfData) {
		// Shift 0 is the newest bar: with atEndOfData true a new point is appended, otherwise the
		// latest point of main is overwritten.
		IndicatorAlgo.VMA.compute(getSettings().getSourceCloses(), 
				getSettings().getPeriod(), 
				main, 
				cmoTempUp, 
				cmoTempDown, 
				cmoMain, 
				0, 
				atEndOfData);
	}
}
