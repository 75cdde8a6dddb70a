package com.veldefen.atas.framework.markets.studies.midprice;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * This class represents the average of the rolling highest high and lowest low values
 * required algorithm class
 * <ul>
 * <li>{@link MidPriceAlgo}</li>
 * </ul>
 **/
public class MidPrice extends StudyData<MidPriceSettings>{

	/**
	 * Singleton caches MidPrice study data instance for given settings 
	 **/
	public static final StudyDataCache<MidPriceSettings, MidPrice> INSTANCES_CACHE = new StudyDataCache<MidPriceSettings, MidPrice>(){
		@Override
		public MidPrice buildStudyData(MidPriceSettings settings) {
			return new MidPrice(settings);
		}
	};
	

	/**
	 * Returns a MidPrice study data instance for current settings. 
	 * @param settings
	 * @return MidPrice
	 **/
	public static final MidPrice getInstance(MidPriceSettings settings){
		// Instances are shared per settings through the cache, so callers with equal settings get
		// the same MidPrice object.
		return INSTANCES_CACHE.get(settings);
	}
	
	/**
	 * Main series
	 **/
	public final ModifiableSeries main;


	
	/**
	 * @see StudyData#clearData()
	 **/
	@Override
	public void clearData() {
		main.clear();
	}

	/**
	 * @return MidPrice main series instance
	 **/
	public final Series getMain() {
		return main;
	}
	
	/**
	 * @return MidPrice time stamps instance
	 **/
	@Override
	public final Series getTimeStamps() {
		// Time stamps are not stored here; they come from the parent study, so main is read
		// against the parent's time stamps.
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	/**
	 * @see StudyData#isEmpty()
	 **/
	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	/**
	 * @see StudyData#rebuildData()
	 **/
	@Override
	public void rebuildData() {
		// Clears main and recomputes every value from the highs and lows over the configured
		// period.
		IndicatorAlgo.MIDPRICE.compute(
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getPeriod(),
				main
			);		
	}

	/**
	 * @see StudyData#release()
	 **/
	@Override
	public void release() {
		// Removing this instance from the cache means a later getInstance with equal settings
		// builds a new MidPrice.
		INSTANCES_CACHE.remove(this.getSettings());
	}

	/**
	 * @see StudyData#updateData(boolean)
	 **/
	@Override
	public void updateData(boolean addNewValue) {
		// Index 0 is passed, so only the value for the first source element is computed;
		// addNewValue chooses between appending and overwriting the latest value.
		IndicatorAlgo.MIDPRICE.compute(
				getSettings().getSourceHighs(),
				getSettings().getSourceLows(),
				getSettings().getPeriod(),
				main, 0, addNewValue
			);		
	}


	/**
	 * 
	 * @param settings of study data
	 **/
	private MidPrice(MidPriceSettings settings){
		super(settings);		
		main = settings.getChartData().getSeriesFactory().createSeries(
				this,
				MidPriceProperty.getInstance().getOutputSeriesProperty(MidPriceProperty.OUTPUT_SERIES_MAIN)
			);		
		// Registering main under its property code lets lookups by output code find it.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	

}
