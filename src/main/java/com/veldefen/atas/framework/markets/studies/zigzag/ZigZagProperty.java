package com.veldefen.atas.framework.markets.studies.zigzag;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the zigzag study's inputs and output.
 */
public class ZigZagProperty extends StudyProperty {
	
	/**
	 * The holder class delays building the shared instance until getInstance first runs; class
	 * initialization makes that happen once.
	 */
	public static class SingletonHolder {
		public static final ZigZagProperty INSTANCE = new ZigZagProperty();
	}
	
	/**
	 * The set of the studies input parameters.
	 */
	public static final String INPUT_PARAMETER_DEPTH = "depth";

	/**
	 * The set of the studies input parameters.
	 */
	public static final String INPUT_PARAMETER_DEVIATION = "deviation";

	/**
	 * The set of the studies input parameters.
	 */
	public static final String INPUT_PARAMETER_BACKSTEP = "backStep";
	
	/**
	 * The set of the studies input parameters.
	 */
	public static final String INPUT_PARAMETER_PIP_SIZE = "point";
	
	/**
	 * The set of the studies input series.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";

	/**
	 * The set of the studies input series.
	 */
	public static final String INPUT_SERIES_LOWS = "lows";	
	
	/**
	 * The set of the studies output series.
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * The study code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.ZIGZAG.getCode();

	/**
	 * Each parameter's index is ret.size() at the time it is added, so list order defines the
	 * indices: depth, deviation, backStep, point.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> ret=new ArrayList<>(4);
		String studyCode = STUDY_CODE;
		// depth defaults to 12, deviation to 5 and backStep to 3, all in 1..100 in steps of 1. The
		// range allows backStep >= depth, which makes the algorithm return without output.
		Integer defValA=12;
		Integer start=1;
		Integer end=100;
		Integer tick=1;
		ret.add(new StudyParameterProperty<Integer>(ret.size(),studyCode,INPUT_PARAMETER_DEPTH,defValA,new IntegerRange(start,end,tick)));
		defValA=5;
		ret.add(new StudyParameterProperty<Integer>(ret.size(),studyCode,INPUT_PARAMETER_DEVIATION,defValA,new IntegerRange(start,end,tick)));
		defValA=3;
		ret.add(new StudyParameterProperty<Integer>(ret.size(),studyCode,INPUT_PARAMETER_BACKSTEP,defValA,new IntegerRange(start,end,tick)));
		defValA=4;
		start=1;
		end=6;
		tick=1;
		// point runs 1..6, giving pointSize from 0.01 down to 0.0000001.
		ret.add(new StudyParameterProperty<Integer>(ret.size(),studyCode,INPUT_PARAMETER_PIP_SIZE,defValA,new IntegerRange(start,end,tick)));
		return ret;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(2);
		// These literals equal INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS; the input series come
		// from the chart's own high and low outputs.
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		return ret;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
		// The single output is a solid red line under the code OUTPUT_SERIES_MAIN.
		ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return ret;
	}
	
	/**
	 * Gets the unique instance of the study properties.
	 * 
	 * @return The unique instance of the study properties.
	 */
	public static final ZigZagProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	// Restrict instances creation
	private ZigZagProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(),true);
	}
}
