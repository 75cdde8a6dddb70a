/*
 * Produces the output of the candlestick pattern study: a single main series filled by whichever
 * CandleStickAlgo the settings select. Instances are shared per settings through INSTANCES_CACHE
 * via getInstance and dropped with release, though the constructor is public as well. rebuildData
 * recomputes the whole series, and updateData works on the newest point only, appending when
 * appendedValues is true and overwriting the latest value otherwise.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CandleStickPattern extends StudyData<CandleStickPatternSettings> {

	public static final StudyDataCache<CandleStickPatternSettings, CandleStickPattern> INSTANCES_CACHE = new StudyDataCache<CandleStickPatternSettings, CandleStickPattern>() {
		@Override
		public CandleStickPattern buildStudyData(CandleStickPatternSettings settings) {
			return new CandleStickPattern(settings);
		}
	};
	
	/*
	 * Fields
	 */
	public final ModifiableSeries main;
	/**
	 * Price step derived from the pip size setting and passed along on every computation.
	 */
	public final double tickSize;

	/*
	 * Constructors
	 */
	public static final CandleStickPattern getInstance(CandleStickPatternSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	public CandleStickPattern(final CandleStickPatternSettings settings) {
		super(settings);
		this.main = settings
				.getChartData().getSeriesFactory()
				.createSeries(
						this,
						CandleStickPatternProperty.getInstance().getOutputSeriesProperty(
								"main"));

		CandleStickPattern.this.outputSeriesByCode.put(
				CandleStickPattern.this.main.getSeriesProperty().getCode(),
				CandleStickPattern.this.main);
		// Example: pip size 4 gives 10^-4 = 0.0001; getSettings is usable here because
		// super(settings) has already run.
		this.tickSize = Math.pow(10, -getSettings().getPipSize());
	}

	/*
	 * Public Methods
	 */
	@Override
	public void clearData() {
		this.main.clear();
	}



	/*
	 * Getters and Setters
	 */
	public Series getMain() {
		return this.main;
	}
	
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	/*
	 * Superclass Extensions
	 */
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Passes the settings' chosen pattern algorithm, the forex flag and the tick size to the
		// CANDLESTICK algorithm along with the four price series.
		IndicatorAlgo.CANDLESTICK.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(),
				getSettings().getSourceLows(), getSettings().getSourceCloses(), this.tickSize,
				getSettings().getIsForex(), getSettings().getCandleStickAlgo(), this.main);
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}
	
	@Override
	public void updateData(final boolean appendedValues) {
		IndicatorAlgo.CANDLESTICK.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(),
				getSettings().getSourceLows(), getSettings().getSourceCloses(), this.tickSize,
				getSettings().getIsForex(), getSettings().getCandleStickAlgo(), this.main, 0, appendedValues);
	}
}
