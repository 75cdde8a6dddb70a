/*
 * Holds the checked inputs of one ASIO study: limitMove, period, maPeriod and the four price
 * series, read from name-keyed maps whose keys are AsioProperty's codes. A raw-value constructor
 * packs its arguments into those maps and hands them to the map constructor. That constructor
 * throws an IllegalArgumentException for the first missing entry. Asio passes the getters' values
 * to IndicatorAlgo.ASIO, and getInputParameters and getInputSeries rebuild new maps from the
 * fields on every call.
 */
package com.veldefen.atas.framework.markets.studies.asio;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AsioSettings extends StudyDataSettings{
	
	/**
	 * Boxes each numeric value under its parameter code; these keys have to match AsioProperty's
	 * codes for the map constructor to find the values again.
	 */
	public static final Map<String, Object> buildInputParameters(final double limitMove, final int period, final int maPeriod){
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(AsioProperty.INPUT_PARAMETER_LIMIT_MOVE, Double.valueOf(limitMove));
		inputParameters.put(AsioProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		inputParameters.put(AsioProperty.INPUT_PARAMETER_MA_PERIOD, Integer.valueOf(maPeriod));
		return (inputParameters);
	}
	
	public static final Map<String, Series> buildInputSeries(final Series opens, final Series highs, final Series lows, final Series closes){
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(AsioProperty.INPUT_SERIES_OPENS, opens);
		inputSeries.put(AsioProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(AsioProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(AsioProperty.INPUT_SERIES_CLOSES, closes);
		return (inputSeries);
	}
	
	public static final AsioSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries){
		return(new AsioSettings(inputParameters, inputSeries));
	}
	
	/**
	 * Routes through the map constructor, so values given here go through the same presence checks
	 * as values given as maps.
	 */
	public AsioSettings(final double limitMove,
							final int period,
							final int maPeriod,
							final Series opens,
							final Series highs,
							final Series lows,
							final Series closes){
		this(buildInputParameters(limitMove, period, maPeriod), buildInputSeries(opens, highs, lows, closes));
	}

	public final double limitMove;
	public final int period;
	public final int maPeriod;
	public final Series sourceOpens;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	/**
	 * Checks run in this order: limitMove, period, maPeriod, then opens, highs, lows and closes;
	 * the first missing entry stops construction.
	 */
	public AsioSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries){
		super(AsioProperty.getInstance(), inputParameters, inputSeries);
		final Double limitMove = AsioProperty.getInstance().getParameterValue(AsioProperty.INPUT_PARAMETER_LIMIT_MOVE, inputParameters, Double.class);
		// Testing for null before the assignment matters, because assigning a null Double or
		// Integer to a primitive field unboxes it and would throw a NullPointerException instead
		// of this message.
		if(limitMove == null){
			throw new IllegalArgumentException("No value for paramer: " + AsioProperty.INPUT_PARAMETER_LIMIT_MOVE + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
		this.limitMove = limitMove;
		final Integer period = AsioProperty.getInstance().getParameterValue(AsioProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if(period == null){
			throw new IllegalArgumentException("No value for paramer: " + AsioProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
		this.period = period;
		// The value read here is the maPeriod parameter, and it is stored in the maPeriod field.
		final Integer macdPeriod = AsioProperty.getInstance().getParameterValue(AsioProperty.INPUT_PARAMETER_MA_PERIOD, inputParameters, Integer.class);
		if(macdPeriod == null){
			throw new IllegalArgumentException("No value for paramer: " + AsioProperty.INPUT_PARAMETER_MA_PERIOD + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
		this.maPeriod = macdPeriod;
		// An absent key and a key mapped to null both come back as null here, and both fail the
		// check below.
		this.sourceOpens = inputSeries.get(AsioProperty.INPUT_SERIES_OPENS);
		if(this.sourceOpens == null){
			throw new IllegalArgumentException("No series: " + AsioProperty.INPUT_SERIES_OPENS + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = inputSeries.get(AsioProperty.INPUT_SERIES_HIGHS);
		if(this.sourceHighs == null){
			throw new IllegalArgumentException("No series: " + AsioProperty.INPUT_SERIES_HIGHS + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
		this.sourceLows = inputSeries.get(AsioProperty.INPUT_SERIES_LOWS);
		if(this.sourceLows == null){
			throw new IllegalArgumentException("No series: " + AsioProperty.INPUT_SERIES_LOWS + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = inputSeries.get(AsioProperty.INPUT_SERIES_CLOSES);
		if(this.sourceCloses == null){
			throw new IllegalArgumentException("No series: " + AsioProperty.INPUT_SERIES_CLOSES + " specified for study: " + AsioProperty.getInstance().getStudyCode());
		}
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, so changes made to it do not reach these fields.
		return (buildInputParameters(this.limitMove, this.period, this.maPeriod));
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return (buildInputSeries(this.sourceOpens, this.sourceHighs, this.sourceLows, this.sourceCloses));
	}
	
	public final double getLimitMove(){
		return(this.limitMove);
	}
	
	@Override
	public final int getPeriod(){
		return(this.period);
	}

	public final int getMaPeriod(){
		return(this.maPeriod);
	}

	/**
	 * Delegates to IndicatorAlgo.ASIO, which gives period plus maPeriod minus 1, for example 30 +
	 * 8 - 1 = 37; limitMove does not affect the result.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.ASIO.getSourceMinimumPoints(this.limitMove, this.period, this.maPeriod);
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
