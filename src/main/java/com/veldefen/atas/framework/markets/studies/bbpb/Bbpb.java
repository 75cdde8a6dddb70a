/*
 * Holds one Bollinger %b study. It owns three scratch series for the middle, upper and lower
 * bands, plus the published main series, and fills all four by passing its settings' closes,
 * period and smoothing factor to the shared BBPB algorithm. Instances are shared through a static
 * cache keyed by settings, and release drops the cache entry. rebuildData recomputes the whole
 * history, while updateData recomputes only the newest point, either appending it or overwriting
 * it.
 */
package com.veldefen.atas.framework.markets.studies.bbpb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Bbpb extends StudyData<BbpbSettings> {

	/**
	 * Builds a study the first time a settings object is requested; later getInstance calls for it
	 * get the cached one back.
	 */
	public static final StudyDataCache<BbpbSettings, Bbpb> INSTANCES_CACHE = new StudyDataCache<BbpbSettings, Bbpb>() {
		@Override public Bbpb buildStudyData(BbpbSettings settings) {
			return new Bbpb(settings);
		}
	};

	public static final Bbpb getInstance(BbpbSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	/**
	 * Scratch series created with no series property, so it is never registered as an output.
	 */
	public final ModifiableSeries tempMiddleUp;

	public final ModifiableSeries tempBollUp;
	public final ModifiableSeries tempBollDown;

	public final ModifiableSeries main;

	@Override
	public void clearData() {
		this.tempBollUp.clear();
		this.tempBollDown.clear();
		this.main.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Full recompute: the algorithm clears all four series and refills them from the oldest
		// complete window to the newest close.
		IndicatorAlgo.BBPB.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				getSettings().getSmoothingFactor(),
				tempMiddleUp,
				tempBollUp,
				tempBollDown,
				main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean latest) {
		// Index 0 is the newest close. latest true appends a new %b value and false overwrites the
		// last one, so pass true once per new bar.
		IndicatorAlgo.BBPB.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				getSettings().getSmoothingFactor(),
				tempMiddleUp,
				tempBollUp,
				tempBollDown,
				main,
				0,
				latest);
	}

	private Bbpb(BbpbSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.tempMiddleUp = seriesFactory.createSeries(this, null);
		this.tempBollUp = seriesFactory.createSeries(this, null);
		this.tempBollDown = seriesFactory.createSeries(this, null);
		this.main = seriesFactory.createSeries(this, BbpbProperty.getInstance().getOutputSeriesProperty(BbpbProperty.OUTPUT_SERIES_MAIN));
		// Only main is registered, under its property code, which makes it the study's single
		// output.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
