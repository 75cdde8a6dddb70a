/*
 * Computes and holds three line series for one settings object: middle, upper and lower. Instances
 * come from a per-settings cache, and release removes this one's entry again. rebuildData has the
 * KC algorithm clear all three lines and recompute them from the settings' closes, highs and lows.
 * updateData adds or revises only the newest value, so it relies on an earlier rebuild having
 * filled the lines up to the previous bar.
 */
package com.veldefen.atas.framework.markets.studies.kc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Kc extends StudyData<KcSettings> {
	/**
	 * The cache is given this factory so it can reach the private constructor; outside code gets
	 * instances through getInstance.
	 */
	public final static StudyDataCache<KcSettings, Kc> INSTANCES_CACHE = new StudyDataCache<KcSettings, Kc>() {
		@Override
		public Kc buildStudyData(KcSettings settings) {
			return new Kc(settings);
		}
	};
	public final static Kc getInstance(KcSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	public final ModifiableSeries kcMiddleLine;
	public final ModifiableSeries kcUpperLine;
	public final ModifiableSeries kcLowerLine;
	/**
	 * Empties the three lines; rebuildData clears them too before recomputing.
	 */
	@Override
	public void clearData() {
		this.kcMiddleLine.clear();
		this.kcUpperLine.clear();
		this.kcLowerLine.clear();
	}
	/**
	 * Times come from the parent study of the settings, so the lines have no time stamps of their
	 * own and share the parent's indexing.
	 */
	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}
	@Override
	public boolean isEmpty() {
		return this.kcMiddleLine.isEmpty() && 
			   this.kcUpperLine.isEmpty() &&
			   this.kcLowerLine.isEmpty();
	}
	@Override
	public void rebuildData() {
		IndicatorAlgo.KC.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), 
				   getKcMiddleLine(), getKcUpperLine(), getKcLowerLine());
	}
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}
	@Override
	public void updateData(boolean isNewBar) {
		IndicatorAlgo.KC.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), 
				   getKcMiddleLine(), getKcUpperLine(), getKcLowerLine(), 0, isNewBar);
	}
	private Kc(KcSettings settings) {
		super(settings);
		// All three lines are created through the chart's series factory with their KcProperty
		// output properties, so each carries its own code and drawing style.
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		this.kcMiddleLine = seriesFactory.createSeries(this, 
				KcProperty.getInstance().getOutputSeriesProperty(KcProperty.OUTPUT_SERIES_KC_MIDDLE_LINE));
		this.kcUpperLine = seriesFactory.createSeries(this, 
				KcProperty.getInstance().getOutputSeriesProperty(KcProperty.OUTPUT_SERIES_KC_UPPER_LINE));
		this.kcLowerLine = seriesFactory.createSeries(this, 
				KcProperty.getInstance().getOutputSeriesProperty(KcProperty.OUTPUT_SERIES_KC_LOW_LINE));
		// Registers the lines under their property codes, which are the KcProperty output names,
		// so they can be looked up by code.
		this.outputSeriesByCode.put(this.kcMiddleLine.getSeriesProperty().getCode(), this.kcMiddleLine);
		this.outputSeriesByCode.put(this.kcUpperLine.getSeriesProperty().getCode(), this.kcUpperLine);
		this.outputSeriesByCode.put(this.kcLowerLine.getSeriesProperty().getCode(), this.kcLowerLine);
	}
	public final ModifiableSeries getKcMiddleLine() {
		return kcMiddleLine;
	}
	public final ModifiableSeries getKcUpperLine() {
		return kcUpperLine;
	}
	public final ModifiableSeries getKcLowerLine() {
		return kcLowerLine;
	}
}
