package com.veldefen.atas.framework.markets.studies.midpoint;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings class of the MidPoint study data
 **/
public class MidPointSettings extends StudyDataSettings {
	public final int period;


	public final Series sourceCloses;





	/**
	 * @param parameters of this study data object
	 * @param seriesMap input series defined by this study data
	 **/
	@SuppressWarnings("unchecked")
	public MidPointSettings(
		final Map<String, Object>parameters,
		final Map<String, Series>seriesMap
	){
		super(MidPointProperty.getInstance(), parameters, seriesMap);
		// A missing period yields null here, which is turned into an IllegalArgumentException
		// naming the parameter and the study code.
		Integer period = MidPointProperty.getInstance().getParameterValue(MidPointProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (period == null){
			throw new IllegalArgumentException("No value for paramer: "+MidPointProperty.INPUT_PARAMETER_PERIOD +" specified for study: "+ MidPointProperty.getInstance().getStudyCode());
		}
		// Unboxing happens only after the null check, so a missing period never surfaces as a
		// NullPointerException.
		this.period= period.intValue();
		// A closes series that is absent from the map, or mapped to null, fails construction with
		// the series name and study code.
		this.sourceCloses = seriesMap.get(MidPointProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null){
			throw new IllegalArgumentException("No series: "+MidPointProperty.INPUT_SERIES_CLOSES+" specified for study: "+ MidPointProperty.getInstance().getStudyCode());
		}

	}

	/**
	 * @param period
	 * @param closes
	 **/
	public MidPointSettings(
		final int period,
		final Series closes
	){
		// This constructor goes through the map-based constructor, so the same parameter and
		// series checks apply.
		this(
			buildInputParameters(period),
			buildInputSeries(closes)
		);
	}



	/**
	 * @param period
	 * @return parameters map used by the constructor {@link #MidPointSettings(Map, Map)}
	 **/
	public static final Map<String, Object>buildInputParameters(int period){
		// Each call builds a new map, so changes by the caller do not reach the settings fields.
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(MidPointProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	

	/**
	 * @param closes
	 * @return series map used by the constructor {@link #MidPointSettings(Map, Map)}
	 **/
	public static final Map<String, Series>buildInputSeries(Series closes){
		final Map<String, Series> seriesMap = new HashMap<String, Series>();
		seriesMap.put(MidPointProperty.INPUT_SERIES_CLOSES, closes);
		return seriesMap;
	}

	

	/**
	 * Static factory method for creating an instance of MidPointSettings
	 * @param parameters of this study data object
	 * @param seriesMap input series defined by this study data
	 * @return new MidPointSettings instance
	 **/
	public static final MidPointSettings getInstance(
		final Map<String, Object>parameters,
		final Map<String, Series>seriesMap
	){
		return new MidPointSettings(parameters, seriesMap);
	}
	
	/**
	 * @return input parameters used by this study data
	 **/
	@Override
	public final Map<String, Object> getInputParameters() {
		// The map is rebuilt from the final fields on every call rather than returned from stored
		// state.
		return buildInputParameters(period );
	}
	
	/**
	 * @return input series used by this study data
	 **/
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses );
	}
		
	
	/**
	 * @return period
	 **/
	@Override
	public int getPeriod() {
		return period;
	}
	
	

	/**
	 * @return source closes series
	 **/
	public final Series getSourceCloses() {
		return sourceCloses;
	}

			

	/**
	 * @return minimum number of source values required for calculating enough values 
	 **/
	@Override
	public int getSourceMinimumPoints() {
		// For example, a period of 14 requires 15 source values.
		return IndicatorAlgo.MIDPOINT.getSourceMinimumPoints(period);
	}
	

}
