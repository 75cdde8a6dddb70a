/*
 * Holds the true-range output for one TrSettings. It is cached per settings like the money-flow
 * study and removed from the cache on release. rebuildData recomputes the whole main series from
 * closes, highs and lows, while updateData recomputes only the newest bar.
 */
package com.veldefen.atas.framework.markets.studies.tr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Tr extends StudyData<TrSettings> {

	public static final StudyDataCache<TrSettings, Tr> INSTANCES_CACHE = new StudyDataCache<TrSettings, Tr>() {
		@Override
		public Tr buildStudyData(TrSettings settings) {
			return new Tr(settings);
		}
	};

	public static final Tr getInstance(TrSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	public final ModifiableSeries main;

	@Override
	public void clearData() {
		main.clear();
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
		// Argument order is closes, highs, lows, matching TrAlgo.compute's parameter order.
		IndicatorAlgo.TR.compute(getSettings().getSourceCloses(),
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean tick) {
		// Index 0 is the newest bar. tick true appends a value, while false overwrites main's
		// latest one.
		IndicatorAlgo.TR.compute(getSettings().getSourceCloses(),
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				main, 0, tick);
	}

	private Tr(TrSettings settings) {
		super(settings);

		final SeriesFactory f = settings.getChartData().getSeriesFactory();

		this.main = f.createSeries(this, TrProperty.getInstance().getOutputSeriesProperty(TrProperty.OUTPUT_SERIES_MAIN));
		// Registers main under its property code so the output can be found by name.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

}
