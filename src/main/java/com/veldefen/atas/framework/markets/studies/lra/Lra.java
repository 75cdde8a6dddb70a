package com.veldefen.atas.framework.markets.studies.lra;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Linear Regression Angle (LRA) indicator.
 *
 */
public class Lra extends StudyData<LraSettings> {

	/**
	 * Cache wrapper similar to all of the other {@link StudyDataCache}s for {@link Lra}.
	 */
	public static final StudyDataCache<LraSettings, Lra> INSTANCES_CACHE 
		= new StudyDataCache<LraSettings, Lra>() {
			// Called by the cache only when no instance exists for these settings. The constructor
			// is private, so the cache is the only way to build an Lra.
			@Override
			public Lra buildStudyData(LraSettings settings) {
				return new Lra(settings);
			}
	};
	
	/**
	 * Get cached instance of {@link Lra}.
	 * 
	 * @param settings
	 * 			{@link LraSettings}
	 * @return
	 *			{@link Lra}
	 */
	public static final Lra getInstance(LraSettings settings) {
		// Equal settings share one instance, so every caller sees the same main series.
		return INSTANCES_CACHE.get(settings);
	}
	
	/** Main data series */
	public final ModifiableSeries main;
	
	/**
	 * Constructor.
	 * 
	 * @param settings
	 * 			{@link LraSettings}
	 */
	private Lra(LraSettings settings) {
		// The main series is registered under its own series code so it can be looked up by code
		// through outputSeriesByCode.
		super(settings);
		
		/* create output series */
		this.main = settings.getChartData().getSeriesFactory().createSeries(
			this, 
			LraProperty.getInstance().getOutputSeriesProperty(LraProperty.OUTPUT_SERIES_MAIN));
				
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
		// Output values follow the parent study's time axis; this study keeps no timestamps of its
		// own.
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
		// The full compute clears main before refilling it, so a rebuild never keeps old values.
		IndicatorAlgo.LRA.compute(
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
		// replaces the latest value.
		IndicatorAlgo.LRA.compute(
			getSettings().getSourceCloses(), 
			getSettings().getPeriod(), 
			main,
			0,
			append);
	}

	/**
	 * Get calculated main data series for output series with
	 * {@link LraProperty#OUTPUT_SERIES_MAIN} code.
	 * 
	 * @return
	 * 			{@link Series}
	 */
	public final Series getMain() {
		return main;
	}

}
