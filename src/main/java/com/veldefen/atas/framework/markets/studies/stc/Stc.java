/*
 * Holds the Schaff Trend Cycle output series for one settings object and keeps it in step with its
 * source closes. Instances come from a shared cache keyed by settings, and release() takes them
 * out of it again. Along with the visible main series, six hidden scratch series are passed in a
 * fixed order to the STC algorithm. rebuildData() recomputes over the whole source, and
 * updateData() handles only the newest bar.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Schaff Trend Cycle (STC)
 */
public class Stc extends StudyData<StcSettings> {

	// --- Static fields ---

	public static final StudyDataCache<StcSettings, Stc> INSTANCES_CACHE = new StudyDataCache<StcSettings, Stc>() {
		@Override
		public Stc buildStudyData(StcSettings settings) {
			// The cache calls this factory only on a miss, so a second request with the same
			// settings key gets the existing instance and its series.
			return new Stc(settings);
		}
	};

	// --- Fields ---
	public final ModifiableSeries main;

	// Temporary series
	public final ModifiableSeries tempFastMae;
	public final ModifiableSeries tempSlowMae;
	public final ModifiableSeries tempMacd;
	public final ModifiableSeries tempFrac;
	public final ModifiableSeries tempPf;
	public final ModifiableSeries tempFrac2;

	// --- Constructors ---

	private Stc(final StcSettings settings) {
		super(settings);

		// Create output series

		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

		// Only main is given a series property, and only main goes into outputSeriesByCode, so it
		// is the single output other code can look up by code.
		main = seriesFactory.createSeries(this, StcProperty.getInstance().getOutputSeriesProperty(StcProperty.OUTPUT_SERIES_MAIN));

		// Temporary values
		tempFastMae = seriesFactory.createSeries(this, null);
		tempSlowMae = seriesFactory.createSeries(this, null);
		tempMacd = seriesFactory.createSeries(this, null);
		tempFrac = seriesFactory.createSeries(this, null);
		tempPf = seriesFactory.createSeries(this, null);
		tempFrac2 = seriesFactory.createSeries(this, null);

		// Add output series to the map

		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	// --- Static methods ---

	public static final Stc getInstance(final StcSettings settings) {
		// On a cache miss this creates the instance. Later calls with an equal settings key return
		// the same object until release() removes it.
		return INSTANCES_CACHE.get(settings);
	}

	// --- Methods ---

	@Override
	public void clearData() {
		main.clear();

		// The scratch series must be cleared together with main, because the incremental update
		// reads their latest values as the previous stage state.
		tempFastMae.clear();
		tempSlowMae.clear();
		tempMacd.clear();
		tempFrac.clear();
		tempPf.clear();
		tempFrac2.clear();
	}

	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps come from the parent study in the settings, so this study has no time axis
		// of its own.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// main is filled only after both smoothing stages have at least period values, so it can
		// stay empty while the scratch series already hold data.
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// The overload without an index clears all seven series first and then rebuilds them point
		// by point from the source closes.
		IndicatorAlgo.STC.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(),
				tempFastMae, tempSlowMae, tempMacd, tempFrac, tempPf, tempFrac2,
				main);
	}

	@Override
	public void release() {
		// This only removes the cache entry. A later getInstance with the same settings builds a
		// new object.
		INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(final boolean added) {
		// Index 0 is the newest bar. With added true a new value is appended to each stage, and
		// with false the latest value of each stage is overwritten.
		IndicatorAlgo.STC.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(),
				tempFastMae, tempSlowMae, tempMacd, tempFrac, tempPf, tempFrac2,
				main,
				0, added);
	}
}
