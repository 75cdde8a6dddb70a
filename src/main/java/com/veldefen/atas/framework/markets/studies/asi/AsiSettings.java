/*
 * Holds the checked inputs of one ASI study: the limitMove value and the four price series, read
 * from name-keyed maps whose keys are AsiProperty's codes. Settings can be made from raw values,
 * which are first packed into those maps, or from the maps directly. Either way, the map
 * constructor rejects any missing entry. The getters feed Asi's compute calls, and
 * getInputParameters and getInputSeries rebuild new maps from the fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.asi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AsiSettings extends StudyDataSettings{
	
	/**
	 * Boxes limitMove into a new map under the parameter code, which is the map form the map
	 * constructor and StudyDataSettings take.
	 */
	public static final Map<String, Object> buildInputParameters(final double limitMove){
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(AsiProperty.INPUT_PARAMETER_LIMIT_MOVE, Double.valueOf(limitMove));
		return (inputParameters);
	}
	
	public static final Map<String, Series> buildInputSeries(final Series opens, final Series highs, final Series lows, final Series closes){
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(AsiProperty.INPUT_SERIES_OPENS, opens);
		inputSeries.put(AsiProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(AsiProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(AsiProperty.INPUT_SERIES_CLOSES, closes);
		return (inputSeries);
	}
	
	public static final AsiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries){
		return(new AsiSettings(inputParameters, inputSeries));
	}
	
	public AsiSettings(final double limitMove,final Series opens, final Series highs, final Series lows, final Series closes){
		this(buildInputParameters(limitMove), buildInputSeries(opens, highs, lows, closes));
	}

	public final double limitMove;
	public final Series sourceOpens;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	/**
	 * Fields are filled in a fixed order, limitMove then opens, highs, lows and closes, so the
	 * first missing entry in that order is the one named in the exception.
	 */
	public AsiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries){
		super(AsiProperty.getInstance(), inputParameters, inputSeries);
		final Double limitMove = AsiProperty.getInstance().getParameterValue(AsiProperty.INPUT_PARAMETER_LIMIT_MOVE, inputParameters, Double.class);
		// The null check has to come before unboxing, because calling doubleValue on a null Double
		// would throw a NullPointerException instead of this message.
		if(limitMove == null){
			throw new IllegalArgumentException("No value for paramer: " + AsiProperty.INPUT_PARAMETER_LIMIT_MOVE + " specified for study: " + AsiProperty.getInstance().getStudyCode());
		}
		this.limitMove = limitMove.doubleValue();
		// An absent key and a key mapped to null both come back as null here, and both fail the
		// check below with an IllegalArgumentException.
		this.sourceOpens = inputSeries.get(AsiProperty.INPUT_SERIES_OPENS);
		if(this.sourceOpens == null){
			throw new IllegalArgumentException("No series: " + AsiProperty.INPUT_SERIES_OPENS + " specified for study: " + AsiProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = inputSeries.get(AsiProperty.INPUT_SERIES_HIGHS);
		if(this.sourceHighs == null){
			throw new IllegalArgumentException("No series: " + AsiProperty.INPUT_SERIES_HIGHS + " specified for study: " + AsiProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(AsiProperty.INPUT_SERIES_LOWS);
		if(this.sourceLows == null){
			throw new IllegalArgumentException("No series: " + AsiProperty.INPUT_SERIES_LOWS + " specified for study: " + AsiProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(AsiProperty.INPUT_SERIES_CLOSES);
		if(this.sourceCloses == null){
			throw new IllegalArgumentException("No series: " + AsiProperty.INPUT_SERIES_CLOSES + " specified for study: " + AsiProperty.getInstance().getStudyCode());
		}
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Each call builds a new map, so changing the returned map leaves this object's fields
		// untouched.
		return (buildInputParameters(this.limitMove));
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return (buildInputSeries(this.sourceOpens, this.sourceHighs, this.sourceLows, this.sourceCloses));
	}
	
	public final double getLimitMove(){
		return(this.limitMove);
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the ASI algorithm, which returns 2 whatever limitMove is.
		return IndicatorAlgo.ASI.getSourceMinimumPoints(this.limitMove);
	}

	public final Series getSourceOpens(){
		return(this.sourceOpens);
	}
	
	public final Series getSourceHighs(){
		return(this.sourceHighs);
	}
	
	public final Series getSourceLows(){
		return(this.sourceLows);
	}
	
	public final Series getSourceCloses(){
		return(this.sourceCloses);
	}
}
