/*
 * Holds one computed TDI study for a settings object. The constructor creates five drawable output
 * series and four working series from the chart's series factory. rebuildData and updateData then
 * fill them through IndicatorAlgo.TDI, using the periods and closes carried by the settings.
 * Instances are shared through a static cache keyed by settings, so callers obtain one through
 * getInstance and hand it back with release. The working series hold the intermediate RSI values
 * that the outputs are derived from, and they are not registered as outputs.
 */
package com.veldefen.atas.framework.markets.studies.tdi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Tdi extends StudyData<TdiSettings> {
	
	/**
	 * The anonymous subclass is the only code besides the class itself that calls the private
	 * constructor, so every instance made here is created on behalf of the cache.
	 */
	public static final StudyDataCache<TdiSettings, Tdi> INSTANCES_CACHE = new StudyDataCache<TdiSettings, Tdi>() {

		@Override
		public Tdi buildStudyData(TdiSettings studySettings) {
			return new Tdi(studySettings);
		}
		
	}; 
	
	
	/**
	 * This is the way to obtain a Tdi from outside the class, since the constructor is private and
	 * the cache is what creates instances.
	 */
	public static final Tdi getInstance(TdiSettings studySettings) {
		return INSTANCES_CACHE.get(studySettings);
	}
	
	public final ModifiableSeries tempBollMiddle;
	
	public final ModifiableSeries up;
	public final ModifiableSeries down;
	public final ModifiableSeries middle;
	public final ModifiableSeries price;
	public final ModifiableSeries signal;
	
	public final ModifiableSeries tempAverageGain;
	public final ModifiableSeries tempAverageLoss;
	public final ModifiableSeries tempRsi;

	private Tdi(TdiSettings studySettings) {
		super(studySettings);
		
		SeriesFactory seriesFactory = studySettings.getChartData().getSeriesFactory();
		
		// Working series get a null property, so they are left out of outputSeriesByCode. Only the
		// five series built from TdiProperty definitions are published as outputs.
		this.tempBollMiddle = seriesFactory.createSeries(this, null);
		this.up = seriesFactory.createSeries(this, TdiProperty.getInstance().getOutputSeriesProperty(TdiProperty.OUTPUT_SERIES_UP));
		this.down = seriesFactory.createSeries(this, TdiProperty.getInstance().getOutputSeriesProperty(TdiProperty.OUTPUT_SERIES_DOWN));
		this.middle = seriesFactory.createSeries(this, TdiProperty.getInstance().getOutputSeriesProperty(TdiProperty.OUTPUT_SERIES_MIDDLE));
		this.price = seriesFactory.createSeries(this, TdiProperty.getInstance().getOutputSeriesProperty(TdiProperty.OUTPUT_SERIES_PRICE));
		this.signal = seriesFactory.createSeries(this, TdiProperty.getInstance().getOutputSeriesProperty(TdiProperty.OUTPUT_SERIES_SIGNAL));
		
		this.tempAverageGain = seriesFactory.createSeries(this, null);
		this.tempAverageLoss = seriesFactory.createSeries(this, null);
		this.tempRsi = seriesFactory.createSeries(this, null);
		
		this.outputSeriesByCode.put(this.up.getSeriesProperty().getCode(), this.up);
		this.outputSeriesByCode.put(this.down.getSeriesProperty().getCode(), this.down);
		this.outputSeriesByCode.put(this.middle.getSeriesProperty().getCode(), this.middle);
		this.outputSeriesByCode.put(this.price.getSeriesProperty().getCode(), this.price);
		this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
	}

	@Override
	public void clearData() {
		this.up.clear();
		this.down.clear();
		this.middle.clear();
		this.price.clear();
		this.signal.clear();
		
		this.tempAverageGain.clear();
		this.tempAverageLoss.clear();
		this.tempRsi.clear();
	}
	
	public Series getDown() {
		return down;
	}
	
	public Series getMiddle() {
		return middle;
	}
	
	public Series getPrice() {
		return price;
	}
	
	public Series getSignal() {
		return signal;
	}
	
	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	public Series getUp() {
		return up;
	}
	
	@Override
	public boolean isEmpty() {
		return this.up.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.TDI.compute(this.getSettings().getSourceCloses(), this.getSettings().getRsiPeriod(), this.getSettings().getPricePeriod(), this.getSettings().getSignalPeriod(), this.getSettings().getVolatility(), this.getSettings().getStandardDeviations(), 
				this.tempAverageGain, this.tempAverageLoss, this.tempRsi, this.tempBollMiddle,
				this.up, this.down, this.middle, this.price, this.signal);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(boolean moveTimestampFoward) {
		IndicatorAlgo.TDI.compute(this.getSettings().getSourceCloses(), this.getSettings().getRsiPeriod(), this.getSettings().getPricePeriod(), this.getSettings().getSignalPeriod(), this.getSettings().getVolatility(), this.getSettings().getStandardDeviations(), 
				this.tempAverageGain, this.tempAverageLoss, this.tempRsi, this.tempBollMiddle,
				this.up, this.down, this.middle, this.price, this.signal, 0, moveTimestampFoward);
	}

}
