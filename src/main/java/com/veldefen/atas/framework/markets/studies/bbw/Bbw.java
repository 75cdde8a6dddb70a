/*
 * Holds one Bollinger Band Width study. Three scratch series receive the middle, upper and lower
 * bands, and the main series receives the width values, all filled by the shared BBW algorithm
 * from the settings' closes, period and smoothing factor. Instances are shared through a static
 * cache keyed by settings: getInstance builds on first use and release removes the entry.
 * rebuildData recomputes everything from the closes, while updateData handles only the newest
 * point.
 */
package com.veldefen.atas.framework.markets.studies.bbw;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Bbw extends StudyData<BbwSettings> {

	/**
	 * Factory the cache calls when no study exists yet for the requested settings.
	 */
	public static final StudyDataCache<BbwSettings, Bbw> INSTANCES_CACHE = new StudyDataCache<BbwSettings, Bbw>() {
		@Override public Bbw buildStudyData(BbwSettings settings) {
			return new Bbw(settings);
		}
	};

	public static final Bbw getInstance(BbwSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	/**
	 * Scratch series created without a series property; it is not added to the outputs.
	 */
	public final ModifiableSeries tempBollMiddle;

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
		return this.main;
	}

	/**
	 * Gives callers the lower band and, below, the upper band behind each width entry.
	 */
	public final Series getTempBollDown() {
		return this.tempBollDown;
	}

	public final Series getTempBollUp() {
		return this.tempBollUp;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// The algorithm clears all four series, then adds one value per complete window, oldest
		// first.
		IndicatorAlgo.BBW.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				getSettings().getSmoothingFactor(),
				this.tempBollMiddle,
				this.tempBollUp,
				this.tempBollDown,
				this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean latest) {
		// Recomputes at index 0, the newest close. true appends and false replaces the latest
		// width, with the bands kept in step.
		IndicatorAlgo.BBW.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				getSettings().getSmoothingFactor(),
				this.tempBollMiddle,
				this.tempBollUp,
				this.tempBollDown,
				this.main,
				0,
				latest);
	}

	private Bbw(BbwSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.tempBollMiddle = seriesFactory.createSeries(this, null);
		this.tempBollUp = seriesFactory.createSeries(this, null);
		this.tempBollDown = seriesFactory.createSeries(this, null);
		this.main = seriesFactory.createSeries(this, BbwProperty.getInstance().getOutputSeriesProperty(BbwProperty.OUTPUT_SERIES_MAIN));
		// main is the only series placed in outputSeriesByCode, keyed by its property code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
