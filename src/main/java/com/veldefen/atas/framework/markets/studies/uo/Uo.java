package com.veldefen.atas.framework.markets.studies.uo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Holds the single main output for one UoSettings. Instances are shared through INSTANCES_CACHE.
 */
public class Uo extends StudyData<UoSettings> {
	/*
	 * Internal builder cache
	 */
	public static final StudyDataCache<UoSettings, Uo> INSTANCES_CACHE = new StudyDataCache<UoSettings, Uo>() {
		/*
		 * Build Uo instance.
		 * 
		 * @param settings The Uo settings.
		 * 
		 * @return The built study. 
		 */
		@Override
		public Uo buildStudyData(UoSettings settings) {
			return new Uo(settings);
		}
	};
	
	/*
	 * Instance factory method.
	 * 
	 * @param settings The Uo settings.
	 * 
	 * @return Uo instance.
	 */
	public static final Uo getInstance(UoSettings settings) {
		// Returns the cached instance for these settings, building one through buildStudyData when
		// none is cached.
		return INSTANCES_CACHE.get(settings);
	}
	
	
	public final ModifiableSeries main;
	
	private Uo(UoSettings settings) {
		super(settings);
		
		// all the created series must be registered, use the provided catalog
		final SeriesFactory factory = settings.getChartData().getSeriesFactory();
		
		// we create the higher level series
		this.main   = factory.createSeries(this, UoProperty.getInstance().getOutputSeriesProperty(UoProperty.OUTPUT_SERIES_MAIN));
		
		// push to study series
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);		
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#clearData()
	 */
	@Override
	public void clearData() {
		this.main.clear();
	}

	public final Series getMain() {
		return this.main;
	}

	@Override
	public final Series getTimeStamps() {
		// Timestamps come from the parent study, and main holds only values.
		return getSettings().getParentStudy().getTimeStamps();
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// main is the only output, so its emptiness decides the study's.
		return this.main.isEmpty();
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
	 */
	@Override
	public void rebuildData() {
		final UoAlgo uo = IndicatorAlgo.UO;
		
		uo.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(),
					this.getSettings().getP1(), this.getSettings().getP2(), this.getSettings().getP3(), this.main);
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#release()
	 */
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
	 */
	@Override
	public void updateData(boolean isNewBar) {
		final UoAlgo uo = IndicatorAlgo.UO;
		
		// Only the window at index 0 is recomputed. isNewBar chooses between appending and
		// overwriting the latest point.
		uo.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(),
					this.getSettings().getP1(), this.getSettings().getP2(), this.getSettings().getP3(), this.main, 0, isNewBar);
	}
}
