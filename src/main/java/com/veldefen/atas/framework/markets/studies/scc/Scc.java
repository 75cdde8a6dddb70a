/*
 * Holds the SCC and trigger output series for one settings object, plus two unregistered working
 * series for the intermediate cycle values. Both rebuildData and updateData hand all four series
 * to IndicatorAlgo.SCC with the settings' closes and alpha and the fixed PERIOD. Instances come
 * from a cache keyed by settings, and release removes the entry. Time stamps come from the parent
 * study.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Scc extends StudyData<SccSettings> {

	/**
	 * This constant, not the settings' period, is the period both rebuildData and updateData pass
	 * to the algorithm.
	 */
	public static final int PERIOD = 7;

	/**
	 * Factory the cache uses to build an Scc for a settings object; the private constructor leaves
	 * this and getInstance as the way to get one.
	 */
	public static final StudyDataCache<SccSettings, Scc> INSTANCES_CACHE = new StudyDataCache<SccSettings, Scc>() {

		@Override
		public Scc buildStudyData(final SccSettings setting) {
			return new Scc(setting);
		}
	};

	public static final Scc getInstance(final SccSettings settings) {
		return Scc.INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries scc;

	public final ModifiableSeries trigger;

	public final ModifiableSeries tempCc;

	public final ModifiableSeries tempCcTrigger;

	/**
	 * tempCc and tempCcTrigger get a null property and are left out of outputSeriesByCode, so they
	 * stay internal working storage for the algorithm.
	 */
	private Scc(final SccSettings settings) {
		super(settings);

		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.scc = seriesFactory.createSeries(this, SccProperty.getInstance().getOutputSeriesProperty(SccProperty.OUTPUT_SERIES_SCC));
		this.trigger = seriesFactory.createSeries(this, SccProperty.getInstance().getOutputSeriesProperty(SccProperty.OUTPUT_SERIES_TRIGGER));
		this.tempCc = seriesFactory.createSeries(this, null);
		this.tempCcTrigger = seriesFactory.createSeries(this, null);

		this.outputSeriesByCode.put(this.scc.getSeriesProperty().getCode(), this.scc);
		this.outputSeriesByCode.put(this.trigger.getSeriesProperty().getCode(), this.trigger);
	}

	@Override
	public void clearData() {
		// Clears the working series too, so a later incremental update does not build on stale
		// cycle values.
		this.scc.clear();
		this.trigger.clear();
		this.tempCc.clear();
		this.tempCcTrigger.clear();
	}

	public Series getScc() {
		return this.scc;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	public Series getTrigger() {
		return this.trigger;
	}

	@Override
	public boolean isEmpty() {
		// Only scc is checked, because the trigger is written only once enough scc values exist.
		return this.scc.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.SCC.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), Scc.PERIOD, this.tempCc, this.tempCcTrigger, this.scc, this.trigger);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean add) {
		// Index 0 is the latest bar; add chooses between appending and overwriting the latest
		// values of all four series.
		IndicatorAlgo.SCC.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), Scc.PERIOD, this.tempCc, this.tempCcTrigger, this.scc, this.trigger, 0,
				add);
	}
}
