/*
 * Holds the Parabolic SAR output and the four working series the algorithm carries from bar to
 * bar: extreme point, direction, acceleration factor and the SAR increment. Instances are shared
 * through a cache keyed by settings; getInstance reads it and release removes the entry.
 * rebuildData recomputes everything from step, maximum, highs and lows. updateData refreshes only
 * the newest bar, appending or overwriting depending on isNewBar.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * ParabolicSAR
 * 
 *
 */
public class ParabolicSAR extends StudyData<ParabolicSARSettings> {
	
	/**
	 * StudyDataCache
	 */
	public static final StudyDataCache<ParabolicSARSettings, ParabolicSAR> INSTANCES_CACHE =
		new StudyDataCache<ParabolicSARSettings, ParabolicSAR>() {

			@Override
			public ParabolicSAR buildStudyData(final ParabolicSARSettings settings) {
				return new ParabolicSAR(settings);
			}
			
	};
	
	/**
	 * 
	 * @param settings ParabolicSARSettings
	 * @return ParabolicSAR
	 */
	public static final ParabolicSAR getInstance(final ParabolicSARSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;

	/**
	 * Working series are not exposed as outputs; each holds one value per bar, in step with main.
	 */
	public final ModifiableSeries tempEP;
	public final ModifiableSeries tempDirection;
	public final ModifiableSeries tempAF;
	public final ModifiableSeries tempDifference;
	
	@Override
	public void clearData() {
		this.main.clear();
		this.tempEP.clear();
		this.tempDirection.clear();
		this.tempAF.clear();
		this.tempDifference.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}
	
	/**
	 * 
	 * @return empty
	 */
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}



	

	@Override
	public void rebuildData() {
		// Arguments follow the algorithm's order (EP, AF, difference, direction, SAR), not the
		// field declaration order; swapping two of them would feed one state series into another's
		// slot.
		IndicatorAlgo.SAR.compute(
			getSettings().getSourceHighs(), 
			getSettings().getSourceLows(), 
			getSettings().getStep(),
			getSettings().getMaximum(),
			this.tempEP,
			this.tempAF,
			this.tempDifference,
			this.tempDirection,
			main
		);
		
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}



	@Override
	public void updateData(boolean isNewBar) {
		
		// Offset 0 targets the newest bar only, so this relies on the state left by rebuildData or
		// earlier updates.
		IndicatorAlgo.SAR.compute(
			getSettings().getSourceHighs(), 
			getSettings().getSourceLows(), 
			getSettings().getStep(),
			getSettings().getMaximum(),
			this.tempEP,
			this.tempAF,
			this.tempDifference,
			this.tempDirection,
			main,
			0,
			isNewBar
		);
		
	}
	
	private ParabolicSAR(final ParabolicSARSettings settings) {
		super(settings);
		final SeriesFactory sf = settings.getChartData().getSeriesFactory();
		this.tempEP = sf.createSeries(this, null);
		this.tempDirection = sf.createSeries(this, null);
		this.tempAF = sf.createSeries(this, null);
		this.tempDifference = sf.createSeries(this, null);
		// Only main receives an output property and is registered by its code for lookup.
		this.main = sf.createSeries(this, ParabolicSARProperty.getInstance().getOutputSeriesProperty(ParabolicSARProperty.OUTPUT_SERIES_MAIN));
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	
	

}
