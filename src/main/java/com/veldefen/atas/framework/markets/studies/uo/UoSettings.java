package com.veldefen.atas.framework.markets.studies.uo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * UO configuration settings.
 */
public class UoSettings extends StudyDataSettings {
	/**
	 * All six fields are final and are set only by the map constructor, so settings never change
	 * after construction.
	 */
	public final int p1;
	public final int p2;
	public final int p3;
	public final Series sourceCloses;
	public final Series sourceHighs;
	public final Series sourceLows;
		
	public final int getP1() {
		return this.p1;
	}
	
	public final int getP2() {
		return this.p2;
	}
	
	public final int getP3() {
		return this.p3;
	}
	
	/*
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getSourceMinimumPoints()
	 */
	@Override
	public int getSourceMinimumPoints() {
		// Needs the largest period plus one value: with p1 7, p2 14 and p3 28 that is 29.
		return IndicatorAlgo.UO.getSourceMinimumPoints(this.p1, this.p2, this.p3);
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	
	public final Series getSourceLows() {
		return this.sourceLows;
	}
		
	/**
	 * Build input parameters map.
	 * 
	 * @param p1 The p1 period.
	 * @param p2 The p2 period.
	 * @param p3 The p3 period.
	 * 
	 * @return The input parameters map.
	 */
	public static final Map<String, Object> buildInputParameters(int p1, int p2, int p3) {
		// A new map is built on every call, so changing a returned map leaves these settings
		// untouched.
		final Map<String, Object> result = new HashMap<String, Object>();
		
		result.put(UoProperty.INPUT_PARAMETER_P1, p1);
		result.put(UoProperty.INPUT_PARAMETER_P2, p2);
		result.put(UoProperty.INPUT_PARAMETER_P3, p3);
		
		return result;
	}
	
	/*
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.p1, this.p2, this.p3);
	}
	
	/**
	 * Build input series map.
	 * 
	 * @param closes The Uo closes source series.
	 * @param highs The Uo highs source series.
	 * @param lows The Uo lows source series.
	 * 
	 * @return The input series map.
	 */
	public static final Map<String, Series> buildInputSeries(Series closes, Series highs, Series lows) {
		// The constructor rejects a map that lacks any of the three keys, not only closes.
		final Map<String, Series> result = new HashMap<String, Series>();
		
		/*
		 * closes series are mandatory		
		 */
		result.put(UoProperty.INPUT_SERIES_CLOSES, closes);
		result.put(UoProperty.INPUT_SERIES_HIGHS, highs);
		result.put(UoProperty.INPUT_SERIES_LOWS, lows);
		
		return result;
	}
	
	/*
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses, this.sourceHighs, this.sourceLows);
	}
	
	/**
	 * Uo constructor.
	 * 
	 * @param p1 The Uo p1 period.
	 * @param p2 The Uo p2 period.
	 * @param p3 The Uo p3 period.
	 * @param sourceCloses The Uo closes source series.
	 * @param sourceHighs The Uo highs source series.
	 * @param sourceLows The Uo lows source series.
	 */
	public UoSettings(int p1, int p2, int p3, Series sourceCloses, Series sourceHighs, Series sourceLows) {
		// Routes through the map constructor, so both construction paths apply the same checks.
		this(buildInputParameters(p1, p2, p3), buildInputSeries(sourceCloses, sourceHighs, sourceLows));
	}
	
	/**
	 * Instance factory method.
	 * 
	 * @param inputParameters The Uo input parameters map.
	 * @param inputSeries The Uo input series map.
	 * 
	 * @return UoSettings instance.
	 */
	public static final UoSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new UoSettings(inputParameters, inputSeries);
	}
	
	public UoSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The base class receives the raw maps before any value below is checked.
		super(UoProperty.getInstance(), inputParameters, inputSeries);
		
		/*
		 * Process input parameters.
		 */
		/* p1 */
		final Integer tempP1 = UoProperty.getInstance().getParameterValue(UoProperty.INPUT_PARAMETER_P1, inputParameters, Integer.class);
		
		// Periods are read in the order p1, p2, p3. The first one that getParameterValue returns
		// as null ends construction with IllegalArgumentException.
		if (tempP1 == null) {
			throw new IllegalArgumentException("No value for paramer: " + UoProperty.INPUT_PARAMETER_P1 + " specified for study: " + UoProperty.getInstance().getStudyCode());
		}
	
		this.p1 = tempP1.intValue();		
		
		/* p2 */
		final Integer tempP2 = UoProperty.getInstance().getParameterValue(UoProperty.INPUT_PARAMETER_P2, inputParameters, Integer.class);
		
		if (tempP2 == null) {
			throw new IllegalArgumentException("No value for paramer: " + UoProperty.INPUT_PARAMETER_P2 + " specified for study: " + UoProperty.getInstance().getStudyCode());
		}
	
		this.p2 = tempP2.intValue();		
		
		/* p3 */
		final Integer tempP3 = UoProperty.getInstance().getParameterValue(UoProperty.INPUT_PARAMETER_P3, inputParameters, Integer.class);
		
		if (tempP3 == null) {
			throw new IllegalArgumentException("No value for paramer: " + UoProperty.INPUT_PARAMETER_P3 + " specified for study: " + UoProperty.getInstance().getStudyCode());
		}
	
		this.p3 = tempP3.intValue();			
		
		/*
		 * Process input series, our output series for which we compute.
		 */
		this.sourceCloses = inputSeries.get(UoProperty.INPUT_SERIES_CLOSES);
		
		// Series are checked only after all three periods, so a missing period is reported before
		// a missing series. Among the series the order is closes, highs, lows.
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + UoProperty.INPUT_SERIES_CLOSES + " specified for study: " + UoProperty.getInstance().getStudyCode());
		}
		
		this.sourceHighs = inputSeries.get(UoProperty.INPUT_SERIES_HIGHS);
		
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + UoProperty.INPUT_SERIES_HIGHS + " specified for study: " + UoProperty.getInstance().getStudyCode());
		}
		
		this.sourceLows = inputSeries.get(UoProperty.INPUT_SERIES_LOWS);
		
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + UoProperty.INPUT_SERIES_LOWS + " specified for study: " + UoProperty.getInstance().getStudyCode());
		}
	}
}
