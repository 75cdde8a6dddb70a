/*
 * Holds the computed OTF output for one settings instance and drives its recomputation. Instances
 * are created and shared through a cache keyed by settings: getInstance reads the cache and
 * release drops the entry. rebuildData recomputes everything from the settings' high and low
 * series. updateData refreshes only the newest bar, appending or overwriting depending on
 * isNewBar. The two working series carry the algorithm's state from bar to bar and must stay in
 * step with main.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * OTF study data
 */
public class Otf extends StudyData<OtfSettings> {
	
	/**
	 * Builds a new Otf when the cache has none for the given settings; the constructor is private,
	 * so this is how instances come into existence.
	 */
	public static final StudyDataCache<OtfSettings, Otf> INSTANCES_CACHE =
		new StudyDataCache<OtfSettings, Otf>() {

			@Override
			public Otf buildStudyData(final OtfSettings settings) {
				return new Otf(settings);
			}
			
	};
	
	/**
	 * 
	 * @param settings OtfSettings
	 * @return Otf
	 */
	public static final Otf getInstance(final OtfSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	
	/**
	 * Working state for the smoothed midpoint-change term, read back as the previous value on the
	 * next bar.
	 */
	public final ModifiableSeries temp1;
	
	/**
	 * Working state for the smoothed high-low range term, read back the same way.
	 */
	public final ModifiableSeries temp2;

	
	@Override
	public void clearData() {
		this.main.clear();
		this.temp1.clear();
		this.temp2.clear();
	}

	/**
	 * @return the main
	 */
	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}
	
	@Override
	public boolean isEmpty() {
		return this.main.isEmpty();
	}



	

	@Override
	public void rebuildData() {
		IndicatorAlgo.OTF.compute(
			getSettings().getSourceHighs(), 
			getSettings().getSourceLows(), 
			this.temp1,
			this.temp2,
			this.main
		);
		
	}

	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}



	@Override
	public void updateData(boolean isNewBar) {
		// Offset 0 targets the newest bar only, so this reuses the state that rebuildData or
		// earlier updates left in the three series.
		IndicatorAlgo.OTF.compute(
			getSettings().getSourceHighs(),
			getSettings().getSourceLows(),
			this.temp1,
			this.temp2,
			this.main,
			0,
			isNewBar
		);
		
	}
	
	private Otf(final OtfSettings settings) {
		super(settings);
		final SeriesFactory sf = settings.getChartData().getSeriesFactory();
		// Only main gets an output series property and is registered by its code; the two working
		// series are created with a null property and are not exposed as outputs.
		this.main = sf.createSeries(this, OtfProperty.getInstance().getOutputSeriesProperty(OtfProperty.OUTPUT_SERIES_MAIN));
		this.temp1 = sf.createSeries(this, null);
		this.temp2 = sf.createSeries(this, null);
		outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

	
	

}
