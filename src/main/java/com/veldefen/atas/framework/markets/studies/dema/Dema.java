/*
 * Holds the DEMA study's output for one settings object, together with two scratch series for the
 * first and second EMA passes that feed it. Only 'main' is registered as an output by code; the
 * scratch series are created with no series property and stay internal. rebuildData recomputes
 * everything through IndicatorAlgo.DEMA, and updateData recomputes bar index 0. Instances are
 * cached per settings until release removes them.
 */
package com.veldefen.atas.framework.markets.studies.dema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Dema extends StudyData<DemaSettings> {

	public final static StudyDataCache<DemaSettings, Dema> INSTANCES_CACHE = new StudyDataCache<DemaSettings, Dema>() {

		@Override
		public Dema buildStudyData(final DemaSettings settings) {
			return new Dema(settings);
			}
	};

	public final ModifiableSeries main;

	/**
	 * Scratch series: the first holds the EMA of the closes, the second the EMA of that first
	 * series, and the algorithm reads their latest values.
	 */
	public final ModifiableSeries tempMaeFirst;
	public final ModifiableSeries tempMaeSecond;

	private Dema(final DemaSettings settings) {
		super(settings);

		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

		main = seriesFactory.createSeries(this, DemaProperty.getInstance().getOutputSeriesProperty(DemaProperty.OUTPUT_SERIES_MAIN));

		// A null property leaves these series out of outputSeriesByCode below.
		tempMaeFirst = seriesFactory.createSeries(this, null);
		tempMaeSecond = seriesFactory.createSeries(this, null);

		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	public static final Dema getInstance(final DemaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	@Override
	public void clearData() {
		// All three are cleared together because the second EMA is computed from the first, so
		// stale scratch values would carry into new output.
		main.clear();

		tempMaeFirst.clear();
		tempMaeSecond.clear();
	}

	public final ModifiableSeries getMain() {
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
		// The same two scratch series must be passed on every call, since the per-bar pass builds
		// on what earlier calls left in them.
		IndicatorAlgo.DEMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), tempMaeFirst, tempMaeSecond, getMain());
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean notifyChange) {
		// notifyChange becomes the algorithm's add flag, so true appends to each series it writes
		// and false overwrites their latest values.
		IndicatorAlgo.DEMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), tempMaeFirst, tempMaeSecond, main, 0, notifyChange);

	}

}
