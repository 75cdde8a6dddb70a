/*
 * Computes and holds three output series, kosc, signal and histogram, plus seven working series
 * that carry intermediate results between calls. Instances come from a per-settings cache, and
 * release drops this one's entry. rebuildData has the KO algorithm clear all ten series and
 * recompute them from the settings' highs, lows, closes and volumes with the fast, slow and signal
 * periods. updateData runs one step at offset 0, appending when isNewBar is true and revising the
 * last value otherwise, so it relies on the working series still holding the state left by earlier
 * steps.
 */
package com.veldefen.atas.framework.markets.studies.ko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ko extends StudyData<KoSettings> {
	/**
	 * This is the factory the cache uses to reach the private constructor.
	 */
	public final static StudyDataCache<KoSettings, Ko> INSTANCES_CACHE = new StudyDataCache<KoSettings, Ko>() {
		@Override
		public Ko buildStudyData(KoSettings settings) {
			return new Ko(settings);
		}
	};
	public final static Ko getInstance(KoSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	/**
	 * The getters expose the outputs as Series, while the fields themselves are public
	 * ModifiableSeries.
	 */
	public Series getKosc() {
		return kosc;
	}

	public Series getSignal() {
		return signal;
	}

	public Series getHistogram() {
		return histogram;
	}
	public final ModifiableSeries kosc;
	public final ModifiableSeries signal;
	public final ModifiableSeries histogram;      
	
	/**
	 * These working series are filled by the algorithm alongside the outputs; they have no series
	 * property and are not registered as outputs.
	 */
	public final ModifiableSeries tempHL3;
	public final ModifiableSeries tempDm;
	public final ModifiableSeries tempCurrentTrend;
	public final ModifiableSeries tempCm;
	public final ModifiableSeries tempVf;
	public final ModifiableSeries tempMaeSlow;
	public final ModifiableSeries tempMaeFast;         

	/**
	 * Only the three outputs are cleared here; the working series are cleared at the start of
	 * rebuildData's computation.
	 */
	@Override
	public void clearData() {
		this.kosc.clear();
		this.signal.clear();
		this.histogram.clear();
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	/**
	 * Only kosc is checked.
	 */
	@Override
	public boolean isEmpty() {
		return this.kosc.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.KO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getSourceVolumes(),
				getSettings().getFastPeriod(), getSettings().getSlowPeriod(), getSettings().getSignalPeriod(), 
				this.tempHL3, this.tempDm, this.tempCurrentTrend, this.tempCm, this.tempVf, this.tempMaeSlow, this.tempMaeFast, this.kosc, this.signal, this.histogram);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}
	@Override
	public void updateData(boolean isNewBar) {
		IndicatorAlgo.KO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getSourceVolumes(),
				   getSettings().getFastPeriod(), getSettings().getSlowPeriod(), getSettings().getSignalPeriod(),
					this.tempHL3, this.tempDm, this.tempCurrentTrend, this.tempCm, this.tempVf, this.tempMaeSlow, this.tempMaeFast,
					this.kosc, this.signal, this.histogram,
				 	0, isNewBar);
	}

	private Ko(KoSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.kosc = seriesFactory.createSeries(this, KoProperty.getInstance().getOutputSeriesProperty(KoProperty.OUTPUT_SERIES_KOSC));
		this.signal = seriesFactory.createSeries(this, KoProperty.getInstance().getOutputSeriesProperty(KoProperty.OUTPUT_SERIES_SIGNAL));
		this.histogram = seriesFactory.createSeries(this, KoProperty.getInstance().getOutputSeriesProperty(KoProperty.OUTPUT_SERIES_HISTOGRAM));
		// A null property marks these as internal, and they are kept out of outputSeriesByCode
		// below.
		this.tempHL3 = seriesFactory.createSeries(this, null);
		this.tempDm = seriesFactory.createSeries(this, null);
		this.tempCurrentTrend = seriesFactory.createSeries(this, null);
		this.tempCm = seriesFactory.createSeries(this, null);
		this.tempVf = seriesFactory.createSeries(this, null);
		this.tempMaeSlow = seriesFactory.createSeries(this, null);
		this.tempMaeFast = seriesFactory.createSeries(this, null);

		// Only the series that have a property are registered by code.
		this.outputSeriesByCode.put(this.kosc.getSeriesProperty().getCode(), this.kosc);
		this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
		this.outputSeriesByCode.put(this.histogram.getSeriesProperty().getCode(), this.histogram);
	}
}
