/*
 * Exposes two computed series, srvi and trigger, for the study whose code comes from
 * IndicatorAlgo.SRVI. One instance is kept per settings object in a static cache that getInstance
 * reads and release clears. IndicatorAlgo.SRVI fills both series together from the settings' open,
 * high, low and close series and the period. rebuildData recomputes them in full, while updateData
 * works only on source index 0, appending or overwriting. Timestamps are taken from the parent
 * study.
 */
package com.veldefen.atas.framework.markets.studies.srvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Srvi extends StudyData<SrviSettings> {

	/**
	 * Static cache keyed by settings; buildStudyData is the only caller of the private
	 * constructor.
	 */
	public static final StudyDataCache<SrviSettings, Srvi> INSTANCES_CACHE = new StudyDataCache<SrviSettings, Srvi>() {
		@Override
		public Srvi buildStudyData(SrviSettings settings) {
			return new Srvi(settings);
		}
	};

	public static final Srvi getInstance(final SrviSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries srvi;
	public final ModifiableSeries trigger;

	private Srvi(final SrviSettings settings) {
		super(settings);
		SeriesFactory factory = settings.getChartData().getSeriesFactory();
		// Both series come from the chart's factory with this study as owner, each using its
		// output descriptor from SrviProperty.
		srvi = factory.createSeries(this,
				SrviProperty.getInstance().getOutputSeriesProperty(SrviProperty.OUTPUT_SERIES_SRVI));
		trigger = factory.createSeries(this,
				SrviProperty.getInstance().getOutputSeriesProperty(SrviProperty.OUTPUT_SERIES_TRIGGER));
		// Both are registered under their series property codes in the inherited
		// outputSeriesByCode map, so lookups by code find either one.
		outputSeriesByCode.put(srvi.getSeriesProperty().getCode(), srvi);
		outputSeriesByCode.put(trigger.getSeriesProperty().getCode(), trigger);
	}

	@Override
	public void clearData() {
		// Both series are cleared together so neither keeps values from an earlier computation.
		srvi.clear();
		trigger.clear();
	}

	public Series getSrvi() {
		return srvi;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	public Series getTrigger() {
		return trigger;
	}

	@Override
	public boolean isEmpty() {
		// Only srvi decides emptiness; whatever trigger holds is not checked.
		return srvi.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.SRVI.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(),
				getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), srvi,
				trigger);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean appendToList) {
		// Start index 0 with appendToList true adds values, while false overwrites the latest ones
		// through setLatestValue.
		IndicatorAlgo.SRVI.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(),
				getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), srvi,
				trigger, 0, appendToList);
	}
}
