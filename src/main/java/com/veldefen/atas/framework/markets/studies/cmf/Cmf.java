/*
 * Keeps one study instance per CmfSettings in a shared cache and owns two series: an internal
 * series filled by the AD step and the visible main output. rebuildData recomputes both from
 * closes, highs, lows and volumes through IndicatorAlgo.CMF, while updateData handles only the
 * newest point, appending it or overwriting it. Timestamps come from the parent study, so the
 * output lines up with its bars, and release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.cmf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cmf extends StudyData<CmfSettings> {

	/**
	 * Instances are built only through buildStudyData, which is the sole caller of the private
	 * constructor.
	 */
	public static final StudyDataCache<CmfSettings, Cmf> INSTANCES_CACHE = new StudyDataCache<CmfSettings, Cmf>() {
		@Override
		public Cmf buildStudyData(final CmfSettings settings) {
			return new Cmf(settings);
		}
	};
	
	public static final Cmf getInstance(final CmfSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	/**
	 * AD values per bar that CmfAlgo sums over the period; the series has no series property and
	 * is not registered as an output.
	 */
	public final ModifiableSeries tempAcd;

	//Outputs
	public final ModifiableSeries main;
	
	private Cmf(final CmfSettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, CmfProperty.getInstance().getOutputSeriesProperty(CmfProperty.OUTPUT_SERIES_MAIN));
		this.tempAcd = seriesFactory.createSeries(this, null);

		// Only main is registered by its code as an output.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
	
	@Override
	public void clearData() {
		this.main.clear();
		this.tempAcd.clear();
	}

	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		//CMF outputs use inputSource timeStamps as they do not have their own.
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Reports empty only when both series are empty; main gets no value until tempAcd holds
		// period values.
		return this.tempAcd.isEmpty()
				&& this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.CMF.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceVolumes(), this.getSettings().getPeriod(), this.tempAcd, this.main);
	}

	@Override
	public void release() {
		Cmf.INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(boolean isContinuous) {
		// isContinuous true appends a point for a new bar; false replaces the latest point.
		IndicatorAlgo.CMF.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceVolumes(), this.getSettings().getPeriod(), this.tempAcd, this.main, 0, isContinuous);
	}
}
