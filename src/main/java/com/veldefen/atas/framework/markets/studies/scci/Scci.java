/*
 * Holds the computed SCCI study for one settings object: an scci line and a trigger line, both
 * registered as outputs, plus an unregistered tempCci series that keeps the intermediate CCI
 * values the algorithm smooths. Instances are shared per settings through INSTANCES_CACHE, reached
 * via getInstance and dropped by release. rebuildData clears and recomputes every position through
 * IndicatorAlgo.SCCI, while updateData recomputes only the newest position, either appending or
 * overwriting depending on newData. Timestamps come from the parent study, so the outputs line up
 * with its bars.
 */
package com.veldefen.atas.framework.markets.studies.scci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Scci extends StudyData<ScciSettings> {
	/**
	 * The anonymous subclass builds new instances through the private constructor, so outside code
	 * obtains them through getInstance.
	 */
	public static final StudyDataCache<ScciSettings, Scci> INSTANCES_CACHE = new StudyDataCache<ScciSettings, Scci>() {
		@Override
		public Scci buildStudyData(ScciSettings settings) {
			return new Scci(settings);
		}
	};
	
	public static final Scci getInstance(ScciSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries scci;
	

	public final ModifiableSeries trigger;
	

	/**
	 * Created with a null series property and left out of outputSeriesByCode, so it is working
	 * storage for the algorithm and is not exposed as an output. It is still cleared with the
	 * others, so a rebuild starts from empty CCI data.
	 */
	public final ModifiableSeries tempCci;
	
	@Override
	public void clearData() {
		this.scci.clear();
		this.trigger.clear();
		this.tempCci.clear();
	}
	
	public Series getScci() {
		return this.scci;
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
		// Emptiness is judged by scci alone. Trigger can lag it, because the algorithm needs
		// earlier scci values before it writes a trigger.
		return this.scci.isEmpty();
	}
	@Override
	public void rebuildData() {
		IndicatorAlgo.SCCI.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.tempCci, this.scci, this.trigger);
	}
	@Override
	public void release() {
		INSTANCES_CACHE.remove(this.getSettings());
	}
	@Override
	public void updateData(boolean newData) {
		// Position 0 is the newest source bar. With newData true, new values are appended to the
		// series; with false, their latest values are overwritten for a bar still forming.
		IndicatorAlgo.SCCI.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.tempCci, this.scci, this.trigger, 0, newData);
	}


	private Scci(ScciSettings settings) {
		super(settings);
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.scci = seriesFactory.createSeries(this, ScciProperty.getInstance().getOutputSeriesProperty(ScciProperty.OUTPUT_SERIES_SCCI));
		this.trigger = seriesFactory.createSeries(this, ScciProperty.getInstance().getOutputSeriesProperty(ScciProperty.OUTPUT_SERIES_TRIGGER));
		this.tempCci = seriesFactory.createSeries(this, null);
		this.outputSeriesByCode.put(this.scci.getSeriesProperty().getCode(), this.scci);
		this.outputSeriesByCode.put(this.trigger.getSeriesProperty().getCode(), this.trigger);
	}


}
