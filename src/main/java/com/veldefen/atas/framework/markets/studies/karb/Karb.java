/*
 * Holds the KARB study's data for one settings object: three drawn series (high, low and
 * oscillator) and three working series that carry the short average, the long average and the band
 * level between calls. Instances are obtained from INSTANCES_CACHE by settings, and release
 * removes them from it. rebuildData recomputes everything from the source closes, and updateData
 * handles only the newest close. All six series go to KarbAlgo together, and KarbAlgo reads its
 * previous state from the working series.
 */
package com.veldefen.atas.framework.markets.studies.karb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Karb extends StudyData<KarbSettings> {
	public static final StudyDataCache<KarbSettings, Karb> INSTANCES_CACHE = 
			new StudyDataCache<KarbSettings, Karb>() {
		@Override
		public Karb buildStudyData(final KarbSettings settings) {
			return new Karb(settings);
		}
	};
	
	public static final Karb getInstance(final KarbSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries high;
	public final ModifiableSeries low;
	public final ModifiableSeries oscillator;
		
	/**
	 * Working state for the short EMA, long EMA and band level, which the algorithm reads back as
	 * previous values on the next step.
	 */
	public final ModifiableSeries tempSyncShort;
	public final ModifiableSeries tempSyncLong;
	public final ModifiableSeries tempSyncMulti;
	
	/**
	 * The working series are cleared too; otherwise the next computation would continue from the
	 * old averages.
	 */
	@Override
	public void clearData() {
		this.high.clear();
		this.low.clear();
		this.oscillator.clear();

		this.tempSyncShort.clear();
		this.tempSyncLong.clear();
		this.tempSyncMulti.clear();
	}

	public Series getHigh() {
		return this.high;
	}

	public Series getLow() {
		return this.low;
	}

	public Series getOscillator() {
		return this.oscillator;
	}

	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Emptiness is judged by high alone.
		return this.high.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Argument order is longLeg, shortLeg, multiW, multiLeg, then the working series, then the
		// outputs; the four ints must stay in KarbAlgo's parameter order.
		IndicatorAlgo.KARB.compute(this.getSettings().getSourceCloses(), 
				this.getSettings().getLongLeg(), 
				this.getSettings().getShortLeg(), 
				this.getSettings().getMultiW(), 
				this.getSettings().getMultiLeg(), 
				this.tempSyncShort, 
				this.tempSyncLong, 
				this.tempSyncMulti, 
				this.high, 
				this.low, 
				this.oscillator);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(final boolean all) {
		// Index 0 is the newest close; all=true appends, while false overwrites the latest values
		// using getValue(1) as the previous state.
		IndicatorAlgo.KARB.compute(this.getSettings().getSourceCloses(), 
				this.getSettings().getLongLeg(), 
				this.getSettings().getShortLeg(), 
				this.getSettings().getMultiW(), 
				this.getSettings().getMultiLeg(), 
				this.tempSyncShort, 
				this.tempSyncLong, 
				this.tempSyncMulti, 
				this.high, 
				this.low, 
				this.oscillator, 
				0, 
				all);
	}

	private Karb(final KarbSettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.high = seriesFactory.createSeries(
				this, 
				KarbProperty.getInstance().getOutputSeriesProperty(KarbProperty.OUTPUT_SERIES_HIGH));
		this.low = seriesFactory.createSeries(
				this, 
				KarbProperty.getInstance().getOutputSeriesProperty(KarbProperty.OUTPUT_SERIES_LOW));
		this.oscillator = seriesFactory.createSeries(
				this, 
				KarbProperty.getInstance().getOutputSeriesProperty(KarbProperty.OUTPUT_SERIES_OSCILLATOR));
		// Created with a null property and not added to outputSeriesByCode, so they are not
		// registered as outputs.
		this.tempSyncShort = seriesFactory.createSeries(
				this, 
				null);
		this.tempSyncLong = seriesFactory.createSeries(
				this, 
				null);
		this.tempSyncMulti = seriesFactory.createSeries(
				this, 
				null);
		
		// Only the three drawn series are registered, each keyed by its property code.
		this.outputSeriesByCode.put(this.high.getSeriesProperty().getCode(), this.high);
		this.outputSeriesByCode.put(this.low.getSeriesProperty().getCode(), this.low);
		this.outputSeriesByCode.put(this.oscillator.getSeriesProperty().getCode(), this.oscillator);
	}
}
