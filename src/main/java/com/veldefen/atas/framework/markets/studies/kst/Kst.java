/*
 * Holds the two output series of the KST study, the KST line and its signal line, and fills them
 * from the close series using the nine periods in KstSettings. Instances come from a
 * settings-keyed cache whose builder is the only caller of the private constructor, and release
 * removes the entry. rebuildData clears and recomputes both series from scratch. updateData
 * recomputes only index 0, either appending new values or overwriting the latest ones.
 */
package com.veldefen.atas.framework.markets.studies.kst;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Kst extends StudyData<KstSettings> {
	public static final StudyDataCache<KstSettings, Kst> INSTANCES_CACHE = new StudyDataCache<KstSettings, Kst>() {

		@Override
		public Kst buildStudyData(final KstSettings argSettings) {
			return new Kst(argSettings);
		}

	};

	public static final Kst getInstance(final KstSettings argSettings) {
		return Kst.INSTANCES_CACHE.get(argSettings);
	}

	public final ModifiableSeries kst;

	public final ModifiableSeries signal;

	private Kst(final KstSettings argSettings) {
		super(argSettings);
		
		// Both series come from the chart data's factory and are registered under their property
		// codes so they can be found among the study's outputs.
		final SeriesFactory seriesFactory = argSettings.getChartData().getSeriesFactory();
		this.kst = seriesFactory.createSeries(this, KstProperty.getInstance().getOutputSeriesProperty(KstProperty.OUTPUT_SERIES_KST));
		this.signal = seriesFactory.createSeries(this, KstProperty.getInstance().getOutputSeriesProperty(KstProperty.OUTPUT_SERIES_SIGNAL));
		
		this.outputSeriesByCode.put(this.kst.getSeriesProperty().getCode(), this.kst);
		this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
	}

	@Override
	public void clearData() {
		this.kst.clear();
		this.signal.clear();
	}

	public Series getKst() {
		return this.kst;
	}

	public Series getSignal() {
		return this.signal;
	}

	@Override
	public final Series getTimeStamps() {
		// Timestamps are the parent study's, so the outputs line up with its points instead of
		// keeping their own.
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		// Only the KST line is checked; the signal is derived from it and written after it.
		return this.kst.isEmpty();
	}

	@Override
	public void rebuildData() {
		IndicatorAlgo.KST.compute(this.getSettings().getSourceCloses(),
				this.getSettings().getRocPeriod1(), this.getSettings()
						.getRocPeriod2(), this.getSettings().getRocPeriod3(),
				this.getSettings().getRocPeriod4(), this.getSettings().getMaPeriod1(),
				this.getSettings().getMaPeriod2(), this.getSettings().getMaPeriod3(),
				this.getSettings().getMaPeriod4(), this.getSettings().getSignalPeriod(),
				this.kst, this.signal);
	}

	@Override
	public void release() {
		// Drops this study's cache entry, so a later getInstance with the same settings goes back
		// through the cache.
		Kst.INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(final boolean argAddNew) {
		IndicatorAlgo.KST.compute(this.getSettings().getSourceCloses(),
				this.getSettings().getRocPeriod1(), this.getSettings().getRocPeriod2(),
				this.getSettings().getRocPeriod3(), this.getSettings().getRocPeriod4(),
				this.getSettings().getMaPeriod1(), this.getSettings().getMaPeriod2(),
				this.getSettings().getMaPeriod3(), this.getSettings().getMaPeriod4(),
				this.getSettings().getSignalPeriod(), this.kst, this.signal, 0,
				argAddNew);
	}

}
