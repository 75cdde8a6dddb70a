/*
 * Holds the high and low output series of one RWI study and fills them through IndicatorAlgo.RWI
 * from the settings' highs, lows, closes and period. Instances come from a cache keyed by settings
 * and are dropped again by release. rebuildData recomputes both series from scratch. updateData
 * recomputes only index 0.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Rwi extends StudyData<RwiSettings> {

	/**
	 * Factory the cache uses to build an Rwi for a settings object; since the constructor is
	 * private, instances are made only here and through getInstance.
	 */
	public static final StudyDataCache<RwiSettings, Rwi> INSTANCES_CACHE = new StudyDataCache<RwiSettings, Rwi>() {

		@Override
		public Rwi buildStudyData(final RwiSettings setting) {
			return new Rwi(setting);
		}
	};

	public static final Rwi getInstance(final RwiSettings settings) {
		return Rwi.INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries high;

	public final ModifiableSeries low;

	/**
	 * Both outputs come from the chart's series factory and are registered under their property
	 * codes, so they can be looked up by code in outputSeriesByCode.
	 */
	private Rwi(final RwiSettings settings) {
		super(settings);

		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.high = seriesFactory.createSeries(this, RwiProperty.getInstance().getOutputSeriesProperty(RwiProperty.OUTPUT_SERIES_HIGH));
		this.low = seriesFactory.createSeries(this, RwiProperty.getInstance().getOutputSeriesProperty(RwiProperty.OUTPUT_SERIES_LOW));

		this.outputSeriesByCode.put(this.high.getSeriesProperty().getCode(), this.high);
		this.outputSeriesByCode.put(this.low.getSeriesProperty().getCode(), this.low);
	}

	@Override
	public void clearData() {
		this.high.clear();
		this.low.clear();
	}

	public Series getHigh() {
		return this.high;
	}

	public Series getLow() {
		return this.low;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Checking high alone is enough because RwiAlgo writes high and low together in every
		// branch, and clearData empties both.
		return this.high.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.RWI.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				getSettings().getPeriod(), this.high, this.low);
	}

	@Override
	public void release() {
		// Removing the settings key means the next getInstance with equal settings builds a fresh
		// Rwi.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean add) {
		// With add true a new value is appended for the latest bar; with false the latest value of
		// each series is overwritten in place.
		IndicatorAlgo.RWI.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
				getSettings().getPeriod(), this.high, this.low, 0, add);
	}

}
