package com.veldefen.atas.framework.markets.studies.midpoint;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * This class represents the average of the rolling highest and lowest close values
 * required algorithm class
 * <ul>
 * <li>{@link MidPointAlgo}</li>
 * </ul>
 **/
public class MidPoint extends StudyData<MidPointSettings>{

	/**
	 * Singleton caches MidPoint study data instance for given settings 
	 **/
	public static final StudyDataCache<MidPointSettings, MidPoint> INSTANCES_CACHE = new StudyDataCache<MidPointSettings, MidPoint>(){
		@Override
		public MidPoint buildStudyData(MidPointSettings settings) {
			return new MidPoint(settings);
		}
	};
	

	/**
	 * Returns a MidPoint study data instance for current settings. 
	 * @param settings
	 * @return MidPoint
	 **/
	public static final MidPoint getInstance(MidPointSettings settings){
		// Instances are shared per settings through the cache, so callers with equal settings get
		// the same MidPoint object.
		return INSTANCES_CACHE.get(settings);
	}
	
	/**
	 * Main series
	 **/
	public final ModifiableSeries main;


	
	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#clearData()
	 **/
	@Override
	public void clearData() {
		main.clear();
	}

	/**
	 * @return MidPoint main series instance
	 **/
	public final Series getMain() {
		return main;
	}
	
	/**
	 * @return MidPoint time stamps instance
	 **/
	@Override
	public final Series getTimeStamps() {
		// Time stamps are not stored here; they come from the parent study, so main is read
		// against the parent's time stamps.
		return this.getSettings().getParentStudy().getTimeStamps();
	}

	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
	 **/
	@Override
	public boolean isEmpty() {
		return main.isEmpty();
	}

	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
	 **/
	@Override
	public void rebuildData() {
				// Clears main and recomputes every value from the source closes over the
				// configured period.
				IndicatorAlgo.MIDPOINT.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				main
			);		
	}

	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#release()
	 **/
	@Override
	public void release() {
		// Removing this instance from the cache means a later getInstance with equal settings
		// builds a new MidPoint.
		INSTANCES_CACHE.remove(this.getSettings());
	}

	/**
	 * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
	 **/
	@Override
	public void updateData(boolean addNewValue) {
				// Index 0 is passed, so only the value for the first source element is computed;
				// addNewValue chooses between appending and overwriting the latest value.
				IndicatorAlgo.MIDPOINT.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod(),
				main, 0, addNewValue
			);		
	}


	/**
	 * 
	 * @param settings of study data
	 **/
	private MidPoint(MidPointSettings settings){
		super(settings);		
				// The output series is created with this instance as owner and the property's
				// "main" output definition.
				main = settings.getChartData().getSeriesFactory().createSeries(
				this,
				MidPointProperty.getInstance().getOutputSeriesProperty(MidPointProperty.OUTPUT_SERIES_MAIN)
			);		
		// Registering main under its property code lets lookups by output code find it.
		outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
	}

	

}
