/*
 * Holds the output of a GDEMA study for one settings object. Each settings object gets one
 * instance, served from a cache. The instance owns a published main series and two working series,
 * and fills them by delegating to IndicatorAlgo.GDEMA. rebuildData recomputes everything from the
 * source closes. updateData recomputes only the latest bar, and newSlice decides whether that bar
 * is appended or overwritten.
 */
package com.veldefen.atas.framework.markets.studies.gdema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Gdema extends StudyData<GdemaSettings> {
	/**
	 * Builds an instance on the first request for a given settings key; later requests with equal
	 * settings reuse it until release removes it.
	 */
	public static final StudyDataCache<GdemaSettings, Gdema> INSTANCES_CACHE = new StudyDataCache<GdemaSettings, Gdema>() {
		@Override
		public Gdema buildStudyData(final GdemaSettings settings) {
			return new Gdema(settings);
		}
	};

	public static final Gdema getInstance(final GdemaSettings settings) {
		return Gdema.INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	public final ModifiableSeries tempMaeFirst;
	public final ModifiableSeries tempMaeSecond;

	private Gdema(final GdemaSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		main = seriesFactory.createSeries(this, GdemaProperty.getInstance().getOutputSeriesProperty(GdemaProperty.OUTPUT_SERIES_MAIN));
		// Working series for the first and second EMA passes. They are created with no series
		// property and kept out of outputSeriesByCode, so only main is published.
		tempMaeFirst = seriesFactory.createSeries(this, null);
		tempMaeSecond = seriesFactory.createSeries(this, null);

		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	@Override
	public void clearData() {
		// All three series are cleared together so the working EMAs never keep history that main
		// has lost.
		main.clear();

		tempMaeFirst.clear();
		tempMaeSecond.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps come from the parent study, so main follows that study's bars rather than
		// holding times of its own.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.GDEMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), tempMaeFirst, tempMaeSecond, main);
	}

	@Override
	public void release() {
		Gdema.INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean newSlice) {
		// Bar index 0 targets only the latest close.
		IndicatorAlgo.GDEMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), tempMaeFirst, tempMaeSecond, main, 0, newSlice);
	}
}
