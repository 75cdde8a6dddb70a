package com.veldefen.atas.framework.markets.studies.midprice;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings class of the MidPrice study data
 **/
public class MidPriceSettings extends StudyDataSettings {
	public final int period;


	public final Series sourceHighs;

	public final Series sourceLows;





	/**
	 * @param parameters of this study data object
	 * @param seriesMap input series defined by this study data
	 **/
	@SuppressWarnings("unchecked")
	public MidPriceSettings(
		final Map<String, Object>parameters,
		final Map<String, Series>seriesMap
	){
		super(MidPriceProperty.getInstance(), parameters, seriesMap);
		// A missing period yields null here, which is turned into an IllegalArgumentException
		// naming the parameter and the study code.
		Integer period = MidPriceProperty.getInstance().getParameterValue(MidPriceProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (period == null){
			throw new IllegalArgumentException("No value for paramer: "+MidPriceProperty.INPUT_PARAMETER_PERIOD +" specified for study: "+ MidPriceProperty.getInstance().getStudyCode());
		}
		// Unboxing happens only after the null check, so a missing period never surfaces as a
		// NullPointerException.
		this.period= period.intValue();
		// Highs are checked before lows, so when both are missing the error names highs.
		this.sourceHighs = seriesMap.get(MidPriceProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null){
			throw new IllegalArgumentException("No series: "+MidPriceProperty.INPUT_SERIES_HIGHS+" specified for study: "+ MidPriceProperty.getInstance().getStudyCode());
		}

		// A lows series that is absent from the map, or mapped to null, fails construction with
		// the series name and study code.
		this.sourceLows = seriesMap.get(MidPriceProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null){
			throw new IllegalArgumentException("No series: "+MidPriceProperty.INPUT_SERIES_LOWS+" specified for study: "+ MidPriceProperty.getInstance().getStudyCode());
		}

	}

	/**
	 * @param period
	 * @param highs
	 * @param lows
	 **/
	public MidPriceSettings(
		final int period,
		final Series highs,
		final Series lows
	){
		// This constructor goes through the map-based constructor, so the same parameter and
		// series checks apply.
		this(
			buildInputParameters(period),
			buildInputSeries(highs,lows)
		);
	}



	/**
	 * @param period
	 * @return parameters map used by the constructor {@link #MidPriceSettings(Map, Map)}
	 **/
	public static final Map<String, Object>buildInputParameters(int period){
		// Each call builds a new map, so changes by the caller do not reach the settings fields.
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(MidPriceProperty.INPUT_PARAMETER_PERIOD, period);
		return parameters;
	}

	

	/**
	 * @param highs
	 * @param lows
	 * @return series map used by the constructor {@link #MidPriceSettings(Map, Map)}
	 **/
	public static final Map<String, Series>buildInputSeries(Series highs,Series lows){
		// Both series are put under their property keys, which are the keys the map-based
		// constructor reads.
		final Map<String, Series> seriesMap = new HashMap<String, Series>();
		seriesMap.put(MidPriceProperty.INPUT_SERIES_HIGHS, highs);
		seriesMap.put(MidPriceProperty.INPUT_SERIES_LOWS, lows);
		return seriesMap;
	}

	

	/**
	 * Static factory method for creating an instance of MidPriceSettings
	 * @param parameters of this study data object
	 * @param seriesMap input series defined by this study data
	 * @return new MidPriceSettings instance
	 **/
	public static final MidPriceSettings getInstance(
		final Map<String, Object>parameters,
		final Map<String, Series>seriesMap
	){
		return new MidPriceSettings(parameters, seriesMap);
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
		return buildInputSeries(sourceHighs,sourceLows );
	}
		
	
	/**
	 * @return period
	 **/
	@Override
	public final int getPeriod() {
		return period;
	}
	
	

	/**
	 * @return source high series
	 **/
	public final Series getSourceHighs() {
		return sourceHighs;
	}

			
	/**
	 * @return source low series
	 **/
	public final Series getSourceLows() {
		return sourceLows;
	}

			

	/**
	 * @return minimum number of source values required for calculating enough values 
	 **/
	@Override
	public int getSourceMinimumPoints() {
		// For example, a period of 14 requires 15 source values from each of highs and lows.
		return IndicatorAlgo.MIDPRICE.getSourceMinimumPoints(period);
	}
	

}
