/*
 * Holds the DPO study output for one settings object. Instances come from a shared cache keyed by
 * settings, and each owns a single output series. That series is filled by the DPO algorithm,
 * fully on rebuild and at index 0 on update, while timestamps are borrowed from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.dpo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Dpo extends StudyData<DpoSettings> {
	/**
	 * Builds an instance through the private constructor when a settings object is first
	 * requested; release removes it again.
	 */
	public static final StudyDataCache<DpoSettings, Dpo> INSTANCES_CACHE = new StudyDataCache<DpoSettings, Dpo>() {
		@Override
		public Dpo buildStudyData(DpoSettings settings) {
			return new Dpo(settings);
		}
	};

	public static final Dpo getInstance(final DpoSettings settings) {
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
		IndicatorAlgo.DPO.compute(getSettings().getSourceCloses(),
				getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean force) {
		// Index 0 is the bar worked on; force decides whether the value is appended as a new point
		// or overwrites the latest one.
		IndicatorAlgo.DPO.compute(getSettings().getSourceCloses(),
				getSettings().getPeriod(), main, 0, force);
	}

	private Dpo(final DpoSettings settings) {
		super(settings);

		main = settings.getChartData().getSeriesFactory()
				.createSeries(this, DpoProperty.getInstance().getOutputSeriesProperty(DpoProperty.OUTPUT_SERIES_MAIN));
		// Registers main under its property code so it is reachable through the inherited
		// output-series map as well as the field.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
}
