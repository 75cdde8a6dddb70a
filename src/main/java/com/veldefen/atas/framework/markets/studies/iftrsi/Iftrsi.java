/*
 * Holds the computed series for one IFTRSI configuration and fills them from the closes series
 * named in its settings. The private constructor is reached only through the cache's
 * buildStudyData, getInstance reads through that cache with the settings, and release removes the
 * entry again. rebuildData has the algo clear and recompute all five series, while updateData
 * recomputes only bar 0, appending when asc is true and overwriting the latest values when false.
 * Only main is registered as an output; the four temporary series hold intermediate state that the
 * next incremental update reads back, so they must change together with main.
 */
package com.veldefen.atas.framework.markets.studies.iftrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Iftrsi study
 */
public class Iftrsi extends StudyData<IftrsiSettings> {
	/**
	 * Builds a new Iftrsi when the cache has none for the given settings.
	 */
	public static final StudyDataCache<IftrsiSettings, Iftrsi> INSTANCES_CACHE = new StudyDataCache<IftrsiSettings, Iftrsi>() {

		@Override
		public Iftrsi buildStudyData(IftrsiSettings settings) {
			return new Iftrsi(settings);
		}
	};

	/**
	 * Get instance of the study data
	 * 
	 * @param settings
	 *            the study settings
	 * @return study instance
	 */
	public static final Iftrsi getInstance(IftrsiSettings settings) {
		return Iftrsi.INSTANCES_CACHE.get(settings);
	}

	/**
	 * Intermediate series written by the RSI step of the algo; they are created with a null series
	 * property, so they are not registered as outputs.
	 */
	public final ModifiableSeries tempAverageGain;

	public final ModifiableSeries tempAverageLoss;

	public final ModifiableSeries tempRSI;

	public final ModifiableSeries tempWma;

	/**
	 * Result iftrsi series
	 */
	public final ModifiableSeries main;

	/**
	 * All five series are cleared together, because the incremental compute reads the latest
	 * values of the intermediate ones.
	 */
	@Override
	public void clearData() {
		main.clear();
		tempAverageGain.clear();
		tempAverageLoss.clear();
		tempRSI.clear();
		tempWma.clear();
	}

	/**
	 * Get iftrsi series
	 * 
	 * @return series
	 */
	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Returns the parent study's timestamps, so this study keeps no time series of its own.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Emptiness is judged by main alone; the intermediate series can already hold values while
		// main is still empty, because main is only written once period + smoothedPeriod closes
		// are available.
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.IFTRSI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings()
				.getSmoothedPeriod(), this.tempAverageGain, this.tempAverageLoss, this.tempRSI, this.tempWma, this.main);
	}

	@Override
	public void release() {
		Iftrsi.INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean asc) {
		IndicatorAlgo.IFTRSI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings()
				.getSmoothedPeriod(), this.tempAverageGain, this.tempAverageLoss, this.tempRSI, this.tempWma, this.main,
				0, asc);
	}

	private Iftrsi(IftrsiSettings settings) {
		super(settings);

		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

		this.tempAverageGain = seriesFactory.createSeries(this, null);
		this.tempAverageLoss = seriesFactory.createSeries(this, null);
		this.tempRSI = seriesFactory.createSeries(this, null);
		this.tempWma = seriesFactory.createSeries(this, null);
		// Only main gets a series property, and it is registered in outputSeriesByCode under that
		// property's code.
		this.main = seriesFactory.createSeries(this, IftrsiProperty.getInstance().getOutputSeriesProperty(IftrsiProperty.OUTPUT_SERIES_MAIN));
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);

	}

}
