/*
 * Holds the Ui study's two output series, plus and minus, which UiAlgo fills from the settings'
 * closes over the settings' period. Instances are built only through INSTANCES_CACHE, keyed by
 * settings, and release removes that entry. rebuildData recomputes every window. updateData
 * evaluates only the window starting at index 0: it appends on a new bar and otherwise replaces
 * the latest value. Timestamps come from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.ui;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ui extends StudyData<UiSettings> {
	/*
	 * Internal builder cache
	 */
	public static final StudyDataCache<UiSettings, Ui> INSTANCES_CACHE = new StudyDataCache<UiSettings, Ui>() {
		/*
		 * Build Ui instance.
		 * 
		 * @param settings The Ui settings.
		 * 
		 * @return The built study. 
		 */
		@Override
		public Ui buildStudyData(UiSettings settings) {
			return new Ui(settings);
		}
	};
	
	/*
	 * Instance factory method.
	 * 
	 * @param settings The Ui build configuration.
	 * 
	 * @return Ui instance.
	 */
	public static final Ui getInstance(UiSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	public final ModifiableSeries plus;
	public final ModifiableSeries minus;
	
	private Ui(UiSettings settings) {
		super(settings);
		
		// all the created series must be registered, use the provided catalog
		final SeriesFactory factory = settings.getChartData().getSeriesFactory();		
		
		// we create the higher level series
		this.plus = factory.createSeries(this, UiProperty.getInstance().getOutputSeriesProperty(UiProperty.OUTPUT_SERIES_PLUS));
		this.minus = factory.createSeries(this, UiProperty.getInstance().getOutputSeriesProperty(UiProperty.OUTPUT_SERIES_MINUS));
		
		// The keys are the property codes plus and minus, as defined in UiProperty.
		outputSeriesByCode.put(plus.getSeriesProperty().getCode(), plus);
		outputSeriesByCode.put(minus.getSeriesProperty().getCode(), minus);		
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#clearData()
	 */
	@Override
	public void clearData() {
		this.plus.clear();
		this.minus.clear();
	}

	public Series getMinus() {
		return this.minus;
	}

	public Series getPlus() {
		return this.plus;
	}

	@Override
	public final Series getTimeStamps() {
		return getSettings().getParentStudy().getTimeStamps();
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// Checking plus alone is enough because UiAlgo always adds or sets plus and minus together
		// and skips both when either value is NaN; clearData also clears both.
		return this.plus.isEmpty();
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
	 */
	@Override
	public void rebuildData() {
		final UiAlgo ui = IndicatorAlgo.UI;
		
		// For example, period 10 with 25 closes starts at index 15 and appends 16 values down to
		// index 0. With fewer than 10 closes, both series stay empty.
		ui.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.plus, this.minus);
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#release()
	 */
	@Override
	public void release() {
		INSTANCES_CACHE.remove(getSettings());
	}

	/*
	 * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
	 */
	@Override
	public void updateData(boolean isNewBar) {
		final UiAlgo ui = IndicatorAlgo.UI;
		
		// A source too short for the period, or a NaN result, leaves both series unchanged.
		ui.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.plus, this.minus, 0, isNewBar);
	}
}
