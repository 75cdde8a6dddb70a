/*
 * Holds the output of a GMA study for one settings object, and each settings object maps to one
 * cached instance. That instance owns a single main series, which rebuildData fills from scratch
 * and updateData refreshes at the latest bar through IndicatorAlgo.GMA. No working series are kept
 * because the filter reads its earlier outputs straight from main.
 */
package com.veldefen.atas.framework.markets.studies.gma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Gma extends StudyData<GmaSettings> {
	/**
	 * Creates an instance on the first request for a settings key; equal settings share it until
	 * release drops it.
	 */
	public static final StudyDataCache<GmaSettings, Gma> INSTANCES_CACHE = new StudyDataCache<GmaSettings, Gma>() {
		@Override
		public Gma buildStudyData(final GmaSettings settings) {
			return new Gma(settings);
		}
	};

	public static final Gma getInstance(final GmaSettings settings) {
		return Gma.INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	private Gma(final GmaSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		// The output series property comes from GmaProperty's "main".
		main = seriesFactory.createSeries(this, GmaProperty.getInstance().getOutputSeriesProperty("main"));

		// Registering main under its series code makes it findable as this study's output.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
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
		// Bars follow the parent study's time stamps; main stores no times of its own.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// The settings supply period and poles, and the algorithm clears main before replaying all
		// bars.
		IndicatorAlgo.GMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getPoles(), main);
	}

	@Override
	public void release() {
		Gma.INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean newSlice) {
		// Index 0 means only the latest close is recomputed; newSlice picks between append and
		// overwrite.
		IndicatorAlgo.GMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getPoles(), main, 0, newSlice);
	}
}
