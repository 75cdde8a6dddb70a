/*
 * Keeps one study instance per settings object in a shared cache and owns two series: an internal
 * smoothed high-low range series and the visible main output. rebuildData clears both and
 * recomputes them from the source highs and lows through IndicatorAlgo.CHV, while updateData
 * recomputes only the newest point, either appending it or overwriting it. The smoothing factor is
 * fixed once, at construction, from the MA period. Timestamps come from the parent study, so the
 * outputs line up with its bars, and release drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.chv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Chv extends StudyData<ChvSettings> {
	
	/**
	 * The cache creates instances through buildStudyData, which is the only caller of the private
	 * constructor.
	 */
	public static final StudyDataCache<ChvSettings, Chv> INSTANCES_CACHE = new StudyDataCache<ChvSettings, Chv>() {
		@Override
		public Chv buildStudyData(final ChvSettings settings) {
			return new Chv(settings);
		}
	};
	
	public static final Chv getInstance(final ChvSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	/**
	 * Smoothed range values that the percent-change step reads; the series is created without a
	 * series property and is never registered as an output.
	 */
	public final ModifiableSeries tempMae;
	
	//Outputs
	public final ModifiableSeries main;
	
	public final double smoothFactor;

	private Chv(final ChvSettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, ChvProperty.getInstance().getOutputSeriesProperty(ChvProperty.OUTPUT_SERIES_MAIN));
		this.tempMae = seriesFactory.createSeries(this, null);

		// Only main is registered by its code, so it is the one output the framework can look up;
		// tempMae stays internal.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
		
		// EMA weight 2 / (maPeriod + 1); for maPeriod 10 this is 2/11, about 0.1818, so each new
		// range carries about 18% of the weight.
		this.smoothFactor = 2.0 / (settings.getMaPeriod() + 1);
	}
	
	@Override
	public void clearData() {
		this.tempMae.clear();
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
	}
	
	@Override
	public final Series getTimeStamps() {
		//ChV outputs use inputSource timeStamps as they do not have their own.
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		// Emptiness is judged by main alone, so tempMae can hold values while the study reports
		// empty.
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.CHV.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getMaPeriod(),
				this.smoothFactor, this.getSettings().getRocPeriod(), this.tempMae, this.main);
	}
	
	@Override
	public void release() {
		Chv.INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(boolean isNewBar) {
		// isNewBar is passed as isContinuous: true appends a point for a new bar, false replaces
		// the latest point of a bar that is still forming.
		IndicatorAlgo.CHV.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getMaPeriod(),
				this.smoothFactor, this.getSettings().getRocPeriod(), this.tempMae, this.main, 0, isNewBar);
	}
}
