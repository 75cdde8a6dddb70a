/*
 * Keeps one Osma output series for a given OsmaSettings and fills it from the settings' close
 * series through IndicatorAlgo.OSMA, passing the first and second periods. rebuildData clears and
 * recomputes every point. updateData handles only index 0, appending on a new tick and overwriting
 * the latest value otherwise. Objects come from INSTANCES_CACHE, and release removes their
 * settings from it.
 */
package com.veldefen.atas.framework.markets.studies.osma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Osma extends StudyData<OsmaSettings> {
	
	/**
	 * buildStudyData is the only caller of the private constructor, so new instances arise only
	 * through this cache.
	 */
	public static final StudyDataCache<OsmaSettings, Osma> INSTANCES_CACHE
		= new StudyDataCache<OsmaSettings, Osma>() {
		
		@Override
		public Osma buildStudyData(OsmaSettings settings) {
			return new Osma(settings);
		}
	};
	
	public static final Osma getInstance(
			OsmaSettings settings) {
		return Osma.INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	@Override
	public void clearData() {
		main.clear();
	}
	
	public Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps are the parent study's, so main carries values only and they are read
		// against the parent's points.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		OsmaSettings settings = getSettings();
		IndicatorAlgo.OSMA.compute(settings.getSourceCloses(),
				settings.getFirstPeriod(), settings.getSecondPeriod(), 
				main);
	}

	@Override
	public void release() {
		Osma.INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean newTick) {
		OsmaSettings settings = getSettings();
		IndicatorAlgo.OSMA.compute(settings.getSourceCloses(),
				settings.getFirstPeriod(), settings.getSecondPeriod(), 
				main, 0, newTick);
	}
	
	private Osma(OsmaSettings settings) {
		super(settings);
		ModifiableSeries ro = settings.getChartData().getSeriesFactory()
				.createSeries(this, OsmaProperty.getInstance()
						.getOutputSeriesProperty(OsmaProperty.OUTPUT_SERIES_MAIN));
		this.main = ro;
		// Main is registered under its property code so the base class can find it by the "main"
		// output code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

}
