package com.veldefen.atas.framework.markets.studies.zigzag;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents settings of the study.
 */
public class ZigZagSettings extends StudyDataSettings {

	/**
	 * The instance with the given parameters.
	 * 
	 * @param params
	 *            The params.
	 * @param inputSeries
	 *            The input series.
	 * @return The instance with the given parameters.
	 */
	public static final ZigZagSettings getInstance(Map<String,Object> params, Map<String,Series> inputSeries) {
		// This builds a new object on every call.
		return new ZigZagSettings(params,inputSeries);
	}
	/**
	 * Builds the input parameters map for the set of input values.
	 * 
	 * @param depth
	 *            The depth parameter.
	 * @param deviation
	 *            The deviation parameter.
	 * @param backStep
	 *            The backStep parameter.
	 * @param pointSize
	 *            The point size parameter.
	 * @return The parameters map.
	 */
	public static final Map<String, Object> buildInputParameters(int depth, int deviation, int backStep, int pointSize) {
		// Keys are the ZigZagProperty constants so the constructor's lookups find them.
		final Map<String, Object> ret = new HashMap<>();
		ret.put(ZigZagProperty.INPUT_PARAMETER_DEPTH, depth);
		ret.put(ZigZagProperty.INPUT_PARAMETER_DEVIATION, deviation);
		ret.put(ZigZagProperty.INPUT_PARAMETER_BACKSTEP, backStep);
		ret.put(ZigZagProperty.INPUT_PARAMETER_PIP_SIZE, pointSize);
		return ret;
	}
	
	/**
	 * Builds the input series map for the set of input values.
	 * 
	 * @param highs
	 *            The highs series.
	 * @param lows
	 *            The lows series.
	 * @return The series map
	 */
	public static final Map<String, Series> buildInputSeries(Series highs, Series lows) {
		final Map<String, Series> ret = new HashMap<>();
		ret.put(ZigZagProperty.INPUT_SERIES_HIGHS, highs);
		ret.put(ZigZagProperty.INPUT_SERIES_LOWS, lows);
		return ret;
	}
	
	public final int depth;

	public final int deviation;

	public final int backStep;
	
	public final int point;

	public final Series sourceHighs;

	public final Series sourceLows;
	
	/**
	 * Creates instance of the settings with the set of parameters.
	 * 
	 * @param depth The depth.
	 * @param deviation The deviation.
	 * @param backStep    The backStep.
	 * @param point      The point size.
	 * @param highs The highs series.
	 * @param lows The lows series.
	 */
	public ZigZagSettings(int depth, int deviation, int backStep, int point, Series highs,
			Series lows) {
		// Packs the plain values into the maps form so both constructors share one validation
		// path.
		this(buildInputParameters(depth, deviation, backStep, point),
				buildInputSeries(highs, lows));
	}
	
	/**
	 * Creates settings instance with the given data sets.
	 * 
	 * @param params The params.
	 * @param inputSeries The input series,
	 */
	public ZigZagSettings(Map<String,Object> params, Map<String,Series> inputSeries){
		super(ZigZagProperty.getInstance(), params, inputSeries);
		// Every parameter is required. The first missing one, checked in the order depth,
		// deviation, backStep, point, raises IllegalArgumentException naming it and the study
		// code. Values are not range-checked here.
		Integer tPar=ZigZagProperty.getInstance().getParameterValue(ZigZagProperty.INPUT_PARAMETER_DEPTH, params, Integer.class);
		if(tPar==null)throw new IllegalArgumentException("No value for paramer: "+ZigZagProperty.INPUT_PARAMETER_DEPTH+" specified for study: "+ZigZagProperty.getInstance().getStudyCode());
		this.depth=tPar;
		tPar=ZigZagProperty.getInstance().getParameterValue(ZigZagProperty.INPUT_PARAMETER_DEVIATION, params, Integer.class);
		if(tPar==null)throw new IllegalArgumentException("No value for paramer: "+ZigZagProperty.INPUT_PARAMETER_DEVIATION+" specified for study: "+ZigZagProperty.getInstance().getStudyCode());
		this.deviation=tPar;
		tPar=ZigZagProperty.getInstance().getParameterValue(ZigZagProperty.INPUT_PARAMETER_BACKSTEP, params, Integer.class);
		if(tPar==null)throw new IllegalArgumentException("No value for paramer: "+ZigZagProperty.INPUT_PARAMETER_BACKSTEP+" specified for study: "+ZigZagProperty.getInstance().getStudyCode());
		this.backStep=tPar;
		tPar=ZigZagProperty.getInstance().getParameterValue(ZigZagProperty.INPUT_PARAMETER_PIP_SIZE, params, Integer.class);
		if(tPar==null)throw new IllegalArgumentException("No value for paramer: "+ZigZagProperty.INPUT_PARAMETER_PIP_SIZE+" specified for study: "+ZigZagProperty.getInstance().getStudyCode());
		this.point=tPar;	
		// Both input series are required. A missing one raises IllegalArgumentException, highs
		// being checked before lows.
		this.sourceHighs=inputSeries.get(ZigZagProperty.INPUT_SERIES_HIGHS);
		if(sourceHighs==null)throw new IllegalArgumentException("No series: "+ZigZagProperty.INPUT_SERIES_HIGHS+" specified for study: "+ZigZagProperty.getInstance().getStudyCode());
		this.sourceLows=inputSeries.get(ZigZagProperty.INPUT_SERIES_LOWS);
		if(sourceLows==null)throw new IllegalArgumentException("No series: "+ZigZagProperty.INPUT_SERIES_LOWS+" specified for study: "+ZigZagProperty.getInstance().getStudyCode());
	}
	
	public int getBackStep() {
		return backStep;
	}
	
	public int getDepth() {
		return depth;
	}
	
	public int getDeviation() {
		return deviation;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// The map is rebuilt from the fields on each call.
		return buildInputParameters(depth, deviation, backStep, point);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// The map is rebuilt on each call from the two stored series.
		return buildInputSeries(sourceHighs, sourceLows);
	}

	public int getPoint() {
		return point;
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}
	
	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// The algorithm reports only depth as the minimum number of source points.
		return IndicatorAlgo.ZIGZAG.getSourceMinimumPoints(depth, deviation, backStep, point);
	}
}
