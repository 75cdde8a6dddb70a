/*
 * Adb keeps an upper and a lower band computed by IndicatorAlgo.ADB from the high and low series
 * in its AdbSettings, using the settings' period and factor. As with the other cached studies,
 * getInstance returns the shared object for equal settings, and release removes it from the cache.
 * rebuildData recomputes both bands in full, and updateData recomputes only their newest point.
 * Both bands are always written together, so they stay the same length.
 */
package com.veldefen.atas.framework.markets.studies.adb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Adb extends StudyData<AdbSettings> {
	public final static StudyDataCache<AdbSettings,Adb> INSTANCES_CACHE = new StudyDataCache<AdbSettings,Adb>() {
		@Override
		public Adb buildStudyData(AdbSettings settings) {
			return new Adb(settings);
		}
	};
	
	public final static Adb getInstance(AdbSettings settings) {
		return Adb.INSTANCES_CACHE.get(settings);
	}
	
	/**
	 * The two bands are filled side by side by the same compute call.
	 */
	public final ModifiableSeries upper;
	public final ModifiableSeries lower;
	
	@Override
	public void clearData() {
		this.lower.clear();
		this.upper.clear();
	}
	
	public final Series getLower() {
		return this.lower;
	}
	
	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	
	public final Series getUpper() {
		return this.upper;
	}
	
	@Override
	public boolean isEmpty() {
		// Reports empty only when both bands are empty.
		return this.lower.isEmpty() && this.upper.isEmpty();
	}

	@Override
	public void rebuildData() {
		// Clears and refills both bands from every usable position.
		IndicatorAlgo.ADB.compute(
				this.getSettings().getSourceHighs(),
				this.getSettings().getSourceLows(),
				this.getSettings().getPeriod(),
				this.getSettings().getFactor(),
				this.upper,
				this.lower
				);
	}

	@Override
	public void release() {
		Adb.INSTANCES_CACHE.remove(this.getSettings());
	}
	
	@Override
	public void updateData(boolean open) {
		// Position 0 with open true appends to both bands, and with open false overwrites the
		// latest value of each.
		IndicatorAlgo.ADB.compute(
				this.getSettings().getSourceHighs(),
				this.getSettings().getSourceLows(),
				this.getSettings().getPeriod(),
				this.getSettings().getFactor(),
				this.upper,
				this.lower,
				0,
				open
				);
	}
	
	private Adb(AdbSettings settings) {
		super(settings);
		
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.upper = seriesFactory.createSeries(this,AdbProperty.getInstance().getOutputSeriesProperty(AdbProperty.OUTPUT_SERIES_UPPER));
		this.lower = seriesFactory.createSeries(this,AdbProperty.getInstance().getOutputSeriesProperty(AdbProperty.OUTPUT_SERIES_LOWER));
		
		// Both bands are registered by their property codes so lookups by code find them.
		this.outputSeriesByCode.put(this.upper.getSeriesProperty().getCode(), this.upper);
		this.outputSeriesByCode.put(this.lower.getSeriesProperty().getCode(), this.lower);
	}
}
