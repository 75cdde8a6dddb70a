package com.veldefen.atas.framework.markets.studies.mmma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for Mmma Calculation.
 * 
 *
 */
public class MmmaSettings extends StudyDataSettings {

	/**
	 * Fixed at construction; the input parameter and input series maps are rebuilt from these
	 * fields.
	 */
	public final int period;
	public final Series sourceCloses;

	/**
	 * Constructor
	 * 
	 * @param parametersValues Input Parameters values
	 * @param series Input source time series
	 */
	public MmmaSettings(Map<String, Object> parametersValues,Map<String, Series> series) {
		super(MmmaProperty.getInstance(), parametersValues, series);
		
		// A null period rejects the settings with IllegalArgumentException.
		Integer period = MmmaProperty.getInstance().getParameterValue(MmmaProperty.INPUT_PARAMETER_PERIOD, parametersValues, Integer.class);
		if (period != null) {
			this.period=period.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: "+ MmmaProperty.INPUT_PARAMETER_PERIOD +" specified for study: "+MmmaProperty.getInstance().getStudyCode());
		}
		
		// A missing "closes" key, or a null value for it, rejects the settings.
		sourceCloses = series.get(MmmaProperty.INPUT_SERIES_CLOSES);
		if(sourceCloses == null){
			throw new IllegalArgumentException("No series: "+ MmmaProperty.INPUT_SERIES_CLOSES +" specified for study: "+MmmaProperty.getInstance().getStudyCode());
		}
	}
	

	/**
	 * 	Provide mandatory input parameters for Mmma calculation
	 * 
	 * @param period Period
	 * @return Input Parameters
	 */
	public static final Map<String, Object> buildInputParameters(int period) {
		// A new map on every call, so changes to the returned map never reach the settings.
		Map<String, Object> result=new HashMap<String, Object>();
		result.put(MmmaProperty.INPUT_PARAMETER_PERIOD, period);
		return result;
	}
	
	/**
	 * 	Provide mandatory input series for Mmma calculation
	 * 
	 * @param closes Closes source
	 * @return Input Series
	 */
	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> result=new HashMap<String, Series>();
		result.put(MmmaProperty.INPUT_SERIES_CLOSES, closes);
		return result;
	}
	
	/**
	 * Factory method
	 */
	public static final MmmaSettings getInstance(Map<String, Object> parametersValues,Map<String, Series> series) {
		return new MmmaSettings(parametersValues, series);
	}

	
	/**
	 * Shortcut constructor
	 * 
	 * @param period Period
	 * @param closes closes
	 */
	public MmmaSettings(int period, Series closes) {
		// Goes through the map constructor, so the same validation applies; a null closes series
		// throws IllegalArgumentException.
		this(buildInputParameters(period), buildInputSeries(closes));
	}

	/**
	 * @see StudyDataSettings#getInputParameters()
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		// Rebuilt from the final fields on each call rather than keeping the caller's original
		// map.
		return buildInputParameters(period);
	}
	
	/**
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}
	
	/**
	 * @return Calculation period
	 */
	@Override
	public final int getPeriod() {
		return period;
	}
	/**
	 * @return Source Closes
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	/**
	 *  Delegate minimum source points for {@link MmmaAlgo} calculation.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public int getSourceMinimumPoints() {
		// Depends only on period; it must stay consistent with the minimum that the algorithm
		// checks.
		return IndicatorAlgo.MMMA.getSourceMinimumPoints(period);
	}
}
