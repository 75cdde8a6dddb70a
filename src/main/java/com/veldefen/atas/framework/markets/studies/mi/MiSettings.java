/*
 * Holds the inputs of one mass-index study: three periods and two source series, all in final
 * fields. It can be built from raw parameter and series maps, which the constructor checks key by
 * key, or from typed values that the static builders turn into such maps first. getInputParameters
 * and getInputSeries rebuild fresh maps from the fields, so the map form can be fed back into the
 * map constructor. Mi uses an instance as its cache key and reads the getters to call
 * IndicatorAlgo.MI. getSourceMinimumPoints sums the three periods.
 */
package com.veldefen.atas.framework.markets.studies.mi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MiSettings extends StudyDataSettings {
	
	//*************************************************************************************************************************************
	//
	// Static members
	//
	//*************************************************************************************************************************************
	
	/**
	 * Helper method used to build the raw parameters map required to build the settings instance
	 * 
	 * @param singlePeriod the period of the first exponential average
	 * @param doublePeriod the period of the second exponential average
	 * @param massPeriod the number of ratios summed up
	 * @return the parameters map
	 */	
	public static final Map<String, Object> buildInputParameters(int singlePeriod, int doublePeriod, int massPeriod) {
		// A new map each call, so changing it cannot affect settings already built from an earlier
		// map.
		final Map<String, Object> result = new HashMap<String, Object>();
		
		// Each period is autoboxed to Integer, the type the constructor reads back with
		// Integer.class.
		result.put(MiProperty.INPUT_PARAMETER_SINGLE_PERIOD, singlePeriod);
		result.put(MiProperty.INPUT_PARAMETER_DOUBLE_PERIOD, doublePeriod);
		result.put(MiProperty.INPUT_PARAMETER_MASS_PERIOD, massPeriod);
		
		return result;
	}	

	/**
	 * Helper method used to build the raw source series map required to build the settings instance
	 * 
	 * @param sourceHighs the high values
	 * @param sourceLows the low values
	 * @return the source series map
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
		// Nothing is checked here; null series go into the map as given and are rejected only by
		// the constructor.
		final Map<String, Series> result = new HashMap<String, Series>();
		
		result.put(MiProperty.INPUT_SERIES_HIGHS, sourceHighs);
		result.put(MiProperty.INPUT_SERIES_LOWS, sourceLows);
		
		return result;
	}

	/**
	 * Creates an instance of this class according to the following parameters
	 * 
	 * @param parameters the raw parameters map
	 * @param series the raw series map
	 * @return the instance
	 */
	public static final MiSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		// Always a new object; sharing of study data happens through Mi's cache.
		return new MiSettings(parameters, series);
	}	
	
	//*************************************************************************************************************************************
	//
	// {@code StudyDataSettings} concrete implementation
	//
	//*************************************************************************************************************************************
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Rebuilt from the validated fields, so extra entries in the original raw map are not
		// carried over.
		return buildInputParameters(this.singlePeriod, this.doublePeriod, this.massPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Holds exactly the two keyed series, whatever else the raw series map contained.
		return buildInputSeries(this.sourceHighs, this.sourceLows);
	}
	
	
	//*************************************************************************************************************************************
	//
	// Input members
	//
	//*************************************************************************************************************************************	
	
	// Parameters
	public final int 													singlePeriod;
	/**
	 * Period of the exponential average applied to the first average.
	 */
	public final int 													doublePeriod;
	/**
	 * Number of tempMae1 / tempMae2 ratios summed into each output value.
	 */
	public final int 													massPeriod;
	
	// Input series
	public final Series 												sourceHighs;
	public final Series 												sourceLows;
	
	/**
	 * Getters return the final fields read once at construction, so they stay fixed for the
	 * object's lifetime.
	 */
	public final Series 												getSourceHighs() { return this.sourceHighs; }
	public final int 													getSinglePeriod() { return this.singlePeriod; }
	public final int													getDoublePeriod() { return this.doublePeriod; }
	public final int													getMassPeriod() { return this.massPeriod; }
	
	//*************************************************************************************************************************************
	//
	// Logic members
	//
	//*************************************************************************************************************************************

	public final Series 												getSourceLows() { return this.sourceLows; }

	/**
	 * Sum of the three periods, computed by MiAlgo; defaults 9, 9 and 25 give 43.
	 */
	@Override public int 												getSourceMinimumPoints() { return IndicatorAlgo.MI.getSourceMinimumPoints(this.getSinglePeriod(), this.getDoublePeriod(), this.getMassPeriod()); }

	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	public MiSettings(Map<String, Object> rawParameters, Map<String, Series> rawSeries) {
		// The base constructor receives the raw maps first; each field below is extracted only
		// after it returns.
		super(MiProperty.getInstance(), rawParameters, rawSeries);
		
		// Each period is read through MiProperty's typed lookup; a null result aborts construction
		// with an IllegalArgumentException naming the key and study code. No range check appears
		// in this constructor.
		final Integer singlePeriod = MiProperty.getInstance().getParameterValue(MiProperty.INPUT_PARAMETER_SINGLE_PERIOD, rawParameters, Integer.class);
		if(singlePeriod == null) throw new IllegalArgumentException("No value for paramer: " + MiProperty.INPUT_PARAMETER_SINGLE_PERIOD + " specified for study: " + MiProperty.getInstance().getStudyCode());
		this.singlePeriod = singlePeriod;
		
		// Same check for doublePeriod; it runs only after singlePeriod was accepted, so the first
		// missing key is the one reported.
		final Integer doublePeriod = MiProperty.getInstance().getParameterValue(MiProperty.INPUT_PARAMETER_DOUBLE_PERIOD, rawParameters, Integer.class);
		if(doublePeriod == null) throw new IllegalArgumentException("No value for paramer: " + MiProperty.INPUT_PARAMETER_DOUBLE_PERIOD + " specified for study: " + MiProperty.getInstance().getStudyCode());
		this.doublePeriod = doublePeriod;
		
		// The last parameter checked; a missing massPeriod fails even when both other periods are
		// present.
		final Integer massPeriod = MiProperty.getInstance().getParameterValue(MiProperty.INPUT_PARAMETER_MASS_PERIOD, rawParameters, Integer.class);
		if(massPeriod == null) throw new IllegalArgumentException("No value for paramer: " + MiProperty.INPUT_PARAMETER_MASS_PERIOD + " specified for study: " + MiProperty.getInstance().getStudyCode());
		this.massPeriod = massPeriod;
		
		// Each series is fetched by its MiProperty key; an absent key or a null value aborts
		// construction with an IllegalArgumentException.
		this.sourceHighs = rawSeries.get(MiProperty.INPUT_SERIES_HIGHS); 
		if(this.sourceHighs == null) throw new IllegalArgumentException("No series: " + MiProperty.INPUT_SERIES_HIGHS + " specified for study: " + MiProperty.getInstance().getStudyCode());                                                 
		this.sourceLows = rawSeries.get(MiProperty.INPUT_SERIES_LOWS);    
		if(this.sourceLows == null) throw new IllegalArgumentException("No series: " + MiProperty.INPUT_SERIES_LOWS + " specified for study: " + MiProperty.getInstance().getStudyCode());
	}

	/**
	 * Typed convenience constructor; it packs the values into maps and passes through the same
	 * checks as the map constructor.
	 */
	public MiSettings(int singlePeriod, int doublePeriod, int massPeriod, Series sourceHighs, Series sourceLows) { 
		this(MiSettings.buildInputParameters(singlePeriod, doublePeriod, massPeriod), MiSettings.buildInputSeries(sourceHighs, sourceLows));
	}
}
