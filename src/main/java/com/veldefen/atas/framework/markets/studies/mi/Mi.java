/*
 * Keeps one cached mass-index study per MiSettings, with one drawn output series and three working
 * series that IndicatorAlgo.MI fills in sequence. Those stages are high-low values in tempHLM,
 * their exponential average in tempMae1 and that average's exponential average in tempMae2. main
 * receives the sum of tempMae1 / tempMae2 ratios over massPeriod points. The working series
 * persist between calls so updateData can extend every stage by one point. rebuildData and
 * clearData reset all four series together.
 */
package com.veldefen.atas.framework.markets.studies.mi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Mi extends StudyData<MiSettings> {
	
	//*************************************************************************************************************************************
	//
	// Instance cache, used to avoid having multiple instances for any given properties set
	//
	//*************************************************************************************************************************************	
	
	public static final StudyDataCache<MiSettings, Mi> INSTANCES_CACHE = new StudyDataCache<MiSettings, Mi>() { @Override public Mi buildStudyData(MiSettings settings) { return new Mi(settings); } };
	
	/**
	 * Returns the cached study for these settings, building it through the private constructor
	 * only when the cache has none.
	 */
	public static final Mi getInstance(MiSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	//*************************************************************************************************************************************
	//
	// Series members
	//
	//*************************************************************************************************************************************		

	public final ModifiableSeries main;
	/**
	 * Working series read back by the algorithm on later updates; they are not registered as
	 * outputs and must stay in step with main.
	 */
	public final ModifiableSeries tempHLM;
	public final ModifiableSeries tempMae1;
	public final ModifiableSeries tempMae2;
	
	//*************************************************************************************************************************************
	//
	// {@code StudyData} concrete implementation
	//
	//*************************************************************************************************************************************	
	
	@Override
	public void clearData() {
		// All four are cleared together; clearing main alone would let later updates extend
		// intermediate averages built on old history.
		this.main.clear();
		this.tempHLM.clear();
		this.tempMae1.clear();
		this.tempMae2.clear();
	}

	public Series getMain() { return this.main; }
	
	@Override
	public final Series getTimeStamps() {
		// The parent study's timestamps are returned unchanged; no time axis is stored here.
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		// Judged by main only; the working series can already hold values while main is empty,
		// e.g. until tempMae2 reaches massPeriod + 2 points.
		return this.main.isEmpty();
	}
	
	@Override
	public void rebuildData() {
		// Full rebuild: MiAlgo clears all four series, then appends from the oldest offset down to
		// 0; the periods are passed as single, double, mass.
		IndicatorAlgo.MI.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSinglePeriod(), this.getSettings().getDoublePeriod(), this.getSettings().getMassPeriod(), this.tempHLM, this.tempMae1, this.tempMae2, this.main);

	}

	@Override
	public void release() {
		// Only removes the cache entry; the four series keep their values.
		INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(boolean hasNew) {
		// Offset 0 only: hasNew appends to each stage and false overwrites each stage's latest
		// value; main gets nothing until tempMae2 holds massPeriod + 2 values, 27 with the default
		// 25.
		IndicatorAlgo.MI.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSinglePeriod(), this.getSettings().getDoublePeriod(), this.getSettings().getMassPeriod(), this.tempHLM, this.tempMae1, this.tempMae2, this.main, 0, hasNew);
	}	
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	private Mi(MiSettings settings) {
		super(settings);
		
		// One factory creates all four series, so they share the chart's series handling.
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		this.main = seriesFactory.createSeries(this, MiProperty.getInstance().getOutputSeriesProperty(MiProperty.OUTPUT_SERIES_MAIN));
		// Created with a null property, so these series carry no drawing settings and are never
		// put into outputSeriesByCode.
		this.tempHLM = seriesFactory.createSeries(this, null);
		this.tempMae1 = seriesFactory.createSeries(this, null);
		this.tempMae2 = seriesFactory.createSeries(this, null);
		
		// Only main is registered, making it the sole series reachable by output code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
