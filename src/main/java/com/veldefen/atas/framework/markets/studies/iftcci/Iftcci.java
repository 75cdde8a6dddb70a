/*
 * Holds the inverse-Fisher-of-CCI line for one settings object, with two scratch series: the
 * scaled CCI values and their weighted moving average. Instances are shared through a cache keyed
 * by settings; getInstance fetches them and release removes them. rebuildData recomputes every
 * point from highs, lows and closes. updateData handles only the newest point at offset 0,
 * appending when new data was added and overwriting otherwise.
 */
package com.veldefen.atas.framework.markets.studies.iftcci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Iftcci extends StudyData<IftcciSettings> {

	/**
	 * This is the only caller of the private constructor, and it runs only when the cache has no
	 * entry for the settings.
	 */
	public static final StudyDataCache<IftcciSettings, Iftcci> INSTANCES_CACHE = new StudyDataCache<IftcciSettings, Iftcci>() {
		@Override
		public Iftcci buildStudyData(IftcciSettings studySettings) {
			return new Iftcci(studySettings);
		}
	};

	public static final Iftcci getInstance(IftcciSettings studySettings) {
		return INSTANCES_CACHE.get(studySettings);
	}

	/**
	 * This is the output series, registered by its property code in the constructor.
	 */
	public final ModifiableSeries main;
	public final ModifiableSeries tempCCI;
	public final ModifiableSeries tempWma;

	@Override
	public void clearData() {
		main.clear();
		tempWma.clear();
		tempCCI.clear();
	}

	public final Series getMain() {
		return this.main;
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
		// Runs the full overload, which clears all three series before replaying every offset.
		IndicatorAlgo.IFTCCI.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), getSettings().getSmoothPeriod(), tempCCI, tempWma, this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean wasNewDataAdded) {
		// Offset 0 together with wasNewDataAdded selects between appending and overwriting the
		// newest point in all three series.
		IndicatorAlgo.IFTCCI.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), getSettings().getSmoothPeriod(), tempCCI, tempWma, this.main, 0, wasNewDataAdded);
	}

	private Iftcci(IftcciSettings studySettings) {
		super(studySettings);
		SeriesFactory seriesFactory = studySettings.getChartData().getSeriesFactory();
		this.main = seriesFactory.createSeries(this, IftcciProperty.getInstance().getOutputSeriesProperty(IftcciProperty.OUTPUT_SERIES_MAIN));
		// Created with no series property, so these scratch series stay out of the output map.
		tempCCI = seriesFactory.createSeries(this, null);
		tempWma = seriesFactory.createSeries(this, null);
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
