package com.veldefen.atas.framework.markets.studies.lri;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Linear Regression Indicator.
 *
 */
public class Lri extends StudyData<LriSettings> {

	/**
	 * Cache wrapper similar to all of the other {@link StudyDataCache}s for {@link Lri}.
	 */
	public static final StudyDataCache<LriSettings, Lri> INSTANCES_CACHE 
		= new StudyDataCache<LriSettings, Lri>() {
			// Runs only on a cache miss. The constructor is private, so this is the only way to
			// build an Lri.
			@Override
			public Lri buildStudyData(LriSettings settings) {
				return new Lri(settings);
			}
	};
	
	/**
	 * Get cached instance of {@link Lri}.
	 * 
	 * @param settings
	 * 			{@link LriSettings}
	 * @return
	 *			{@link Lri}
	 */
	public static final Lri getInstance(LriSettings settings) {
		// Equal settings share one instance, so every caller sees the same main series.
		return INSTANCES_CACHE.get(settings);
	}
	
	/** Main data series */
	public final ModifiableSeries main;
	
	/**
	 * Constructor.
	 * 
	 * @param settings
	 * 			{@link LriSettings}
	 */
	private Lri(LriSettings settings) {
		// The main series is registered under its own series code so it can be looked up by code
		// through outputSeriesByCode.
		super(settings);
		
		/* create output series */
		this.main = settings.getChartData().getSeriesFactory().createSeries(
			this, 
			LriProperty.getInstance().getOutputSeriesProperty(LriProperty.OUTPUT_SERIES_MAIN));
		
		/* register created output series */
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#clearData()
	 */
	@Override
	public void clearData() {
		main.clear();
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#getTimeStamps()
	 */
	@Override
	public final Series getTimeStamps() {
		// Output values follow the parent study's time axis; no timestamps are kept here.
		return getSettings().getParentStudy().getTimeStamps();
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
	 */
	@Override
	public void rebuildData() {
		// The full compute clears main first, so a rebuild never keeps old values.
		IndicatorAlgo.LRI.compute(
			getSettings().getSourceCloses(), 
			getSettings().getPeriod(), 
			main);
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#release()
	 */
	@Override
	public void release() {
		// Removes only the cache entry. A later getInstance with equal settings builds a fresh
		// instance.
		INSTANCES_CACHE.remove(getSettings());		
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
	 */
	@Override
	public void updateData(boolean append) {
		// Only offset 0 is recomputed. With append it is added as a new point; otherwise it
		// overwrites the latest value.
		IndicatorAlgo.LRI.compute(
			getSettings().getSourceCloses(), 
			getSettings().getPeriod(), 
			main,
			0,
			append);
	}

	/**
	 * Get calculated main data series for output series with
	 * {@link LriProperty#OUTPUT_SERIES_MAIN} code.
	 * 
	 * @return
	 * 			{@link Series}
	 */
	public final Series getMain() {
		return main;
	}

}
