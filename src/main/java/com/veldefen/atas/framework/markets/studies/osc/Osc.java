/*
 * Keeps one oscillator output series for a given OscSettings and fills it from the settings' close
 * series through IndicatorAlgo.OSC. rebuildData clears and recomputes the whole series. updateData
 * recomputes only index 0, appending on a new tick and overwriting the latest value otherwise.
 * Instances are reached through INSTANCES_CACHE, and release drops this object's settings from
 * that cache.
 */
package com.veldefen.atas.framework.markets.studies.osc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Osc extends StudyData<OscSettings> {
	
	/**
	 * buildStudyData is the only caller of the private constructor, so new instances arise only
	 * through this cache.
	 */
	public static final StudyDataCache<OscSettings, Osc> INSTANCES_CACHE
		= new StudyDataCache<OscSettings, Osc>() {
		
		@Override
		public Osc buildStudyData(OscSettings settings) {
			return new Osc(settings);
		}
	};
	
	public static final Osc getInstance(
			OscSettings settings) {
		return Osc.INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries main;
	
	@Override
	public void clearData() {
		main.clear();
	}
	
	public final Series getMain() {
		return main;
	}

	@Override
	public final Series getTimeStamps() {
		// Time stamps come from the parent study, so main holds values only and they are read
		// against the parent's points.
		return getSettings().getParentStudy().getTimeStamps();
	}

	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	@Override
	public void rebuildData() {
		OscSettings settings = getSettings();
		// The whole-series overload clears main first, so this call also serves as a full reset.
		IndicatorAlgo.OSC.compute(settings.getSourceCloses(),
				settings.getLongPeriod(), settings.getShortPeriod(), main);
	}

	@Override
	public void release() {
		Osc.INSTANCES_CACHE.remove(getSettings());
	}

	@Override
	public void updateData(boolean newTick) {
		OscSettings settings = getSettings();
		IndicatorAlgo.OSC.compute(settings.getSourceCloses(),
				settings.getLongPeriod(), settings.getShortPeriod(), main, 0, newTick);
	}
	
	private Osc(OscSettings settings) {
		super(settings);
		ModifiableSeries ro = settings.getChartData().getSeriesFactory()
				.createSeries(this, OscProperty.getInstance()
						.getOutputSeriesProperty(OscProperty.OUTPUT_SERIES_MAIN));
		this.main = ro;
		// Registering main under its property code lets the base class find the series by the
		// "main" output code.
		this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
	}

}
