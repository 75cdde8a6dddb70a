/*
 * Holds the KAMA output series for one settings object and refreshes it from the settings' source
 * closes. Instances are obtained from INSTANCES_CACHE by settings, and release removes them from
 * it again. rebuildData recomputes the whole main series, while updateData recomputes only the
 * newest close and either appends a point or overwrites the latest one.
 */
package com.veldefen.atas.framework.markets.studies.kama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Kama extends StudyData<KamaSettings> {
	/**
	 * The cache calls buildStudyData to create a Kama for a settings object; since the constructor
	 * is private, this is how instances are made.
	 */
	public static final StudyDataCache<KamaSettings, Kama> INSTANCES_CACHE = 
			new StudyDataCache<KamaSettings, Kama>() {
		@Override
		public Kama buildStudyData(final KamaSettings settings) {
			return new Kama(settings);
		}
	};
	
	public static final Kama getInstance(final KamaSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	@Override
	public void clearData() {
		this.main.clear();
	}

	public Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Full rebuild: the algorithm clears main and walks the closes from oldest to newest.
		IndicatorAlgo.KAMA.compute(this.getSettings().getSourceCloses(), 
				this.getSettings().getFast(), 
				this.getSettings().getSlow(), 
				this.getSettings().getPeriod(), 
				this.main);
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}

	@Override
	public void updateData(final boolean all) {
		// Index 0 is the newest close; all=true appends its result as a new point, false
		// overwrites main's latest value.
		IndicatorAlgo.KAMA.compute(this.getSettings().getSourceCloses(), 
				this.getSettings().getFast(), 
				this.getSettings().getSlow(), 
				this.getSettings().getPeriod(), 
				this.main, 
				0, 
				all);
	}

	private Kama(final KamaSettings settings) {
		super(settings);
		SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		// main uses the KAMA output property named OUTPUT_SERIES_MAIN, and that property's code
		// becomes its key in outputSeriesByCode.
		this.main = seriesFactory.createSeries(
				this, 
				KamaProperty.getInstance().getOutputSeriesProperty(KamaProperty.OUTPUT_SERIES_MAIN));
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}
}
