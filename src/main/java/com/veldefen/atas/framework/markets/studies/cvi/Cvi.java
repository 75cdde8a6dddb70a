/*
 * Holds the CVI study's output for one settings object in a single 'main' series. rebuildData
 * fills it from scratch and updateData refreshes bar index 0, both through IndicatorAlgo.CVI using
 * the settings' highs, lows, closes and period. Instances come from INSTANCES_CACHE, keyed by
 * settings. release drops the cache entry, so a later getInstance with those settings builds a new
 * object.
 */
package com.veldefen.atas.framework.markets.studies.cvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Cvi extends StudyData<CviSettings> {

	public final static StudyDataCache<CviSettings, Cvi> INSTANCES_CACHE = new StudyDataCache<CviSettings, Cvi>() {

		@Override
		public Cvi buildStudyData(final CviSettings settings) {
			return new Cvi(settings);
			}
	};

	public final ModifiableSeries main;

	private Cvi(final CviSettings settings) {
		super(settings);

		// The series belongs to this study and is described by the CVI 'main' output property.
		// Registering it under that property's code below is what makes it reachable by code.
		main = settings.getChartData().getSeriesFactory().createSeries(this, CviProperty.getInstance().getOutputSeriesProperty(CviProperty.OUTPUT_SERIES_MAIN));

		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	public static final Cvi getInstance(final CviSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		main.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {

		// Timestamps are taken from the parent study, so this study keeps no time series of its
		// own.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Goes through the five-argument overload, which clears main before appending every
		// computable bar.
		IndicatorAlgo.CVI.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean notifyChange) {
		// notifyChange is passed as the algorithm's add flag: true appends a new value to main,
		// and false overwrites its latest value.
		IndicatorAlgo.CVI.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, notifyChange);

	}

}
