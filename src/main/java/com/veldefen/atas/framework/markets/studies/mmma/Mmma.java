package com.veldefen.atas.framework.markets.studies.mmma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Implementation of Mmma.
 *
 */
public class Mmma extends StudyData<MmmaSettings> {

	/**
	 * Instances Cache
	 */
	public static final StudyDataCache<MmmaSettings,Mmma> INSTANCES_CACHE = new StudyDataCache<MmmaSettings,Mmma>() {
		@Override
		public Mmma buildStudyData(MmmaSettings mmmaSettings) {
			return new Mmma(mmmaSettings);
		}
	};
	
	/**
	 * Factory method
	 * 
	 * @param mmmaSettings Calculation settings
	 * @return Mmma instance for given settings
	 */
	public static final Mmma getInstance(MmmaSettings mmmaSettings) {
		// Instances are only built through INSTANCES_CACHE, because the constructor is private.
		return INSTANCES_CACHE.get(mmmaSettings);
	}
	
	/**
	 * Output Series.
	 */
	public final ModifiableSeries main;
	
	/**
	 * Clears the output series.
	 * 
	 * @see StudyData#clearData()
	 */
	@Override
	public void clearData() {
		main.clear();
	}
	
	/**
	 * Mmma Main line
	 */
	public final Series getMain() {
		return main;
	}
	
	/**
	 *  Time Stamps equal with {@link #getSettings()} sources Time Stamps.
	 *  
	 * @see StudyData#getTimeStamps()
	 */
	@Override
	public final Series getTimeStamps() {
		// Output values share the parent study's time stamps, so each value lines up with a parent
		// bar.
		return getSettings().getParentStudy().getTimeStamps();
	}
	
	/**
	 *  Is empty flag by the main output series.
	 * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
	 */
	@Override
	public void rebuildData() {
		// Full rebuild of main from the source closes.
		IndicatorAlgo.MMMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main);
	}

	@Override
	public void release() {
		// Drops this instance's settings from INSTANCES_CACHE.
		INSTANCES_CACHE.remove(getSettings());
	}

	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean) 
	 */
	@Override
	public void updateData(boolean possibleNewParentBar) {
		// Offset 0 is the latest source position. possibleNewParentBar appends a value when true
		// and overwrites the latest value when false.
		IndicatorAlgo.MMMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, possibleNewParentBar);
	}
	
	
	
	/**
	 * Private Constructor
	 * 
	 * @param mmmaSettings Calculation settings
	 */
	private Mmma(MmmaSettings mmmaSettings) {
		super(mmmaSettings);
		// The output series is created by the chart's series factory, using the "main" output
		// property from MmmaProperty.
		main=mmmaSettings.getChartData().getSeriesFactory().createSeries(this, MmmaProperty.getInstance().getOutputSeriesProperty(MmmaProperty.OUTPUT_SERIES_MAIN));
		// Registered under its series code so the output can be found by that code.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}
}
