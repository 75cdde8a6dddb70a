/*
 * Holds the results of the composite RSI study for one CbciSettings: three plotted series (cb,
 * fast and slow) and eight scratch series that CbciAlgo fills on the way to cb. Instances come
 * from INSTANCES_CACHE keyed by settings, and release drops that entry. rebuildData runs the full
 * CbciAlgo.compute, which clears and refills every series. updateData runs the incremental form
 * for index 0. The settings supply the closes, the six periods and the parent study's time stamps.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cbci extends StudyData<CbciSettings> {
	
	/**
	 * Per-settings cache of instances; its buildStudyData is the only call of the private
	 * constructor.
	 */
	public static final StudyDataCache<CbciSettings, Cbci> INSTANCES_CACHE = new StudyDataCache<CbciSettings, Cbci>() {
		
		@Override
		public Cbci buildStudyData(CbciSettings settings) {
			return new Cbci(settings);
		}
	};
	
	public static final Cbci getInstance(CbciSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries cb;
    public final ModifiableSeries fast;
    public final ModifiableSeries slow;
    /**
     * Scratch series for the RSI, momentum and SMA steps. They persist between calls because
     * updateData passes them back to CbciAlgo, which reads their latest values to form cb.
     */
    public final ModifiableSeries tempRsiAverageGain;
    public final ModifiableSeries tempRsiAverageLoss;
    public final ModifiableSeries tempRsi;
    public final ModifiableSeries tempRsiDelta;
    public final ModifiableSeries tempRsiMaAverageGain;
    public final ModifiableSeries tempRsiMaAverageLoss;
    public final ModifiableSeries tempRsiMa;
    public final ModifiableSeries tempRsiSMA;
	
	@Override
	public void clearData() {
		cb.clear();
		fast.clear();
		slow.clear();
		tempRsiAverageGain.clear();
		tempRsiAverageLoss.clear();
		tempRsi.clear();
		tempRsiDelta.clear();
		tempRsiMaAverageGain.clear();
		tempRsiMaAverageLoss.clear();
		tempRsiMa.clear();
		tempRsiSMA.clear();
	}

	public final ModifiableSeries getCb() {
		return cb;
	}

	public final ModifiableSeries getFast() {
		return fast;
	}

	public final ModifiableSeries getSlow() {
		return slow;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return cb.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.CBCI.compute(getSettings().getSourceCloses(), getSettings().getRsiPeriod(), getSettings().getRsiMomPeriod(), getSettings().getRsiMaPeriod(), getSettings().getSmaPeriod(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(), tempRsiAverageGain, tempRsiAverageLoss, tempRsi, tempRsiDelta, tempRsiMaAverageGain, tempRsiMaAverageLoss, tempRsiMa, tempRsiSMA, getCb(), getFast(), getSlow());
	}
	
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean isNewBar) {
		IndicatorAlgo.CBCI.compute(getSettings().getSourceCloses(), getSettings().getRsiPeriod(), getSettings().getRsiMomPeriod(), getSettings().getRsiMaPeriod(), getSettings().getSmaPeriod(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(), tempRsiAverageGain, tempRsiAverageLoss, tempRsi, tempRsiDelta, tempRsiMaAverageGain, tempRsiMaAverageLoss, tempRsiMa, tempRsiSMA, getCb(), getFast(), getSlow(), 0, isNewBar);
	}
	
	/**
	 * Only cb, fast and slow get a series property; they are put into outputSeriesByCode under
	 * that property's code. The eight scratch series get a null property.
	 */
	private Cbci(CbciSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.cb = seriesFactory.createSeries(this, CbciProperty.getInstance().getOutputSeriesProperty(CbciProperty.OUTPUT_SERIES_CB));
		this.fast = seriesFactory.createSeries(this, CbciProperty.getInstance().getOutputSeriesProperty(CbciProperty.OUTPUT_SERIES_FAST));
		this.slow = seriesFactory.createSeries(this, CbciProperty.getInstance().getOutputSeriesProperty(CbciProperty.OUTPUT_SERIES_SLOW));
		this.tempRsiAverageGain = seriesFactory.createSeries(this, null);
		this.tempRsiAverageLoss = seriesFactory.createSeries(this, null);
		this.tempRsi = seriesFactory.createSeries(this, null);
		this.tempRsiDelta = seriesFactory.createSeries(this, null);
	    this.tempRsiMaAverageGain = seriesFactory.createSeries(this, null);
	    this.tempRsiMaAverageLoss = seriesFactory.createSeries(this, null);
	    this.tempRsiMa = seriesFactory.createSeries(this, null);
	    this.tempRsiSMA = seriesFactory.createSeries(this, null);
		outputSeriesByCode.put(cb.getSeriesProperty().getCode(), cb);
		outputSeriesByCode.put(fast.getSeriesProperty().getCode(), fast);
		outputSeriesByCode.put(slow.getSeriesProperty().getCode(), slow);
	}
}
