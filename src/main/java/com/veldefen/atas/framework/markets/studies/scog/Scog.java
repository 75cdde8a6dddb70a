/*
 * Holds the computed SCOG study for one settings object as two output series, scog and trigger,
 * both registered in outputSeriesByCode. Instances are shared per settings through
 * INSTANCES_CACHE; getInstance fetches an instance and release removes the entry. rebuildData
 * recomputes from the close series alone through IndicatorAlgo.SCOG, and updateData redoes only
 * the newest position.
 */
package com.veldefen.atas.framework.markets.studies.scog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Scog extends StudyData<ScogSettings> {
	/**
	 * Builds new instances for the cache through the private constructor.
	 */
	public static final StudyDataCache<ScogSettings, Scog> INSTANCES_CACHE = new StudyDataCache<ScogSettings, Scog>() {
		@Override
		public Scog buildStudyData(ScogSettings settings) {
			return new Scog(settings);
		}
	};
	
	public static final Scog getInstance(ScogSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries scog;
	
	public final ModifiableSeries trigger;
	
	@Override
	public void clearData() {
		this.scog.clear();
		this.trigger.clear();
	}
	
	public Series getScog() {
		return this.scog;
	}	
	@Override
	public final Series getTimeStamps() {
		return this.getSettings().getParentStudy().getTimeStamps();
	}
	public Series getTrigger() {
		return this.trigger;
	}
	
	@Override
	public boolean isEmpty() {
		// Emptiness is judged by scog. Trigger is written after scog and is skipped when its value
		// comes out NaN.
		return this.scog.isEmpty();
	}
	@Override
	public void rebuildData() {
		IndicatorAlgo.SCOG.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.scog, this.trigger);
	}
	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}
	@Override
	public void updateData(boolean newData) {
		// Position 0 is the newest bar. With newData true, values are appended; with false, the
		// latest values are overwritten.
		IndicatorAlgo.SCOG.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.scog, this.trigger, 0, newData);
	}
	
	private Scog(ScogSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.scog = seriesFactory.createSeries(this, ScogProperty.getInstance().getOutputSeriesProperty(ScogProperty.OUTPUT_SERIES_SCOG));
		this.trigger = seriesFactory.createSeries(this, ScogProperty.getInstance().getOutputSeriesProperty(ScogProperty.OUTPUT_SERIES_TRIGGER));
		this.outputSeriesByCode.put(this.scog.getSeriesProperty().getCode(), this.scog);
		this.outputSeriesByCode.put(this.trigger.getSeriesProperty().getCode(), this.trigger);
	}
}
