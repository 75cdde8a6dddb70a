/*
 * Produces a four-line study derived from RSI. It owns the output series s1 to s4 and eleven
 * scratch series that hold the RSI state, the RSI-minus-level differences and their moving
 * averages. Instances are cached per settings object. rebuildData recomputes everything from the
 * settings' closes, while updateData recomputes only index 0, appending or overwriting. Both pass
 * every series to IndicatorAlgo.WRPC.
 */
package com.veldefen.atas.framework.markets.studies.wrpc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Wrpc extends StudyData<WrpcSettings> {
	
	public static final StudyDataCache<WrpcSettings, Wrpc> INSTANCES_CACHE = new StudyDataCache<WrpcSettings, Wrpc>() {

		@Override
		public Wrpc buildStudyData(final WrpcSettings settings) {
			return new Wrpc(settings);
		}

	};
	
	public static final Wrpc getInstance(final WrpcSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries s1;
	public final ModifiableSeries s2;
	public final ModifiableSeries s3;
	public final ModifiableSeries s4;

	/**
	 * Scratch series carried from one call to the next: the incremental update reads their latest
	 * values, so they must stay in step with the outputs.
	 */
	public final ModifiableSeries tempAverageGain;
	public final ModifiableSeries tempAverageLoss;
	public final ModifiableSeries tempRsi;
	public final ModifiableSeries tempRsiOverBought;
	public final ModifiableSeries tempRsiOverSold;
	public final ModifiableSeries tempRsiUNZ;
	public final ModifiableSeries tempRsiLNZ;
	public final ModifiableSeries tempRsiOBMA;
	public final ModifiableSeries tempRsiOSMA;
	public final ModifiableSeries tempRsiUNZMA;
	public final ModifiableSeries tempRsiLNZMA;
	
	private Wrpc(final WrpcSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.s1 = seriesFactory.createSeries(this, WrpcProperty.getInstance().getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S1));
		this.s2 = seriesFactory.createSeries(this, WrpcProperty.getInstance().getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S2));
		this.s3 = seriesFactory.createSeries(this, WrpcProperty.getInstance().getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S3));
		this.s4 = seriesFactory.createSeries(this, WrpcProperty.getInstance().getOutputSeriesProperty(WrpcProperty.OUTPUT_SERIES_S4));
		
		// Created with a null series property and never put in outputSeriesByCode, so they are
		// computed but never exposed as outputs.
		this.tempAverageGain = seriesFactory.createSeries(this, null);
		this.tempAverageLoss = seriesFactory.createSeries(this, null);
		this.tempRsi = seriesFactory.createSeries(this, null);
		this.tempRsiOverBought = seriesFactory.createSeries(this, null);
		this.tempRsiOverSold = seriesFactory.createSeries(this, null);
		this.tempRsiUNZ = seriesFactory.createSeries(this, null);
		this.tempRsiLNZ = seriesFactory.createSeries(this, null);
		this.tempRsiOBMA = seriesFactory.createSeries(this, null);
		this.tempRsiOSMA = seriesFactory.createSeries(this, null);
		this.tempRsiUNZMA = seriesFactory.createSeries(this, null);
		this.tempRsiLNZMA = seriesFactory.createSeries(this, null);
		
		this.outputSeriesByCode.put(this.s1.getSeriesProperty().getCode(), this.s1);
		this.outputSeriesByCode.put(this.s2.getSeriesProperty().getCode(), this.s2);
		this.outputSeriesByCode.put(this.s3.getSeriesProperty().getCode(), this.s3);
		this.outputSeriesByCode.put(this.s4.getSeriesProperty().getCode(), this.s4);
	}
	
	public Series getS1() {
		return this.s1;
	}
	
	public Series getS2() {
		return this.s2;
	}
	
	public Series getS3() {
		return this.s3;
	}
	
	public Series getS4() {
		return this.s4;
	}
	
	@Override
	public void clearData() {
		// The scratch series are cleared too; otherwise a later incremental update would continue
		// from values left by the previous data.
		this.s1.clear();
		this.s2.clear();
		this.s3.clear();
		this.s4.clear();
		
		this.tempAverageGain.clear();
		this.tempAverageLoss.clear();
		this.tempRsi.clear();
		this.tempRsiOverBought.clear();
		this.tempRsiOverSold.clear();
		this.tempRsiUNZ.clear();
		this.tempRsiLNZ.clear();
		this.tempRsiOBMA.clear();
		this.tempRsiOSMA.clear();
		this.tempRsiUNZMA.clear();
		this.tempRsiLNZMA.clear();
	}

	/*
	 * Publicly available methods
	 */
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	/*
	 * Redefinition of methods from StudyData
	 */
	@Override
	public boolean isEmpty() {
		// Only s1 is checked: the per-point algorithm writes s1 before s2 to s4 and stops at the
		// first NaN, so an empty s1 means no point reached any output.
		return this.s1.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Arguments are positional and many share a type, so a swapped int or series still
		// compiles. The algorithm pairs s1 with the smoothed overbought difference, s2 with
		// oversold, s3 with the lower neutral zone and s4 with the upper. Example: close 200 and
		// smoothed difference 10 give 200 − 200·10/100 = 180.
		IndicatorAlgo.WRPC.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), 
				getSettings().getSmoothing(), getSettings().getOverbought(), getSettings().getOversold(), 
				getSettings().getUpperNeutralZone(), getSettings().getLowerNeutralZone(), tempAverageGain, 
				tempAverageLoss, tempRsi, tempRsiOverBought, tempRsiOverSold, tempRsiUNZ, tempRsiLNZ, tempRsiOBMA, 
				tempRsiOSMA, tempRsiUNZMA, tempRsiLNZMA, 
				this.s1, this.s2, this.s3, this.s4);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean append) {
		// Passes index 0 only; the per-point step stops at the first NaN, so on that pass the
		// later scratch and output series are left untouched.
		IndicatorAlgo.WRPC.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), 
				getSettings().getSmoothing(), getSettings().getOverbought(), getSettings().getOversold(), 
				getSettings().getUpperNeutralZone(), getSettings().getLowerNeutralZone(), tempAverageGain, 
				tempAverageLoss, tempRsi, tempRsiOverBought, tempRsiOverSold, tempRsiUNZ, tempRsiLNZ, tempRsiOBMA, 
				tempRsiOSMA, tempRsiUNZMA, tempRsiLNZMA, 
				this.s1, this.s2, this.s3, this.s4, 0, append);
	}

}
