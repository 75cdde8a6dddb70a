/*
 * Holds the three output series of the LBR indicator for one settings object and refills them from
 * the settings' closes. Instances come only from INSTANCES_CACHE, which builds one through the
 * private constructor when getInstance meets settings it has not stored; release removes that
 * entry again. rebuildData runs the algorithm's full pass, which clears and refills all three
 * series. updateData recomputes only index 0. Time stamps are taken from the parent study, so the
 * outputs line up with its bars.
 */
package com.veldefen.atas.framework.markets.studies.raschke;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Raschke extends StudyData<RaschkeSettings> {
	
	/**
	 * Cache keyed by settings; buildStudyData is the factory it calls when no instance is stored
	 * for the given settings.
	 */
	public final static StudyDataCache<RaschkeSettings, Raschke> INSTANCES_CACHE = new StudyDataCache<RaschkeSettings, Raschke>() {

		@Override
		public Raschke buildStudyData(RaschkeSettings settings) {
			return new Raschke(settings);
		}
	};
	
	public static final Raschke getInstance(final RaschkeSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries raschke;
	public final ModifiableSeries signal;
	public final ModifiableSeries histogram;

	@Override
	public void clearData() {
		this.raschke.clear();
		this.signal.clear();
		this.histogram.clear();
	}

	public Series getHistogram() {
		return this.histogram;
	}

	public Series getRaschke() {
		return this.raschke;
	}

	public Series getSignal() {
		return this.signal;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.raschke.isEmpty();
	}

	@Override
	public void rebuildData() {
		// This overload, the one without an index, clears raschke, signal and histogram itself
		// before recomputing every index, so no clearData call is needed first.
		IndicatorAlgo.LBR.compute(getSettings().getSourceCloses(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(), getSettings().getSignalPeriod(), this.raschke, this.signal, this.histogram);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean historical) {
		// historical is passed as the algorithm's updateCache flag: true appends one new value to
		// each series, false replaces their latest value.
		IndicatorAlgo.LBR.compute(getSettings().getSourceCloses(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(), getSettings().getSignalPeriod(), this.raschke, this.signal, this.histogram, 0, historical);
	}

	private Raschke(final RaschkeSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		this.raschke = seriesFactory.createSeries(this, RaschkeProperty.getInstance().getOutputSeriesProperty(RaschkeProperty.OUTPUT_SERIES_RASCHKE));
		this.signal = seriesFactory.createSeries(this, RaschkeProperty.getInstance().getOutputSeriesProperty(RaschkeProperty.OUTPUT_SERIES_SIGNAL));
		this.histogram = seriesFactory.createSeries(this, RaschkeProperty.getInstance().getOutputSeriesProperty(RaschkeProperty.OUTPUT_SERIES_HISTOGRAM));

		// Only series registered here can be looked up by code through outputSeriesByCode; the
		// codes come from the series properties built in RaschkeProperty.
		this.outputSeriesByCode.put(this.raschke.getSeriesProperty().getCode(), this.raschke);
		this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
		this.outputSeriesByCode.put(this.histogram.getSeriesProperty().getCode(), this.histogram);
	}
}
