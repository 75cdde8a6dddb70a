package com.veldefen.atas.framework.markets.studies.rei;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Study data holding one REI line computed from the highs, lows and closes in its settings.
 * Instances are shared per settings through INSTANCES_CACHE.
 */
public class Rei extends StudyData<ReiSettings> {
	public static final StudyDataCache<ReiSettings, Rei> INSTANCES_CACHE = new StudyDataCache<ReiSettings, Rei>() {
		@Override
		public Rei buildStudyData(ReiSettings key) {
			return new Rei(key);
		}
	};

	/** Returns the cached instance for the given settings. */
	public static final Rei getInstance(ReiSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}

	/** Main Line */
	public final ModifiableSeries main;

	/**
	 * Private so that instances are only created by INSTANCES_CACHE, one per settings key.
	 */
	private Rei(ReiSettings settings) {
		super(settings);
		this.main = settings.getChartData().getSeriesFactory().createSeries(
				this,
				ReiProperty.getInstance().getOutputSeriesProperty(ReiProperty.OUTPUT_SERIES_MAIN));
		// Registered under its property code so the output can be looked up by code as well as
		// through the field.
		this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	@Override
	public void clearData() {
		main.clear();
	}

	/**
	 * @return REI series. The value at the index shown on the chart is the
	 * 	latest one. Values that go back in time are going down one index at each time step.
	 * 	For instance, the value shown at one index to the left of the last is the previous
	 * 	one.
	 * 	<p>Values are 1d. The size of this series equals {@link #getTimeStamps()} size.
	 */
	public final Series getMain() {
		return main;
	}

	/**
	 * @return The time stamps for the related data. For instance, {@link #getMain()}.
	 * It is used to draw the graph on this time period.
	 * 	<p>Values are 1d. The size of this series equals {@link #getMain()} size.
	 */
	@Override
	public final Series getTimeStamps() {
		// REI keeps no time stamps of its own; it reuses the parent study's, so both series are
		// indexed the same way.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.REI.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
				getSettings().getSourceCloses(), getSettings().getPeriod(), this.main);
	}

	@Override
	public void release() {
		// Drops this settings key from the cache, so a later getInstance with equal settings
		// builds a fresh instance.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean increasing) {
		// Offset 0 computes only the latest point. With increasing set it is appended; otherwise
		// it replaces the latest value.
		IndicatorAlgo.REI.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
				getSettings().getSourceCloses(), getSettings().getPeriod(), this.main, 0, increasing);
	}
}
