/*
 * Holds the inputs of one money flow study: the period and four source series, all in final
 * fields. It can be built from raw parameter and series maps, which the constructor validates, or
 * from typed values that the static builders pack into such maps first. getInputParameters and
 * getInputSeries rebuild fresh maps from the fields, so the map form can be fed back into the map
 * constructor. Mfi uses an instance as its cache key and reads the getters to call
 * IndicatorAlgo.MFI. getSourceMinimumPoints reports period + 1.
 */
package com.veldefen.atas.framework.markets.studies.mfi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MfiSettings extends StudyDataSettings {
	
	//*************************************************************************************************************************************
	//
	// Static members
	//
	//*************************************************************************************************************************************
	
	/**
	 * Helper method used to build the raw parameters map required to build the settings instance
	 * 
	 * @param period the period of the money flow index
	 * @return the parameters map
	 */	
	public static final Map<String, Object> buildInputParameters(int period) {
		// A new map on every call, so a caller can change it without affecting any settings
		// already built from an earlier map.
		final Map<String, Object> result = new HashMap<String, Object>();
		
		// The int is autoboxed to Integer, the type the constructor reads back with Integer.class.
		result.put(MfiProperty.INPUT_PARAMETER_PERIOD, period);
		
		return result;
	}	

	/**
	 * Helper method used to build the raw source series map required to build the settings instance
	 * 
	 * @param sourceHighs the high values
	 * @param sourceLows the low values
	 * @param sourceCloses the close values
	 * @param sourceVolumes the volume values
	 * @return the source series map
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		// Nothing is checked here; each argument goes into the map under its MfiProperty key as
		// given.
		final Map<String, Series> result = new HashMap<String, Series>();
		
		result.put(MfiProperty.INPUT_SERIES_HIGHS, sourceHighs);
		result.put(MfiProperty.INPUT_SERIES_LOWS, sourceLows);
		result.put(MfiProperty.INPUT_SERIES_CLOSES, sourceCloses);
		result.put(MfiProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
		
		return result;
	}
	
	/**
	 * Creates an instance of this class according to the following parameters
	 * 
	 * @param parameters the raw parameters map
	 * @param series the raw series map
	 * @return the instance
	 */
	public static final MfiSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		// Always a new object; instances are shared only through Mfi's cache, not here.
		return new MfiSettings(parameters, series);
	}	
	
	//*************************************************************************************************************************************
	//
	// {@code StudyDataSettings} concrete implementation
	//
	//*************************************************************************************************************************************
	
	@Override public final Map<String, Object> getInputParameters() {
		// Rebuilt from the validated field, so any extra entries in the raw map given to the
		// constructor are not carried over.
		return buildInputParameters(this.period);
	}

	@Override public final Map<String, Series> getInputSeries() {
		// Built from the four fields, so the map holds exactly the four keyed series regardless of
		// what the raw map contained.
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses, this.sourceVolumes);
	}
	
	
	//*************************************************************************************************************************************
	//
	// Input members
	//
	//*************************************************************************************************************************************	
	
	// Parameters
	public final int 													period;
	
	// Input series
	public final 	Series 												sourceCloses;
	public final 	Series 												sourceHighs;
	public final 	Series 												sourceLows;
	public final 	Series 												sourceVolumes;
	
	/**
	 * The only getter here marked as an override of the base settings class.
	 */
	@Override public final int 											getPeriod() { return this.period; }
	public final 	Series 												getSourceCloses() { return this.sourceCloses; }
	
	//*************************************************************************************************************************************
	//
	// Logic members
	//
	//*************************************************************************************************************************************
	
	public 			Series 												getSourceHighs() { return this.sourceHighs; }
	public 			Series 												getSourceLows() { return this.sourceLows; }

	
	/**
	 * Delegated to MfiAlgo, which requires period + 1 points; the default period 14 gives 15.
	 */
	@Override public int 												getSourceMinimumPoints() { return IndicatorAlgo.MFI.getSourceMinimumPoints(this.getPeriod()); }
	public Series 														getSourceVolumes() { return this.sourceVolumes; }	
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	public MfiSettings(Map<String, Object> rawParameters, Map<String, Series> rawSeries) {
		// The base constructor receives the raw maps first; the per-field extraction below runs
		// only after it returns.
		super(MfiProperty.getInstance(), rawParameters, rawSeries);
		
		// Read through MfiProperty's typed lookup; a null result aborts construction with an
		// IllegalArgumentException naming the key and study code.
		final Integer period = MfiProperty.getInstance().getParameterValue(MfiProperty.INPUT_PARAMETER_PERIOD, rawParameters, Integer.class);
		if(period == null) throw new IllegalArgumentException("No value for paramer: " + MfiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + MfiProperty.getInstance().getStudyCode());
		this.period = period;
		// Each series is fetched by its MfiProperty key, and highs, lows and closes each abort
		// construction with an IllegalArgumentException when the key is absent or maps to null.
		this.sourceHighs = rawSeries.get(MfiProperty.INPUT_SERIES_HIGHS); 
		if(this.sourceHighs == null) throw new IllegalArgumentException("No series: " + MfiProperty.INPUT_SERIES_HIGHS + " specified for study: " + MfiProperty.getInstance().getStudyCode());                                                 
		this.sourceLows = rawSeries.get(MfiProperty.INPUT_SERIES_LOWS);    
		if(this.sourceLows == null) throw new IllegalArgumentException("No series: " + MfiProperty.INPUT_SERIES_LOWS + " specified for study: " + MfiProperty.getInstance().getStudyCode());  	
		this.sourceCloses = rawSeries.get(MfiProperty.INPUT_SERIES_CLOSES); 
		if(this.sourceCloses == null) throw new IllegalArgumentException("No series: " + MfiProperty.INPUT_SERIES_CLOSES + " specified for study: " + MfiProperty.getInstance().getStudyCode());  		
		this.sourceVolumes = rawSeries.get(MfiProperty.INPUT_SERIES_VOLUMES);
		if(this.sourceCloses == null) throw new IllegalArgumentException("No series: " + MfiProperty.INPUT_SERIES_VOLUMES + " specified for study: " + MfiProperty.getInstance().getStudyCode());
	}

	/**
	 * Typed convenience constructor; its argument order is highs, lows, closes, volumes, not the
	 * field order, and it passes through the same checks as the map constructor.
	 */
	public MfiSettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) { 
		this(MfiSettings.buildInputParameters(period), MfiSettings.buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
	}	

	
}
